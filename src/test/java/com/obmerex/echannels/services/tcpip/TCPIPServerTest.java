/*
 * Tests the TCP/IP serving side and its framing: a TCPIPServer reads each framed package with an
 * input processor, passes it to a PackageProcessor, and writes the returned bytes back framed the
 * same way. Echo makes replies predictable and records the name of the thread that served them.
 * The cases cover keep-alive, releasing the port on terminate, the dual service's start results,
 * both framing modes of TCPIPInputProcessor and a HostConnection round trip.
 */
package com.obmerex.echannels.services.tcpip;

import static com.obmerex.SwingTestSupport.freePort;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import org.junit.jupiter.api.Test;

class TCPIPServerTest {
	/** Answers each package with "re:" and the package, and remembers the serving thread. */
	static class Echo implements PackageProcessor {
		/**
		 * Volatile because a server thread writes it and the test thread reads it.
		 */
		volatile String thread;

		public byte[] processNewPackage(byte[] msg, OutputStream out) {
			thread = Thread.currentThread().getName();
			return ("re:" + new String(msg)).getBytes();
		}
	}

	/**
	 * Frames the message with a fresh processor, then blocks until one whole framed reply has been
	 * read.
	 */
	static String exchange(Socket socket, String msg) throws IOException {
		socket.getOutputStream().write(new TCPIPInputProcessor().wrapeMessagePackage(msg.getBytes()));
		return new String(new TCPIPInputProcessor().processInput(socket.getInputStream()));
	}

	@Test
	void keepAliveServesManyPackagesEachConnectionOnItsOwnThread() throws Exception {
		int port = freePort();
		Echo echo = new Echo();
		TCPIPServer server = new TCPIPServer(port, new TCPIPInputProcessor(), echo, true);
		try (Socket a = new Socket("127.0.0.1", port); Socket b = new Socket("127.0.0.1", port)) {
			assertEquals("re:one", exchange(a, "one"));
			assertEquals("re:two", exchange(a, "two"));
			String first = echo.thread;
			assertEquals("re:three", exchange(b, "three"));
			// The second connection is served on a thread with a different name from the first.
			assertNotEquals(first, echo.thread);
		} finally {
			server.terminate();
		}
	}

	@Test
	void withoutKeepAliveTheConnectionClosesAfterOneReplyAndTerminateFreesThePort() throws Exception {
		int port = freePort();
		TCPIPServer server = new TCPIPServer(port, new TCPIPInputProcessor(), new Echo(), false);
		try (Socket a = new Socket("127.0.0.1", port)) {
			assertEquals("re:one", exchange(a, "one"));
			assertEquals(-1, a.getInputStream().read());
		}
		// The port stays bound after the client leaves. Only after terminate can a new server take
		// it.
		assertThrows(IOException.class, () -> new TCPIPServer(port, new TCPIPInputProcessor(), new Echo(), true));
		server.terminate();
		new TCPIPServer(port, new TCPIPInputProcessor(), new Echo(), true).terminate();
	}

	@Test
	void dualServiceReportsAFailedStartAndTakesProcessorsSetAfterIt() throws Exception {
		TCPIPDualServerCommService service = new TCPIPDualServerCommService();
		// A non-numeric port makes startService return a negative value and keep a static message
		// that names the bad input.
		assertTrue(service.startService("abc") < 0);
		assertTrue(TCPIPDualServerCommService.getLastErrorMessage().contains("abc"));
		int port = freePort();
		assertEquals(port, service.startService(String.valueOf(port)));
		// Starting again on a port that is already held fails the same way, and the running
		// service stays usable.
		assertTrue(service.startService(String.valueOf(port)) < 0);
		// These processors are set after the start, yet they still serve the next connection.
		service.setInputProcessor(new TCPIPInputProcessor());
		service.setPackageProcessor(new Echo());
		try (Socket a = new Socket("127.0.0.1", port)) {
			assertEquals("re:late", exchange(a, "late"));
		} finally {
			service.stop();
		}
		assertTrue(service.isStoped());
	}

	@Test
	void inputProcessorFramesWithFourDigitsOrABinaryLengthAndHeader() throws Exception {
		TCPIPInputProcessor ascii = new TCPIPInputProcessor();
		assertArrayEquals("0003abc".getBytes(), ascii.wrapeMessagePackage("abc".getBytes()));
		assertNull(ascii.processInput(new ByteArrayInputStream("00x3abc".getBytes())));

		TCPIPInputProcessor binary = new TCPIPInputProcessor();
		// In this mode the length is two binary bytes, high byte first: 300 is 1 × 256 + 44, which
		// gives 1 and 44.
		binary.setDualCheckParam(true, 2, 5);
		byte[] pkg = new byte[300];
		byte[] framed = binary.wrapeMessagePackage(pkg);
		assertEquals(1, framed[0]);
		assertEquals(44, framed[1]);
		assertEquals(300, binary.processInput(new ByteArrayInputStream(framed)).length);
		// A complete frame with a four-byte body yields null. A frame that ends after one of its
		// nine announced bytes throws IOException.
		assertNull(binary.processInput(new ByteArrayInputStream(new byte[] { 0, 4, 1, 2, 3, 4 })));
		assertThrows(IOException.class, () -> binary.processInput(new ByteArrayInputStream(new byte[] { 0, 9, 1 })));
	}

	@Test
	void hostConnectionSendsFramedAndReadsTheFramedReply() throws Exception {
		int port = freePort();
		TCPIPServer server = new TCPIPServer(port, new TCPIPInputProcessor(), new Echo(), true);
		HostConnection connection = new HostConnection("127.0.0.1", port, new TCPIPInputProcessor());
		try {
			assertEquals("re:ping", new String(connection.sendPackage("ping".getBytes())));
		} finally {
			connection.close();
			server.terminate();
		}
	}
}
