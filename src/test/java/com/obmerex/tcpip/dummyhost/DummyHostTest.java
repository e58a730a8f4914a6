/*
 * Tests one DummyHost frame opened by main; its server is started in each test on a free port and
 * stopped afterwards. With no class named, it uses default processors: InputStreamProcessor
 * framing, and a reply taken from the file named after the transaction code, such as H301.txt, or
 * X302.xml for an XML request. The AfterEach resets the keep-alive, log-saving and input-class
 * settings so every test starts from the same state.
 */
package com.obmerex.tcpip.dummyhost;

import static com.obmerex.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DummyHostTest {
	static DummyHost host;
	static List<JTextField> texts; // port, log file, input class, package class
	static JTextArea log;
	static File txt = new File("H301.txt"), xml = new File("X302.xml");

	@BeforeAll
	static void startFromMain() throws Exception {
		Files.write(txt.toPath(), "reply for H301".getBytes());
		Files.write(xml.toPath(), "<r>X302</r>".getBytes());
		DummyHost.main(new String[0]);
		host = shownFrame(DummyHost.class);
		texts = findAll(host, JTextField.class);
		log = findAll(host, JTextArea.class).get(0);
		onEdt(() -> find(host, JCheckBox.class, "Show Log Info").setSelected(true));
	}

	@AfterAll
	static void cleanUp() {
		txt.delete();
		xml.delete();
		host.dispose();
	}

	@AfterEach
	void stop() {
		click(find(host, JButton.class, "Stop"));
		onEdt(() -> {
			log.setText("");
			find(host, JCheckBox.class, "KeepAlive").setSelected(true);
			find(host, JCheckBox.class, "Save Log to File:").setSelected(false);
			texts.get(2).setText("");
		});
	}

	static int start() throws Exception {
		int port = freePort();
		onEdt(() -> texts.get(0).setText(String.valueOf(port)));
		click(find(host, JButton.class, "Start"));
		return port;
	}

	static String exchange(Socket s, String request) throws Exception {
		InputStreamProcessor framing = new InputStreamProcessor();
		s.setSoTimeout(5000);
		s.getOutputStream().write(framing.wrapeMessagePackage(request.getBytes()));
		return new String(framing.processInput(s.getInputStream()));
	}

	@Test
	void answersByTransactionCodeWithDefaultProcessors() throws Exception {
		int port = start();
		assertTrue(log.getText().contains("Run with default input stream processor!"));
		assertTrue(log.getText().contains("Run with default package processor!"));
		try (Socket s = new Socket("127.0.0.1", port)) {
			// The code is read at offset 20, after the twenty zeros, which selects H301.txt.
			assertEquals("reply for H301", exchange(s, "00000000000000000000H301data"));
			// An XML request is matched by its busiNo element instead.
			assertEquals("<r>X302</r>", exchange(s, "<gbEbanking><busiNo>X302</busiNo></gbEbanking>"));
			s.getOutputStream().write(new InputStreamProcessor().wrapeMessagePackage("00000000000000000000Z999".getBytes()));
			// Z999 has no file, so there is no reply, only a log line. The test therefore waits on
			// the log rather than reading the socket.
			waitUntil(() -> log.getText().contains("No return!"));
		}
	}

	@Test
	void badPortsAndClassNamesStartNothing() throws Exception {
		// A port that contains a letter is refused with a log message.
		onEdt(() -> texts.get(0).setText("80a"));
		click(find(host, JButton.class, "Start"));
		assertTrue(log.getText().contains("please input proper listen port!"));

		onEdt(() -> texts.get(2).setText("no.such.Processor"));
		start();
		// An unknown input class is logged and leaves Start enabled for another try.
		assertTrue(log.getText().contains("Exception:java.lang.ClassNotFoundException"));
		assertTrue(find(host, JButton.class, "Start").isEnabled());

		try (ServerSocket busy = new ServerSocket(0)) {
			onEdt(() -> {
				// This class loads, so the failure here comes from the busy port.
				texts.get(2).setText("com.obmerex.icbs.dummyhost.EFTInputProcessor");
				texts.get(0).setText(String.valueOf(busy.getLocalPort()));
			});
			click(find(host, JButton.class, "Start"));
			assertTrue(log.getText().contains("Exception:java.net.BindException"));
			assertTrue(find(host, JButton.class, "Start").isEnabled());
		}
	}

	@Test
	void withoutKeepAliveTheConnectionClosesAndStopFreesThePort() throws Exception {
		onEdt(() -> find(host, JCheckBox.class, "KeepAlive").setSelected(false));
		int port = start();
		try (Socket s = new Socket("127.0.0.1", port)) {
			assertEquals("reply for H301", exchange(s, "00000000000000000000H301"));
			// Without keep-alive the host closes the connection after one reply, so this read sees
			// the end of the stream.
			assertEquals(-1, s.getInputStream().read());
		}
		click(find(host, JButton.class, "Stop"));
		// This bind succeeds only once Stop has released the port.
		new ServerSocket(port).close();
	}

	@Test
	void savesTheLogToTheChosenFile() throws Exception {
		File logFile = File.createTempFile("dummyhost", ".log");
		clickLater(find(host, JButton.class, ">>"));
		chooseFile(logFile);
		// The chosen path appears in the second text field once the chooser closes.
		waitUntil(() -> texts.get(1).getText().equals(logFile.toString()));
		onEdt(() -> find(host, JCheckBox.class, "Save Log to File:").setSelected(true));
		int port = start();
		try (Socket s = new Socket("127.0.0.1", port)) {
			exchange(s, "00000000000000000000H301");
		}
		String saved = new String(Files.readAllBytes(logFile.toPath()));
		// The request and the reply are each written to the file followed by a newline.
		assertTrue(saved.contains("00000000000000000000H301\n"));
		assertTrue(saved.contains("reply for H301\n"));
		logFile.delete();
	}
}
