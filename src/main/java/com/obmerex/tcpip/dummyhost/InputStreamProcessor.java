/*
 * Frames messages with a 4-byte ASCII decimal length header. processInput reads the header, parses
 * it and then reads exactly that many body bytes through readBytes. wrapeMessagePackage builds the
 * same format for output, so the two methods are inverses.
 */
package com.obmerex.tcpip.dummyhost;

import com.obmerex.echannels.services.tcpip.InputProcessor;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamProcessor implements InputProcessor {

	/**
	 * The width of the header. It also limits the body to 9999 bytes, since wrapeMessagePackage
	 * cannot fit a longer decimal string into it.
	 */
	int lenHeadLen = 4;
	/*Implemnent the input stream processor's default behavior!*/
	
    public byte[] processInput(InputStream in) throws IOException {
        byte[] lenBuf = new byte[lenHeadLen];
        int readLen = readBytes(in, lenBuf, 0, lenHeadLen);
        if (readLen != lenHeadLen)
            return null;
        int len = 0;
        try {
            // The header must be plain digits, for example "0012" gives 12. Spaces or letters make
            // parseInt fail, and a parsed negative such as "-001" is rejected below; both cases
            // return null.
            len = Integer.parseInt(new String(lenBuf));
        } catch (Exception e) {
            System.out.println("Fatal error in FixedStringInputProcessor comm processor! read a invalid package!");
            return null;
        }
        if (len < 0) {
            System.out.println("Fatal error in FixedStringInputProcessor comm processor! read a invalid package!");
            return null;
        }
        // A header of "0000" yields an empty body, because readBytes returns at once when len is
        // 0.
        byte[] buf = new byte[len];
        readLen = readBytes(in, buf, 0, len);
        return buf;
    }
    
    private int readBytes(InputStream in, byte[] buf, int offset, int len) throws IOException {
        int readLen = 0, count;
        while (readLen < len) {
            // Loops because one read may return fewer bytes than requested. A return of 0, or end
            // of stream (-1), before the buffer is full is treated as a closed socket.
            count = in.read(buf, offset + readLen, len - readLen);
            if (count == 0 || count == -1)
                throw new IOException("Socket was closed!");
            readLen += count;
        }
        return readLen;
    }

    /**
     * @see com.obmerex.echannels.services.tcpip.InputProcessor#wrapeMessagePackage(byte[])
     */
    public byte[] wrapeMessagePackage(byte[] msg) {
    	int len = msg.length;
    	byte[] buf = new byte[len + lenHeadLen];
    	for(int i=0; i<lenHeadLen; i++)
    		buf[i] = '0';
    	String lenStr = String.valueOf(len);
    	// Right-aligns the digits over the zero-filled header, so length 7 gives "0007". A length
    	// of more than 4 digits makes the start offset negative, and arraycopy throws.
    	System.arraycopy(lenStr.getBytes(), 0, buf, lenHeadLen - lenStr.length(), lenStr.length());
    	System.arraycopy(msg, 0, buf, lenHeadLen, len);
    	return buf;
    }
}
