package com.obmerex.echannels.format;

import com.obmerex.cup.dummyhost.ISO8583FieldInfo;

import java.util.TreeMap;
import java.util.Iterator;
import java.util.Map;

/**
 * An ISO 8583 message: 4 ASCII characters of message type, an 8-byte binary bitmap (16 bytes, with
 * bit 1 set, when a field above 64 is present), then the fields in number order, each laid out by
 * ISO8583FieldInfo.format. Field types come from ISO8583FieldInfo's table where it has the field,
 * from the usual ISO 8583 formats elsewhere. In that table field 1 is the message type.
 */
public class ISO8583Package {
	/** The usual ISO 8583 formats by field number, in ISO8583FieldInfo's notation. */
	private static final String[] FIELD_TYPES = {
		null, "4n", "LLVAR(19)", "6n", "12n", "12n", "12n", "10n", "8n", "8n",
		"8n", "6n", "6n", "4n", "4n", "4n", "4n", "4n", "4n", "3n",
		"3n", "3n", "3n", "3n", "3n", "2n", "2n", "1n", "9a", "9a",
		"9a", "9a", "LLVAR(11)", "LLVAR(11)", "LLVAR(28)", "LLVAR(37)", "LLLVAR(104)", "12a", "6a", "2a",
		"3a", "8a", "15a", "40a", "LLVAR(25)", "LLVAR(76)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "3a",
		"3a", "3a", "8a", "16n", "LLLVAR(120)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)",
		"LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "8a", "1a", "1n", "2n", "3n", "3n",
		"3n", "4n", "4n", "6n", "10n", "10n", "10n", "10n", "10n", "10n",
		"10n", "10n", "12n", "12n", "12n", "12n", "16n", "16n", "16n", "16n",
		"42n", "1a", "2a", "5a", "7a", "42a", "8a", "17a", "25a", "LLVAR(11)",
		"LLVAR(11)", "LLVAR(17)", "LLVAR(28)", "LLVAR(28)", "LLLVAR(100)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)",
		"LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)",
		"LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "LLLVAR(999)", "8a"
	};

	private String messageType = "";
	private TreeMap fields = new TreeMap();

	private static ISO8583FieldInfo fieldInfo(int fieldIdx) {
		ISO8583FieldInfo info = ISO8583FieldInfo.getInstanceByFieldIdx(fieldIdx);
		if (info == null)
			info = new ISO8583FieldInfo(fieldIdx, null, FIELD_TYPES[fieldIdx]);
		return info;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getMessageType() {
		return messageType;
	}

	/**
	 * A null value removes the field. Field 1 is the message type.
	 */
	public void setFieldValue(int fieldIdx, String value) {
		if (fieldIdx < 1 || fieldIdx > 128)
			throw new IllegalArgumentException("No ISO 8583 field " + fieldIdx);
		if (fieldIdx == 1)
			setMessageType(value == null ? "" : value);
		else if (value == null)
			fields.remove(Integer.valueOf(fieldIdx));
		else
			fields.put(Integer.valueOf(fieldIdx), value);
	}

	public String getFieldValue(int fieldIdx) {
		if (fieldIdx == 1)
			return messageType;
		return (String) fields.get(Integer.valueOf(fieldIdx));
	}

	public void reset() {
		messageType = "";
		fields.clear();
	}

	public byte[] packageMessage() {
		int bitmapLen = (!fields.isEmpty() && ((Integer) fields.lastKey()).intValue() > 64) ? 16 : 8;
		int size = 4 + bitmapLen;
		for (Iterator it = fields.values().iterator(); it.hasNext();)
			size += ((String) it.next()).getBytes().length + 64;
		byte[] content = new byte[size];
		byte[] typeBuf = (messageType + "    ").getBytes();
		System.arraycopy(typeBuf, 0, content, 0, 4);
		int offset = 4 + bitmapLen;
		for (Iterator it = fields.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			int fieldIdx = ((Integer) entry.getKey()).intValue();
			offset = fieldInfo(fieldIdx).format(content, offset, (String) entry.getValue());
		}
		byte[] buf = new byte[offset];
		System.arraycopy(content, 0, buf, 0, offset);
		return buf;
	}

	/**
	 * Replaces this package's content with the message in buf[offset, offset+length). A message
	 * cut short throws IllegalArgumentException.
	 */
	public void unpackage(byte[] buf, int offset, int length) {
		reset();
		int end = offset + length;
		try {
			messageType = new String(buf, offset, 4);
			int bitmapOff = offset + 4;
			int bitmapLen = (buf[bitmapOff] & 0x80) != 0 ? 16 : 8;
			int pos = bitmapOff + bitmapLen;
			for (int fieldIdx = 2; fieldIdx <= bitmapLen * 8; fieldIdx++) {
				if ((buf[bitmapOff + (fieldIdx - 1) / 8] & (0x80 >> ((fieldIdx - 1) % 8))) == 0)
					continue;
				String fieldType = fieldInfo(fieldIdx).fieldType;
				int len;
				if (fieldType.startsWith("L")) {
					int lenLen = fieldType.indexOf("VAR");
					len = Integer.parseInt(new String(buf, pos, lenLen));
					pos += lenLen;
				} else {
					len = Integer.parseInt(fieldType.substring(0, fieldType.length() - 1));
				}
				if (pos + len > end)
					throw new IllegalArgumentException("Field " + fieldIdx + " runs past the message end");
				fields.put(Integer.valueOf(fieldIdx), new String(buf, pos, len));
				pos += len;
			}
		} catch (IndexOutOfBoundsException e) {
			throw new IllegalArgumentException("ISO 8583 message cut short: " + e);
		}
	}

	/**
	 * The message type, then a line for each field.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer("MsgType=").append(messageType).append('\n');
		for (Iterator it = fields.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			buf.append('[').append(entry.getKey()).append("]=").append(entry.getValue()).append('\n');
		}
		return buf.toString();
	}
}
