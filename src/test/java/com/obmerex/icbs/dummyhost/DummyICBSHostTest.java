/*
 * Tests one DummyICBSHost, started in BeforeAll on a free port and shared by every test, so
 * options set in one test stay in force for later ones. Requests and replies carry a two-byte
 * length that counts itself. Each request body names a transaction code, and the reply for T101
 * ends with the contents of T101.txt in the working directory.
 */
package com.obmerex.icbs.dummyhost;

import static com.obmerex.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.obmerex.echannels.base.EBCDIC2GBKConvertor;

import java.io.DataInputStream;
import java.io.File;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DummyICBSHostTest {
	static DummyICBSHost host;
	static int port;
	static File file = new File("T101.txt");

	@BeforeAll
	static void startFromMain() throws Exception {
		// Written before the host starts so that T101 has a response file. There is no file for
		// T999.
		Files.write(file.toPath(), "BODY".getBytes());
		DummyICBSHost.main(new String[0]);
		host = shownFrame(DummyICBSHost.class);
		port = freePort();
		onEdt(() -> {
			find(host, JCheckBox.class, "Show Message").setSelected(true);
			find(host, JTextField.class, "PortField").setText(String.valueOf(port));
		});
		click(find(host, JButton.class, "Start"));
	}

	@AfterAll
	static void cleanUp() {
		file.delete();
		host.dispose();
	}

	static String log() {
		return findAll(host, JTextArea.class).get(0).getText();
	}

	/** Sets the Options dialog as a user would, then presses OK or Cancel. */
	static void options(int coding, int resCode, String opDate, String delay, String button) {
		click(find(host, JButton.class, "Options"));
		// The dialog is found as the window that holds a JComboBox.
		JDialog dlg = (JDialog) waitForWindow(JComboBox.class);
		onEdt(() -> {
			find(dlg, JTextField.class, "Msg1Field").setText("101");
			find(dlg, JComboBox.class, "CodingSellector").setSelectedIndex(coding);
			find(dlg, JComboBox.class, "ResCodeSellector").setSelectedIndex(resCode);
			find(dlg, JTextField.class, "OpDateField").setText(opDate);
			// The delay field is the only text field in the dialog that has no name.
			findAll(dlg, JTextField.class).stream().filter(t -> t.getName() == null).findFirst().get().setText(delay);
		});
		click(find(dlg, JButton.class, button));
	}

	static byte[] request(String body) {
		return frame(body.getBytes());
	}

	static String reply(Socket s) throws Exception {
		DataInputStream in = new DataInputStream(s.getInputStream());
		// The length includes its own two bytes, so two are taken off before the body is read.
		byte[] buf = new byte[in.readUnsignedShort() - 2];
		in.readFully(buf);
		// ISO-8859-1 maps each byte to one char, so EBCDIC bytes and their offsets come through
		// unchanged.
		return new String(buf, "ISO-8859-1");
	}

	/** 18 bytes, the code, the client type byte, 4 bytes, the override flag. */
	static String tran(String code, char clientType, char override) {
		// 28 characters: the code is at offsets 18 to 21, the client type at 22 and the override
		// flag at 27.
		return "HHHHHHHHHHHHHHHHHH" + code + clientType + "XXXX" + override;
	}

	@Test
	void logonThenC001ThenTransactionsOnOneConnection() throws Exception {
		assertTrue(log().contains("Dummy server started, listen on port " + port));
		options(0, 4, "20261201", "", "OK");
		// Cancel discards these values, so the replies below still carry the date 20261201 set
		// with OK.
		options(0, 6, "19990101", "", "Cancel");
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		try (Socket s = new Socket("127.0.0.1", port)) {
			s.setSoTimeout(5000);
			s.getOutputStream().write(request("LOGON-REQUEST-23-BYTES!"));
			assertTrue(reply(s).startsWith("LOGON-REQUEST-23-BYTES!P 0000001010000000000001111" + "20261201" + today + today + today + "X"));
			s.getOutputStream().write(request(tran("C001", ' ', ' ')));
			// C001 gets back the first 23 request bytes followed by the status string.
			assertEquals(tran("C001", ' ', ' ').substring(0, 23) + "P 0000001010000000000001111", reply(s));

			s.getOutputStream().write(request(tran("T101", ' ', ' ')));
			String r = reply(s);
			// 60 characters for a plain client type, the last four being BODY. With client type D
			// it is 74.
			assertEquals(56 + 4, r.length());
			assertEquals("P4200000101000000000000", r.substring(23, 46));
			assertTrue(r.endsWith("BODY"));
			s.getOutputStream().write(request(tran("T101", 'D', '#')));
			r = reply(s);
			assertEquals(70 + 4, r.length());
			assertEquals("P3", r.substring(23, 25));

			s.getOutputStream().write(request(tran("T999", ' ', ' ')));
			waitUntil(() -> log().contains("Transaction response file for [T999] not found!"));
			s.setSoTimeout(500);
			// An unknown code gets no reply, so the read times out.
			assertThrows(SocketTimeoutException.class, () -> s.getInputStream().read());
		}
	}

	@Test
	void ebcdicCodingConvertsTheRequestCodeAndTheReply() throws Exception {
		options(1, 4, "20261201", "0", "OK");
		try (Socket s = new Socket("127.0.0.1", port)) {
			s.setSoTimeout(5000);
			s.getOutputStream().write(request("LOGON-REQUEST-23-BYTES!"));
			reply(s);
			EBCDIC2GBKConvertor conv = new EBCDIC2GBKConvertor();
			byte[] body = conv.GBK2EBCDIC(tran("T101", 'D', ' ').getBytes());
			s.getOutputStream().write(frame(body));
			String r = reply(s);
			assertEquals(70 + 4, r.length());
			assertEquals("P4200000101000000000000", new String(conv.EBCDIC2GBK(r.substring(23, 46).getBytes("ISO-8859-1"))));
			// 0xF0 is the EBCDIC digit zero, so this reply byte also comes back in EBCDIC.
			assertEquals((char) 0xF0, r.charAt(60));
		} finally {
			// Restores ASCII coding so that later tests on the shared host are answered in plain
			// bytes.
			options(0, 3, "20261201", "0", "OK");
		}
	}

	static byte[] frame(byte[] body) {
		byte[] buf = new byte[body.length + 2];
		// Only the low length byte is set and the high byte stays zero, so this helper serves
		// bodies of up to 253 bytes. A 23-byte body gives a length of 25.
		buf[1] = (byte) buf.length;
		System.arraycopy(body, 0, buf, 2, body.length);
		return buf;
	}

	@Test
	void pauseHoldsTheWorkerAfterItsReplyUntilResume() throws Exception {
		try (Socket s = new Socket("127.0.0.1", port)) {
			s.setSoTimeout(5000);
			s.getOutputStream().write(request("LOGON-REQUEST-23-BYTES!"));
			reply(s);
			click(find(host, JButton.class, "Pause"));
			s.getOutputStream().write(request(tran("T101", ' ', ' ')));
			assertTrue(reply(s).endsWith("BODY"));
			s.getOutputStream().write(request(tran("T101", ' ', ' ')));
			s.setSoTimeout(700);
			// After Pause the next reply still arrives, but the one after it is held back, so this
			// read times out.
			assertThrows(SocketTimeoutException.class, () -> s.getInputStream().read());
			long resumed = System.currentTimeMillis();
			click(find(host, JButton.class, "Resume"));
			s.setSoTimeout(3000);
			assertTrue(reply(s).endsWith("BODY"));
			// Once resumed, the held reply arrives within two seconds.
			assertTrue(System.currentTimeMillis() - resumed < 2000);
		}
	}
}
