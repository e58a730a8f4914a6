/*
 * Drives DummyICBSEFT through its buttons. Pause before start is refused with a message, and Start
 * binds the typed port and locks the field. A request is echoed back, Stop frees the port, and
 * Pause toggles its label.
 */
package com.obmerex.icbs.dummyhost;

import static com.obmerex.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class DummyICBSEFTTest {
	@Test
	void startAnswerStopRestartAndPause() throws Exception {
		DummyICBSEFT.main(new String[0]);
		DummyICBSEFT eft = shownFrame(DummyICBSEFT.class);
		JButton start = find(eft, JButton.class, "StartButton"), pause = find(eft, JButton.class, "PauseButton");
		JTextField portField = find(eft, JTextField.class, "PortField");
		assertEquals("Pause", pause.getText());
		clickLater(pause);
		assertEquals("Please start the server first!", dismissMessage());

		int port = freePort();
		onEdt(() -> portField.setText(String.valueOf(port)));
		click(start);
		assertEquals("Stop", start.getText());
		assertFalse(portField.isEditable());
		try (Socket s = new Socket("127.0.0.1", port)) {
			s.setSoTimeout(5000);
			// The two-byte length 7 counts its own two bytes plus the five body bytes. The reply
			// comes back in the same form.
			s.getOutputStream().write(new byte[] { 0, 7, 'E', 'F', 'T', '0', '1' });
			DataInputStream in = new DataInputStream(s.getInputStream());
			assertEquals(7, in.readUnsignedShort());
			byte[] body = new byte[5];
			in.readFully(body);
			assertEquals("EFT01", new String(body));
		}
		String log = findAll(eft, JTextArea.class).get(0).getText();
		// Over the exchange, the body shows up in the log twice.
		assertEquals(2, log.split("EFT01", -1).length - 1);

		click(start);
		assertEquals("Start", start.getText());
		assertTrue(portField.isEditable());
		// This bind succeeds only because Stop released the port.
		new ServerSocket(port).close();
		click(start);
		assertEquals("Stop", start.getText());
		new Socket("127.0.0.1", port).close();

		click(pause);
		assertEquals("Resume", pause.getText());
		click(pause);
		assertEquals("Pause", pause.getText());
		click(start);
		eft.dispose();
	}
}
