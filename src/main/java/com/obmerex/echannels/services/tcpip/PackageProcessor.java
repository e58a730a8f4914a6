package com.obmerex.echannels.services.tcpip;

import java.io.OutputStream;

/**
 * Answers one package. A non-null result is framed and written back by the server; a processor
 * may also write to out itself and return null.
 */
public interface PackageProcessor {
	public byte[] processNewPackage(byte[] msg, OutputStream out);
}
