package com.obmerex.echannels.services.tcpip;

import java.io.IOException;
import java.io.InputStream;

/**
 * Frames a package as a length prefix followed by that many bytes. By default the prefix is 4
 * ASCII decimal digits, e.g. "0012" then 12 bytes. setDualCheckParam switches to a binary
 * big-endian prefix of the given number of bytes, and makes each package begin with a header of
 * the given length that the length counts too; a length shorter than that header is refused.
 */
public class TCPIPInputProcessor implements InputProcessor {
	private boolean binaryLength = false;
	private int lenHeadLen = 4;
	private int pkgHeadLen = 0;

	public TCPIPInputProcessor() {
		super();
	}

	public void setDualCheckParam(boolean binaryLength, int lenHeadLen, int pkgHeadLen) {
		this.binaryLength = binaryLength;
		this.lenHeadLen = lenHeadLen;
		this.pkgHeadLen = pkgHeadLen;
	}

	/**
	 * Returns null for a length prefix that is not a number, or shorter than the package header.
	 * A closed stream throws IOException.
	 */
	public byte[] processInput(InputStream in) throws IOException {
		byte[] lenBuf = new byte[lenHeadLen];
		readBytes(in, lenBuf, lenHeadLen);
		int len = 0;
		if (binaryLength) {
			for (int i = 0; i < lenHeadLen; i++)
				len = len * 256 + (lenBuf[i] & 0xFF);
		} else {
			try {
				len = Integer.parseInt(new String(lenBuf));
			} catch (NumberFormatException e) {
				System.out.println("Fatal error in TCPIPInputProcessor comm processor! read a invalid package!");
				return null;
			}
		}
		if (len < pkgHeadLen) {
			System.out.println("Fatal error in TCPIPInputProcessor comm processor! read a invalid package!");
			return null;
		}
		byte[] buf = new byte[len];
		readBytes(in, buf, len);
		return buf;
	}

	private void readBytes(InputStream in, byte[] buf, int len) throws IOException {
		int readLen = 0;
		while (readLen < len) {
			int count = in.read(buf, readLen, len - readLen);
			if (count <= 0)
				throw new IOException("Socket was closed!");
			readLen += count;
		}
	}

	public byte[] wrapeMessagePackage(byte[] msg) {
		int len = msg.length;
		byte[] buf = new byte[lenHeadLen + len];
		if (binaryLength) {
			for (int i = lenHeadLen - 1, rest = len; i >= 0; i--, rest /= 256)
				buf[i] = (byte) (rest % 256);
		} else {
			String lenStr = String.valueOf(len);
			for (int i = 0; i < lenHeadLen - lenStr.length(); i++)
				buf[i] = '0';
			System.arraycopy(lenStr.getBytes(), 0, buf, lenHeadLen - lenStr.length(), lenStr.length());
		}
		System.arraycopy(msg, 0, buf, lenHeadLen, len);
		return buf;
	}
}
