package com.obmerex.echannels.base;

import java.nio.charset.Charset;

/**
 * Converts between GBK bytes and the Simplified Chinese EBCDIC code page (Cp935).
 */
public class EBCDIC2GBKConvertor {
	private static final Charset EBCDIC = Charset.forName("Cp935");
	private static final Charset GBK = Charset.forName("GBK");

	public byte[] EBCDIC2GBK(byte[] src) {
		return new String(src, EBCDIC).getBytes(GBK);
	}

	public byte[] GBK2EBCDIC(byte[] src) {
		return new String(src, GBK).getBytes(EBCDIC);
	}
}
