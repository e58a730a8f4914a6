package com.obmerex.echannels.services.tcpip;

public interface SocketClosedListener {
	/**
	 * eventSrc is the Socket that was closed.
	 */
	public void socketClosed(Object eventSrc);
}
