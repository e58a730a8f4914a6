/*
 * Holds a named string value whose fmt writes the value's bytes plus one delim byte at offset and
 * returns the next offset, or returns offset unchanged when dst is too short.
 */
package com.obmerex.cup.dummyhost;

public class StringFieldInfo
{
	String fieldName;
	String fieldValue;
	char delim = 1;
	
	public String toString()
	{
		return fieldName + ":" + fieldValue;
	}
	
	public int fmt(byte[] dst,int offset)
	{
		int len = fieldValue.getBytes().length;
		len += 1;
		if(offset + len > dst.length)
		{
			return offset;
		}
		
		System.arraycopy(fieldValue.getBytes(),0,dst,offset,len - 1);
		dst[offset + len - 1] = (byte)delim;
		return offset + len;
	}
}
