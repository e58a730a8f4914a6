package com.obmerex.echannels.services.tcpip;

import java.io.IOException;
import java.io.InputStream;

/**
 * Frames packages on a connection: reads one package from the stream and wraps a reply in the
 * same framing.
 */
public interface InputProcessor {
	public byte[] processInput(InputStream in) throws IOException;

	public byte[] wrapeMessagePackage(byte[] msg);
}
