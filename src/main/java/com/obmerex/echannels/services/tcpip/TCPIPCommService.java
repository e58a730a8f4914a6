package com.obmerex.echannels.services.tcpip;

import java.io.IOException;
import java.util.Vector;

/**
 * Serves with one pair of processors on several ports at once, each port a TCPIPServer.
 */
public class TCPIPCommService {
	private InputProcessor inputProcessor;
	private PackageProcessor packageProcessor;
	boolean keepAlive = true;
	Vector servers = new Vector();

	public TCPIPCommService(InputProcessor inputProcessor, PackageProcessor packageProcessor) {
		this.inputProcessor = inputProcessor;
		this.packageProcessor = packageProcessor;
	}

	/**
	 * Starts listening on one more port. The listeners, when not null, are told of each socket
	 * accepted on it and of each one closed.
	 */
	public void listen(int port, NewSocketAcceptListener acceptListener, SocketClosedListener closedListener) throws IOException {
		servers.addElement(new TCPIPServer(port, inputProcessor, packageProcessor, keepAlive, acceptListener, closedListener));
	}

	public void setInputProcessor(InputProcessor inputProcessor) {
		this.inputProcessor = inputProcessor;
		for (int i = 0; i < servers.size(); i++)
			((TCPIPServer) servers.elementAt(i)).inputProcessor = inputProcessor;
	}

	public void setPackageProcessor(PackageProcessor packageProcessor) {
		this.packageProcessor = packageProcessor;
		for (int i = 0; i < servers.size(); i++)
			((TCPIPServer) servers.elementAt(i)).packageProcessor = packageProcessor;
	}

	/**
	 * Closes every listener and every connection.
	 */
	public void stop() {
		for (int i = 0; i < servers.size(); i++)
			((TCPIPServer) servers.elementAt(i)).terminate();
		servers.removeAllElements();
	}
}
