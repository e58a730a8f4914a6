/*
 * Callback told of each socket a server accepts, before that socket is served.
 */
package com.obmerex.echannels.services.tcpip;

import java.net.Socket;

public interface NewSocketAcceptListener {
	public void newSocketAccepted(Socket socket);
}
