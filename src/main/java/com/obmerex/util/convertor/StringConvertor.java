package com.obmerex.util.convertor;

public class StringConvertor {
	/**
	 * Two uppercase hex digits a byte, separated by spaces, 16 bytes a line; every line ends with
	 * a newline.
	 */
	public static String ByteToHexString(byte[] src) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < src.length; i++) {
			String hex = Integer.toHexString(src[i] & 0xFF).toUpperCase();
			if (hex.length() < 2)
				buf.append('0');
			buf.append(hex);
			buf.append((i % 16 == 15 || i == src.length - 1) ? '\n' : ' ');
		}
		return buf.toString();
	}
}
