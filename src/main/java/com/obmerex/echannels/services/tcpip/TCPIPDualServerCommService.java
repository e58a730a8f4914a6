package com.obmerex.echannels.services.tcpip;

/**
 * A TCPIPCommService that is configured with its port and started by the caller. The processors
 * may be set after the service has started; each started port keeps listening until stop().
 */
public class TCPIPDualServerCommService extends TCPIPCommService {
	private static String lastErrorMessage = null;
	private int port;

	public TCPIPDualServerCommService() {
		super(null, null);
	}

	/**
	 * Configures and starts the service at once.
	 */
	public TCPIPDualServerCommService(int port, InputProcessor inputProcessor, PackageProcessor packageProcessor, boolean keepAlive) {
		super(inputProcessor, packageProcessor);
		this.port = port;
		this.keepAlive = keepAlive;
		start();
	}

	public void serverConfiged(int port, InputProcessor inputProcessor, PackageProcessor packageProcessor) {
		this.port = port;
		setInputProcessor(inputProcessor);
		setPackageProcessor(packageProcessor);
	}

	public void start() {
		startService(String.valueOf(port));
	}

	/**
	 * Listens on the given port as well. Returns the port, or -1 when it can't be parsed or bound;
	 * getLastErrorMessage() then tells why.
	 */
	public int startService(String port) {
		try {
			int portNo = Integer.parseInt(port.trim());
			listen(portNo, null, null);
			return portNo;
		} catch (Exception e) {
			lastErrorMessage = e.toString();
			System.out.println("Service on port " + port + " not started: " + e);
			return -1;
		}
	}

	public static String getLastErrorMessage() {
		return lastErrorMessage;
	}

	public boolean isStarted() {
		return !servers.isEmpty();
	}

	public boolean isStoped() {
		return servers.isEmpty();
	}
}
