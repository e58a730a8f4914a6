/*
 * Exercises ISO8583Package packing and unpacking messages and EBCDIC2GBKConvertor translating
 * bytes, checking the exact packed bytes. A packed message is the four-character type, then the
 * bitmap, then the fields in order. A round trip through unpackage must give back the same bytes.
 */
package com.obmerex.echannels.format;

import static org.junit.jupiter.api.Assertions.*;

import com.obmerex.echannels.base.EBCDIC2GBKConvertor;

import org.junit.jupiter.api.Test;

class ISO8583PackageTest {
	@Test
	void roundTripWithAFieldAbove64UsesTheSecondaryBitmap() {
		ISO8583Package pkg = new ISO8583Package();
		pkg.setMessageType("0200");
		pkg.setFieldValue(2, "6222021234567890");
		pkg.setFieldValue(4, "1000");
		pkg.setFieldValue(41, "TERM01");
		pkg.setFieldValue(70, "301");
		byte[] raw = pkg.packageMessage();
		assertEquals("0200", new String(raw, 0, 4));
		// Fields 1, 2 and 4 are set, with field 1 marking the secondary bitmap that field 70
		// needs, so the first bitmap byte is 1101 0000, which is 0xD0.
		assertEquals((byte) 0xD0, raw[4]);
		// field 2: LLVAR, then field 4: 12 digits right-aligned with '0'
		assertEquals("166222021234567890000000001000", new String(raw, 20, 30));

		// Five leading filler bytes check that unpackage starts at the offset it is given and not
		// at zero.
		byte[] framed = new byte[raw.length + 5];
		System.arraycopy(raw, 0, framed, 5, raw.length);
		ISO8583Package back = new ISO8583Package();
		back.unpackage(framed, 5, raw.length);
		assertEquals("0200", back.getMessageType());
		assertEquals("6222021234567890", back.getFieldValue(2));
		assertEquals("000000001000", back.getFieldValue(4));
		assertEquals("TERM01  ", back.getFieldValue(41));
		assertEquals("301", back.getFieldValue(70));
		assertArrayEquals(raw, back.packageMessage());
		assertTrue(back.toString().startsWith("MsgType=0200\n[2]=6222021234567890\n"));
	}

	@Test
	void primaryBitmapOnlyAndRemovedFieldsAndShortMessages() {
		ISO8583Package pkg = new ISO8583Package();
		pkg.setMessageType("0800");
		pkg.setFieldValue(11, "000123");
		pkg.setFieldValue(39, "00");
		pkg.setFieldValue(39, null);
		byte[] raw = pkg.packageMessage();
		assertEquals(4 + 8 + 6, raw.length);
		// Field 11 is the third bit of the second bitmap byte, giving 0010 0000. Field 39 was
		// cleared with null, so it adds neither a bit nor bytes to the 18.
		assertEquals(0x20, raw[5]);
		assertNull(pkg.getFieldValue(39));
		assertThrows(IllegalArgumentException.class, () -> new ISO8583Package().unpackage(raw, 0, raw.length - 1));
	}

	@Test
	void ebcdicConversionBothWays() {
		EBCDIC2GBKConvertor conv = new EBCDIC2GBKConvertor();
		byte[] ebcdic = conv.GBK2EBCDIC("0 D".getBytes());
		assertArrayEquals(new byte[] { (byte) 0xF0, 0x40, (byte) 0xC4 }, ebcdic);
		assertEquals("0 D", new String(conv.EBCDIC2GBK(ebcdic)));
	}
}
