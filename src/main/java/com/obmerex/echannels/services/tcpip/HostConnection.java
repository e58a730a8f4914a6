package com.obmerex.echannels.services.tcpip;

import java.io.IOException;
import java.net.Socket;

/**
 * A client link to a host: sends a package framed by the InputProcessor and reads the reply with
 * the same processor.
 */
public class HostConnection {
	/** A host that never answers gives up the read after this many milliseconds. */
	static final int READ_TIMEOUT = 30000;
	private Socket socket;
	private InputProcessor inputProcessor;

	public HostConnection(String hostAddr, int port, InputProcessor inputProcessor) throws IOException {
		this.inputProcessor = inputProcessor;
		socket = new Socket(hostAddr, port);
		socket.setSoTimeout(READ_TIMEOUT);
	}

	public byte[] sendPackage(byte[] msg) throws IOException {
		socket.getOutputStream().write(inputProcessor.wrapeMessagePackage(msg));
		socket.getOutputStream().flush();
		return inputProcessor.processInput(socket.getInputStream());
	}

	public void close() {
		try {
			socket.close();
		} catch (IOException e) {
		}
	}
}
