package com.obmerex.echannels.services.tcpip;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

/**
 * Listens on one port from its constructor. Each accepted connection is served on a thread of its
 * own, named uniquely, since processors keep per-connection state by thread name: a package is read
 * with the InputProcessor, handed to the PackageProcessor, and a non-null reply is written back
 * framed by the InputProcessor. Without keepAlive the connection is closed after one package. An
 * IOException or a closed peer ends that connection only.
 */
public class TCPIPServer implements Runnable {
	private static int connectionCount = 0;
	private ServerSocket serverSocket;
	private Thread acceptThread;
	private Vector sockets = new Vector();
	InputProcessor inputProcessor;
	PackageProcessor packageProcessor;
	private boolean keepAlive;
	private NewSocketAcceptListener acceptListener;
	private SocketClosedListener closedListener;

	public TCPIPServer(int port, InputProcessor inputProcessor, PackageProcessor packageProcessor, boolean keepAlive) throws IOException {
		this(port, inputProcessor, packageProcessor, keepAlive, null, null);
	}

	/**
	 * The listeners, when not null, are told of each accepted socket and of each closed one.
	 */
	public TCPIPServer(int port, InputProcessor inputProcessor, PackageProcessor packageProcessor, boolean keepAlive,
			NewSocketAcceptListener acceptListener, SocketClosedListener closedListener) throws IOException {
		this.inputProcessor = inputProcessor;
		this.packageProcessor = packageProcessor;
		this.keepAlive = keepAlive;
		this.acceptListener = acceptListener;
		this.closedListener = closedListener;
		serverSocket = new ServerSocket(port);
		acceptThread = new Thread(this, "TCPIPServer-" + port);
		acceptThread.start();
	}

	private static synchronized String nextConnectionName() {
		return "Connection-" + (++connectionCount);
	}

	public void run() {
		while (true) {
			final Socket socket;
			try {
				socket = serverSocket.accept();
			} catch (IOException e) {
				// The server socket was closed by terminate().
				return;
			}
			sockets.addElement(socket);
			if (acceptListener != null)
				acceptListener.newSocketAccepted(socket);
			new Thread(new Runnable() {
				public void run() {
					serve(socket);
				}
			}, nextConnectionName()).start();
		}
	}

	private void serve(Socket socket) {
		try {
			InputStream in = socket.getInputStream();
			OutputStream out = socket.getOutputStream();
			do {
				// Read per package, so processors set after the start take effect.
				InputProcessor input = inputProcessor;
				PackageProcessor processor = packageProcessor;
				if (input == null || processor == null)
					break;
				byte[] msg = input.processInput(in);
				if (msg == null)
					break;
				byte[] reply = processor.processNewPackage(msg, out);
				if (reply != null) {
					out.write(input.wrapeMessagePackage(reply));
					out.flush();
				}
			} while (keepAlive);
		} catch (Exception e) {
			System.out.println(Thread.currentThread().getName() + " closed: " + e);
		} finally {
			close(socket);
		}
	}

	private void close(Socket socket) {
		try {
			socket.close();
		} catch (IOException e) {
		}
		if (sockets.removeElement(socket) && closedListener != null)
			closedListener.socketClosed(socket);
	}

	/**
	 * Closes the listener, which frees the port, and every connection still open.
	 */
	public void terminate() {
		try {
			serverSocket.close();
			// The port is free once the accepting thread has left accept().
			acceptThread.join(1000);
		} catch (Exception e) {
		}
		Object[] open = sockets.toArray();
		for (int i = 0; i < open.length; i++)
			close((Socket) open[i]);
	}
}
