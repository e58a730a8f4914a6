/*
 * Frames messages with a four-byte ASCII decimal length prefix followed by the body; processInput
 * strips the prefix and wrapeMessagePackage adds it.
 */
package com.obmerex.icbs.dummyhost;

import com.obmerex.echannels.services.tcpip.InputProcessor;

import java.io.IOException;
import java.io.InputStream;

public class EFTInputProcessor implements InputProcessor {
	
	public EFTInputProcessor() {
		super();
	}

	public byte[] processInput(InputStream in) throws IOException {
		byte[] lenBuf = new byte[4];
		int readLen = readBytes(in,lenBuf,0,4);
		if(readLen != 4)
			return null;
		int len = 0;
		try{
			// A prefix that is not a decimal number, or is negative, is reported and yields null
			// instead of a body.
			len = Integer.parseInt(new String(lenBuf));
		}catch(Exception e){
			System.out.println("Fatal error in EFTInputProcessor comm processor! read a invalid package!");
			return null;
		}
		
		if(len < 0){
			System.out.println("Fatal error in EFTInputProcessor comm processor! read a invalid package!");
			return null;
		}
		byte[] buf = new byte[len];
		readLen = readBytes(in,buf,0,len);
		return buf;
	}
	
	private int readBytes(InputStream in,byte[] buf,int offset,int len) throws IOException{
		int readLen = 0;
		// Loops because one read may return fewer bytes; a return of zero or -1 counts as a closed
		// socket.
		while(readLen < len){
			int ll = in.read(buf,offset+readLen,len - readLen);
			if(ll == 0 || ll == -1)
				throw new IOException("Socket was closed!");
			readLen += ll;
		}
		return readLen;
	}

	public byte[] wrapeMessagePackage(byte[] msg) {
		int len = msg.length;
		byte[] buf = new byte[len +4];
		for(int i = 0; i <4; i++)
			buf[i] = '0';
		String lenStr = String.valueOf(len);
		// Digits are right-aligned over the '0' fill, so a 57-byte body gets 0057; bodies over
		// 9999 bytes make the offset negative and arraycopy throws.
		System.arraycopy(lenStr.getBytes(), 0, buf, 4 - lenStr.length(),lenStr.length());
		System.arraycopy(msg,0, buf,4, len);
		return buf;
	}

}
