/*
 * Frames messages with a two-byte big-endian length that counts its own two bytes. processInput
 * tracks connection threads by name in logonThreads. The first message read on a thread must fit a
 * 2048-byte buffer; the thread name is then recorded, so later messages are read straight into a
 * buffer of the stated size. getPackageLength adds up the fieldLength entries for each bit set in
 * a 128-bit bitmap.
 */
package com.obmerex.icbs.dummyhost;

import com.obmerex.echannels.services.tcpip.InputProcessor;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class ICBSInputProcessor implements
		InputProcessor {
	public ICBSInputProcessor() {
		super();
	}

	/**
	 * Keys are thread names; nothing here removes an entry, so a name seen once keeps the
	 * later-message path.
	 */
	private Hashtable logonThreads = new Hashtable();

	/**
	 * Indexed by bitmap bit number; indexes never assigned, such as 84 or 123 to 127, stay 0 and
	 * add nothing.
	 */
	static final int[] fieldLength;
	static {
		fieldLength = new int[128];
		fieldLength[0] = 4;
		fieldLength[1] = 8;
		fieldLength[2] = 8;
		fieldLength[3] = 6;
		fieldLength[4] = 5;
		fieldLength[5] = 8;
		fieldLength[6] = 10;
		fieldLength[7] = 7;
		fieldLength[8] = 7;
		fieldLength[9] = 7;
		fieldLength[10] = 8;
		fieldLength[11] = 8;
		fieldLength[12] = 8;
		fieldLength[13] = 8;
		fieldLength[14] = 8;
		fieldLength[15] = 8;
		fieldLength[16] = 2;
		fieldLength[17] = 2;
		fieldLength[18] = 8;
		fieldLength[19] = 2;
		fieldLength[20] = 2;
		fieldLength[21] = 8;
		fieldLength[22] = 2;
		fieldLength[23] = 2;
		fieldLength[24] = 8;
		fieldLength[25] = 2;
		fieldLength[26] = 2;
		fieldLength[27] = 8;
		fieldLength[28] = 2;
		fieldLength[29] = 2;
		fieldLength[30] = 8;
		fieldLength[31] = 8;
		fieldLength[32] = 8;
		fieldLength[33] = 8;
		fieldLength[34] = 8;
		fieldLength[35] = 8;
		fieldLength[36] = 8;
		fieldLength[37] = 8;
		fieldLength[38] = 2;
		fieldLength[39] = 8;
		fieldLength[40] = 3;
		fieldLength[41] = 6;
		fieldLength[42] = 2;
		fieldLength[43] = 2;
		fieldLength[44] = 4;
		fieldLength[45] = 4;
		fieldLength[46] = 8;
		fieldLength[47] = 8;
		fieldLength[48] = 3;
		fieldLength[49] = 3;
		fieldLength[50] = 4;
		fieldLength[51] = 40;
		fieldLength[52] = 40;
		fieldLength[53] = 40;
		fieldLength[54] = 40;
		fieldLength[55] = 40;
		fieldLength[56] = 40;
		fieldLength[57] = 10;
		fieldLength[58] = 8;
		fieldLength[59] = 4;
		fieldLength[60] = 3;
		fieldLength[61] = 2;
		fieldLength[62] = 8;
		fieldLength[63] = 8;
		fieldLength[64] = 8;
		fieldLength[65] = 8;
		fieldLength[66] = 8;
		fieldLength[67] = 8;
		fieldLength[68] = 8;
		fieldLength[69] = 8;
		fieldLength[70] = 8;
		fieldLength[71] = 8;
		fieldLength[72] = 20;
		fieldLength[73] = 50;
		fieldLength[74] = 50;
		fieldLength[75] = 1;
		fieldLength[76] = 2;
		fieldLength[77] = 8;
		fieldLength[78] = 10;
		fieldLength[79] = 10;
		fieldLength[80] = 6;
		fieldLength[81] = 6;
		fieldLength[82] = 8;
		fieldLength[83] = 8;
		fieldLength[85] = 40;
		fieldLength[86] = 8;
		fieldLength[87] = 20;
		fieldLength[88] = 10;
		fieldLength[91] = 12;
		fieldLength[95] = 12;
		fieldLength[96] = 2;
		fieldLength[97] = 6;
		fieldLength[98] = 8;
		fieldLength[99] = 8;
		fieldLength[100] = 8;
		fieldLength[101] = 3;
		fieldLength[104] = 8;
		fieldLength[105] = 8;
		fieldLength[106] = 8;
		fieldLength[107] = 8;
		fieldLength[108] = 8;
		fieldLength[109] = 8;
		fieldLength[110] = 8;
		fieldLength[111] = 8;
		fieldLength[112] = 8;
		fieldLength[113] = 8;
		fieldLength[114] = 8;
		fieldLength[115] = 8;
		fieldLength[116] = 8;
		fieldLength[117] = 8;
		fieldLength[118] = 8;
		fieldLength[119] = 1;
		fieldLength[120] = 8;
		fieldLength[121] = 8;
		fieldLength[122] = 2;
	}

	private int getPackageLength(byte[] pkgHead) {
		// The bitmap is 16 bytes starting at offset 22, so pkgHead needs at least 38 bytes.
		int bitMapOff = 22;
		int pkgLength = 0;
		int[] masks = { 0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01 };
		for (int i = 0; i < 128; i++) {
			int idx = i / 8;
			int idxByte = pkgHead[bitMapOff + idx] & 0xFF;
			// Bits are read high bit first: if byte 22 is 0xC0, bits 0 and 1 are set and the sum
			// is 4 + 8 = 12.
			idxByte = idxByte & masks[i % 8];
			if (idxByte != 0)
				pkgLength += ICBSInputProcessor.fieldLength[i];
		}
		return pkgLength;
	}

	public byte[] processInput(InputStream in) throws java.io.IOException {
		int headLen = 38;
		byte[] recvBuf = new byte[2048];
		boolean isLogon = false;
		Object thread = logonThreads.get(Thread.currentThread().getName());
		if (thread != null)
			isLogon = true;
		if (!isLogon) {
			byte[] lenBuf = new byte[2];
			read(in, lenBuf, 0, 2);
			// Unsigned big-endian: bytes 0x01 0x2C give 256 + 44 = 300, and subtracting the two
			// length bytes leaves a 298-byte body.
			int pkgLen = (lenBuf[0] & 0xFF) * 256 + (lenBuf[1] & 0xFF);
			pkgLen = pkgLen - 2;
			// Only the first message on a thread has an upper bound, because it is read into the
			// fixed 2048-byte recvBuf.
			if (pkgLen < 0 || pkgLen > recvBuf.length)
				throw new IOException("Invalid package length: " + pkgLen);
			read(in, recvBuf, 0, pkgLen);
			isLogon = true;
			logonThreads.put(Thread.currentThread().getName(), Thread
					.currentThread());
			byte[] buf = new byte[pkgLen];
			// Copies out only the bytes read, so the caller gets an array of exactly the body
			// length.
			System.arraycopy(recvBuf, 0, buf, 0, pkgLen);
			return buf;
		} else {
			byte[] lenBuf = new byte[2];
			read(in, lenBuf, 0, 2);
			int pkgLen = (lenBuf[0] & 0xFF) * 256 + (lenBuf[1] & 0xFF);
			pkgLen = pkgLen - 2;
			if (pkgLen < 0)
				throw new IOException("Invalid package length: " + pkgLen);
			// Later messages get a buffer of the stated size, up to 65533 bytes.
			byte[] buf = new byte[pkgLen];
			read(in, buf, 0, pkgLen);
			return buf;
		}
	}

	private int read(InputStream in, byte[] buf, int offset, int len)
			throws IOException {
		int readedLen = 0;
		int readLen = 0;
		while (readedLen < len) {
			readLen = in.read(buf, offset + readedLen, len - readedLen);
			// Unlike a single InputStream.read, this returns only after len bytes arrive; end of
			// stream or a zero-byte read throws.
			if (readLen <= 0)
				throw new IOException("Socket closed or any error!");
			readedLen += readLen;
		}
		return readedLen;
	}

	/**
	 * The inverse of processInput: a 2-byte big-endian length that counts itself, then msg.
	 */
	public byte[] wrapeMessagePackage(byte[] msg) {
		// A 298-byte msg gives len 300, written as bytes 1 and 44; a len above 65535 does not fit,
		// and the cast truncates its high byte.
		int len = msg.length + 2;
		byte[] buf = new byte[len];
		buf[0] = (byte) (len / 256);
		buf[1] = (byte) (len % 256);
		System.arraycopy(msg, 0, buf, 2, msg.length);
		return buf;
	}
}
