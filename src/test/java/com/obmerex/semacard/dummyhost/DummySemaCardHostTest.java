/*
 * Tests DummySemaCardHost, whose main shows a shared static frame and starts a service on port
 * 5000. Each exchange sends a five-byte header and an ISO 8583 0200 request, framed with a
 * two-byte binary length, and unpacks the reply that follows the echoed header. A file named after
 * the processing code shapes the reply: its message type, fields to add and fields to delete.
 * Order annotations run the usage case first, then the answering case, then the start failures and
 * pause.
 */
package com.obmerex.semacard.dummyhost;

import static com.obmerex.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.obmerex.echannels.format.ISO8583Package;
import com.obmerex.echannels.services.tcpip.TCPIPInputProcessor;

import java.io.File;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DummySemaCardHostTest {
	static String log() {
		return findAll(DummySemaCardHost.dummyHost, JTextArea.class).get(0).getText();
	}

	/** Sends header + 0200 with field 3 and 11 on port 5000 and unpacks the reply. */
	static ISO8583Package exchange(String processingCode) throws Exception {
		ISO8583Package req = new ISO8583Package();
		req.setMessageType("0200");
		req.setFieldValue(3, processingCode);
		req.setFieldValue(11, "000777");
		byte[] msg = req.packageMessage();
		// The header goes in front of the packed message. The reply must carry it back unchanged
		// before the ISO part, which starts at offset 5.
		byte[] pkg = new byte[msg.length + 5];
		System.arraycopy("HEAD5".getBytes(), 0, pkg, 0, 5);
		System.arraycopy(msg, 0, pkg, 5, msg.length);
		TCPIPInputProcessor framing = new TCPIPInputProcessor();
		framing.setDualCheckParam(true, 2, 5);
		try (Socket s = new Socket("127.0.0.1", 5000)) {
			s.setSoTimeout(5000);
			s.getOutputStream().write(framing.wrapeMessagePackage(pkg));
			byte[] reply = framing.processInput(s.getInputStream());
			assertEquals("HEAD5", new String(reply, 0, 5));
			ISO8583Package rep = new ISO8583Package();
			rep.unpackage(reply, 5, reply.length - 5);
			return rep;
		}
	}

	@Test
	@Order(1)
	void answersFromTheResponseFileWithTheChosenCode() throws Exception {
		File file = new File("300000.txt");
		// Lines under [AddField] set field=value, and lines under [DelField] name fields to remove
		// from the reply.
		Files.write(file.toPath(), "# reply\nMsgType=0210\n[AddField]\n38=AUTH01\n44=extra\n[DelField]\n11\n".getBytes());
		try {
			DummySemaCardHost.main(new String[] { "001", "002", "003", "004", "005", "gbk", "2", "20261217" });
			assertTrue(DummySemaCardHost.dummyHost.isShowing());
			assertTrue(log().contains("Service starting result=5000"));
			ISO8583Package rep = exchange("300000");
			assertEquals("0210", rep.getMessageType());
			assertEquals("12", rep.getFieldValue(39));
			assertEquals("AUTH01", rep.getFieldValue(38));
			assertEquals("extra", rep.getFieldValue(44));
			assertNull(rep.getFieldValue(11));
			assertTrue(log().contains("New operation request[300000]"));
			assertTrue(log().contains("Return Msg: "));
		} finally {
			file.delete();
		}
		// Without a response file, the request comes back with its own type and field 11, and
		// field 39 is still 12.
		ISO8583Package plain = exchange("310000");
		assertEquals("0200", plain.getMessageType());
		assertEquals("12", plain.getFieldValue(39));
		assertEquals("000777", plain.getFieldValue(11));
	}

	@Test
	@Order(2)
	void startFailuresAndPause() throws Exception {
		DummySemaCardHost host = DummySemaCardHost.dummyHost;
		JTextField port = find(host, JTextField.class, "PortField");
		JButton start = find(host, JButton.class, "Start");
		onEdt(() -> port.setText("abc"));
		click(start);
		// A non-numeric port is logged as NumberFormatException, and the start result is -1.
		assertTrue(log().contains("error:java.lang.NumberFormatException"));
		assertTrue(log().contains("Service starting result=-1"));
		// Port 0 lets the system pick a free port, which stays bound inside this block, so the
		// start must fail with BindException.
		try (ServerSocket busy = new ServerSocket(0)) {
			onEdt(() -> port.setText(String.valueOf(busy.getLocalPort())));
			click(start);
			assertTrue(log().contains("error:java.net.BindException"));
		}
		click(find(host, JButton.class, "Pause"));
		assertEquals("Resume", find(host, JButton.class, "pauseButton").getText());
		assertTrue(log().contains("Pause button pressed!"));
	}

	@Test
	@Order(0)
	void withTooFewArgumentsTheUsageIsSeenAndTheServerStops() {
		// Too few arguments print the usage and stop the service that had started on 5000, so
		// connecting is refused.
		DummySemaCardHost.main(new String[] { "001" });
		assertTrue(DummySemaCardHost.dummyHost.isShowing());
		assertTrue(log().contains("Service starting result=5000"));
		assertTrue(log().contains("Usage: java DummySemaCardHost"));
		assertThrows(ConnectException.class, () -> new Socket("127.0.0.1", 5000).close());
		JTextArea area = findAll(DummySemaCardHost.dummyHost, JTextArea.class).get(0);
		// Checked on the EDT: the log area is tall enough to show more than two lines of text.
		onEdt(() -> assertTrue(area.getVisibleRect().height > 2 * area.getFontMetrics(area.getFont()).getHeight()));
	}
}
