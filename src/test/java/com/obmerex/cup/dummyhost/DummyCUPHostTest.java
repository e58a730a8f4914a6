/*
 * These tests drive the host window the way a user would, starting it once through its main. They
 * fill the port fields, click Start, talk to the window over sockets using TCPIPInputProcessor's
 * four-digit length framing, and decode the answers with ISO8583Package. The window and its log
 * area are static and shared by every test. After each test, Stop and Clear return the window to
 * no listener and an empty log, and every test relies on that reset.
 */
package com.obmerex.cup.dummyhost;

import static com.obmerex.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.obmerex.echannels.format.ISO8583Package;
import com.obmerex.echannels.services.tcpip.TCPIPInputProcessor;

import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.*;

import org.junit.jupiter.api.*;

class DummyCUPHostTest {
	static DummyCUPHost host;
	static JTextArea log;

	@BeforeAll
	static void startFromMain() {
		DummyCUPHost.main(new String[0]);
		host = shownFrame(DummyCUPHost.class);
		log = find(host, JTextArea.class, "MsgTextArea");
	}

	@AfterAll
	static void close() {
		host.dispose();
	}

	/**
	 * The assertion checks that Clear really emptied the log, so no test can match text that an
	 * earlier test left behind.
	 */
	@AfterEach
	void stopAndClear() {
		click(find(host, JButton.class, "Stop"));
		click(find(host, JMenuItem.class, "Clear"));
		assertEquals("", log.getText());
	}

	/** Two free ports in a row. */
	static int freePorts() throws Exception {
		// Both sockets are closed by try-with-resources before the method returns, so port a and
		// port a+1 were free together a moment ago. For example, if 50000 is free but 50001 is
		// busy, the loop tries again.
		while (true)
			try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(a.getLocalPort() + 1)) {
				return a.getLocalPort();
			} catch (java.io.IOException busy) {
			}
	}

	/**
	 * An empty srvTo starts a single server port.
	 */
	static void start(String srvFrom, String srvTo, String cltFrom) {
		onEdt(() -> {
			find(host, JTextField.class, "SrvPortStartField").setText(srvFrom);
			find(host, JTextField.class, "SrvPortEndField").setText(srvTo);
			find(host, JTextField.class, "CltPortStartField").setText(cltFrom);
		});
		click(find(host, JButton.class, "Start"));
	}

	/**
	 * The message carries only field 11, so the bitmap is 8 bytes.
	 */
	static ISO8583Package request(String type) {
		ISO8583Package p = new ISO8583Package();
		p.setMessageType(type);
		p.setFieldValue(11, "123456");
		return p;
	}

	@Test
	void answersRequestsOnEveryServerPortWithChosenCode() throws Exception {
		int port = freePorts();
		// The first combo box picks the response code that the host puts in field 39, which the
		// assertion below checks.
		onEdt(() -> findAll(host, JComboBox.class).get(0).setSelectedItem("51"));
		start("" + port, "" + (port + 1), "" + freePorts());
		TCPIPInputProcessor framing = new TCPIPInputProcessor();
		// Every port in the range from port to port+1 must answer.
		for (int p = port; p <= port + 1; p++) {
			Socket s = new Socket("127.0.0.1", p);
			s.setSoTimeout(5000);
			// The 0210 is a reply and only logged, so the first answer read is the one to the 0800.
			s.getOutputStream().write(framing.wrapeMessagePackage(request("0210").packageMessage()));
			s.getOutputStream().write(framing.wrapeMessagePackage(request("0800").packageMessage()));
			byte[] raw = framing.processInput(s.getInputStream());
			s.close();
			ISO8583Package reply = new ISO8583Package();
			reply.unpackage(raw, 0, raw.length);
			assertEquals("0810", reply.getMessageType());
			assertEquals("51", reply.getFieldValue(39));
			assertEquals("123456", reply.getFieldValue(11));
		}
		// The 0210 request does not produce a reply; it shows up in the log as its toString.
		assertTrue(log.getText().contains("MsgType=0210\n[11]=123456\n"));
		click(find(host, JButton.class, "Stop"));
		// Binding the ports again after Stop proves they were released; a port still held would
		// throw BindException.
		new ServerSocket(port).close();
		new ServerSocket(port + 1).close();
	}

	@Test
	void badPortOrBusyPortLeavesNothingListening() throws Exception {
		int port = freePorts();
		// "x" is not a number, so nothing starts and the client port stays free.
		start("x", "", "" + port);
		assertTrue(log.getText().contains("please input proper listen port!"));
		new ServerSocket(port).close();
		// Holding port+1 makes the range fail on its second port. The bind at the line after this
		// block shows that the first port was released as well.
		try (ServerSocket busy = new ServerSocket(port + 1)) {
			start("" + port, "" + (port + 1), "" + freePorts());
			assertTrue(log.getText().contains("Start failed: java.net.BindException"));
		}
		new ServerSocket(port).close();
		assertTrue(find(host, JButton.class, "Start").isEnabled());
	}

	/**
	 * The dialog is modal, so clickLater is used; click would block until the dialog closed. The
	 * dialog is recognised as the window that holds a JList.
	 */
	static NewCUPOperationDlg openDialog() {
		clickLater(find(host, JMenuItem.class, "Send Operation"));
		return (NewCUPOperationDlg) waitForWindow(JList.class);
	}

	/**
	 * selectorIdx is a position in the field combo box, not a field number. Index 5 gives field 11
	 * and index 2 gives field 3. clickLater is used because a repeated field opens a message
	 * dialog.
	 */
	static void add(Window dlg, int selectorIdx, String value) {
		onEdt(() -> {
			find(dlg, JComboBox.class, "DataFieldSelector").setSelectedIndex(selectorIdx);
			find(dlg, JTextField.class, "ValueField").setText(value);
		});
		clickLater(find(dlg, JButton.class, "Add"));
	}

	@Test
	void sendsOperationToConnectedClientsOnly() throws Exception {
		int clt = freePorts();
		start("" + freePorts(), "", "" + clt);
		// The client connects on the client port, and the host pushes operations to it.
		Socket client = new Socket("127.0.0.1", clt);
		waitUntil(() -> log.getText().contains("Client connected"));
		NewCUPOperationDlg dlg = openDialog();
		onEdt(() -> find(dlg, JTextField.class, "MessageIdField").setText("0800"));
		add(dlg, 5, "000777");
		click(find(dlg, JButton.class, "OK"));
		byte[] raw = new TCPIPInputProcessor().processInput(client.getInputStream());
		ISO8583Package op = new ISO8583Package();
		op.unpackage(raw, 0, raw.length);
		assertEquals("0800", op.getMessageType());
		assertEquals("000777", op.getFieldValue(11));
		client.close();
		waitUntil(() -> log.getText().contains("Client disconnected"));
		// After the client is gone, OK logs a message instead of sending.
		click(find(openDialog(), JButton.class, "OK"));
		waitUntil(() -> log.getText().contains("No client connected, operation not sent!"));
	}

	@Test
	void dialogEditsSavesAndLoadsFields() throws Exception {
		File file = File.createTempFile("cupop", ".txt");
		NewCUPOperationDlg dlg = openDialog();
		JTextArea req = find(dlg, JTextArea.class, "DataTextArea");
		JList list = find(dlg, JList.class, "DataList");
		onEdt(() -> find(dlg, JTextField.class, "MessageIdField").setText("0800"));
		add(dlg, 2, "000000");
		add(dlg, 2, "111111");
		// The second add uses the same index, so it is refused.
		assertEquals("You can't add same fields.", dismissMessage());
		add(dlg, 5, "000001");
		add(dlg, 20, "00");
		// The adds run later on the EDT, so the test waits for the three rows: 3, 11 and the field
		// at index 20.
		waitUntil(() -> list.getModel().getSize() == 3);
		onEdt(() -> list.setSelectedIndex(1));
		assertEquals("000001", find(dlg, JTextField.class, "ValueField").getText());
		onEdt(() -> find(dlg, JTextField.class, "ValueField").setText("000042"));
		click(find(dlg, JButton.class, "Update"));
		onEdt(() -> list.setSelectedIndex(2));
		click(find(dlg, JButton.class, "Delete"));
		String shown = req.getText();
		// The hex of the message type 0800 comes first, and the field list ends the text.
		assertTrue(shown.startsWith("30 38 30 30 ") && shown.endsWith("MsgType=0800\n[3]=000000\n[11]=000042\n"), shown);
		clickLater(find(dlg, JButton.class, "Save"));
		chooseFile(file);
		// Deleting a row means only Load can bring the saved content back.
		onEdt(() -> list.setSelectedIndex(0));
		click(find(dlg, JButton.class, "Delete"));
		clickLater(find(dlg, JButton.class, "Load"));
		chooseFile(file);
		waitUntil(() -> list.getModel().getSize() == 2);
		assertEquals(shown, req.getText());
		file.delete();
		click(find(dlg, JButton.class, "OK"));
	}
}
