package com.obmerex.cup.dummyhost;

import static com.obmerex.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.obmerex.echannels.services.tcpip.PackageProcessor;
import com.obmerex.echannels.services.tcpip.TCPIPServer;
import com.obmerex.tcpip.dummyhost.InputStreamProcessor;
import com.obmerex.tcpip.dummyhost.TCPIPPackageProcessor;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DummyStringFmtClientTest {
	DummyStringFmtClient frame;
	TCPIPServer server;
	List<String> seen = new Vector<>();

	@BeforeEach
	void start() throws Exception {
		int port = freePort();
		// DummyHost's own processors; the wrapper only records what arrives.
		PackageProcessor files = new TCPIPPackageProcessor();
		server = new TCPIPServer(port, new InputStreamProcessor(), (msg, out) -> {
			seen.add(new String(msg));
			return files.processNewPackage(msg, out);
		}, true);
		onEdt(() -> {
			frame = new DummyStringFmtClient();
			frame.setVisible(true);
		});
		type("PortField", String.valueOf(port));
	}

	@AfterEach
	void stop() {
		server.terminate();
		onEdt(frame::dispose);
	}

	void type(String field, String text) {
		onEdt(() -> find(frame, JTextField.class, field).setText(text));
	}

	String text(String name) {
		return find(frame, JTextArea.class, name).getText();
	}

	void press(String button) {
		click(find(frame, JButton.class, button));
	}

	void addField(String name, String value) {
		type("FieldNameField", name);
		type("ValueField", value);
		press("Add");
	}

	@Test
	void sendsRequestAndShowsTheCodesFileWithANewSequenceEachTime() throws Exception {
		File reply = new File("S905.txt");
		Files.write(reply.toPath(), "reply for S905".getBytes());
		try {
			type("TrxCodeField", "S905");
			addField("acct", "6222");
			addField("name", "\u5f20\u4e09");
			press("Send");
			assertTrue(text("ResponseTextArea").endsWith("reply for S905"), text("ResponseTextArea"));
			press("Send");
			assertEquals(2, seen.size());
			for (int i = 0; i < 2; i++) {
				String req = seen.get(i);
				assertEquals("0000000" + (i + 1), req.substring(12, 20));
				assertEquals("S905", req.substring(20, 24));
				assertEquals("6222\u0001\u5f20\u4e09\u0001", req.substring(40));
			}
		} finally {
			reply.delete();
		}
	}

	@Test
	void reportsAStoppedHostAndABadPortInTheWindow() {
		server.terminate();
		press("Send");
		assertTrue(text("ResponseTextArea").contains("Connection refused"), text("ResponseTextArea"));
		assertEquals("1", find(frame, JTextField.class, "SeqNoField").getText());
		type("PortField", "12a");
		press("Send");
		assertEquals("please input proper port!", text("ResponseTextArea"));
	}

	@Test
	void savedRequestLoadsBack(@TempDir File dir) {
		File file = new File(dir, "req.txt");
		type("TrxCodeField", "S905");
		type("TellerField", "T42");
		addField("a1", "x");
		addField("b2", "v");
		JList list = find(frame, JList.class, "DataList");
		onEdt(() -> list.setSelectedIndex(0));
		type("ValueField", "k=v");
		press("Update");
		String request = text("RequestTextArea");
		clickLater(find(frame, JButton.class, "Save"));
		chooseFile(file);
		onEdt(() -> {}); // the save has finished

		type("TrxCodeField", "ZZZZ");
		press("Delete");
		clickLater(find(frame, JButton.class, "Load"));
		chooseFile(file);
		onEdt(() -> {});
		assertEquals(2, list.getModel().getSize());
		assertEquals("a1:k=v", list.getModel().getElementAt(0).toString());
		assertEquals("S905", find(frame, JTextField.class, "TrxCodeField").getText());
		assertEquals(request, text("RequestTextArea"));
	}
}
