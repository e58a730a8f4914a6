/*
 * Answers a request with the contents of a canned file chosen by a 4-character transaction code.
 * Each file's bytes are cached in a Hashtable keyed by file name.
 */
package com.obmerex.tcpip.dummyhost;

import com.obmerex.echannels.services.tcpip.PackageProcessor;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.Hashtable;

public class TCPIPPackageProcessor implements PackageProcessor {
	
	/**
	 * Requests containing <gbEbanking> take the code from just after the <busiNo> tag; other
	 * requests take it from characters 20 to 23.
	 */
	private String trxCodeTag = "busiNo";
	private int trxCodeLen = 4;
	private int trxCodeBeginIdx = 20;
	private Hashtable trxFileContents = new Hashtable();
	public TCPIPPackageProcessor() {
	}
	/* (non-Javadoc)
	 * @see com.obmerex.echannels.services.tcpip.PackageProcessor#processNewPackage(byte[], java.io.OutputStream)
	 */
	public byte[] processNewPackage(byte[] msg, OutputStream out) {
		try {
			String trxCode;
			String reqMsg = new String(msg);
			String fileName;
			
			if (reqMsg.indexOf("<gbEbanking>") != -1) {
				int idx = reqMsg.indexOf('<' + trxCodeTag + '>');
				if (idx == -1) {
					System.out.println("Invalid request package!\n" + reqMsg);
					// When the tag is missing, the request bytes themselves are returned as the
					// reply.
					return msg;
				}
				// The code starts after the tag name plus its two angle brackets. For example,
				// "<busiNo>1001" gives "1001" and the file 1001.xml, which is read relative to the
				// working directory.
				trxCode = reqMsg.substring(idx+trxCodeTag.length()+2, idx+trxCodeTag.length()+2+trxCodeLen);
				fileName = trxCode + ".xml";
			}else{
				trxCode = reqMsg.substring(trxCodeBeginIdx, trxCodeBeginIdx+trxCodeLen);
				fileName = trxCode + ".txt";
			}
			byte[] retPkg = null;
			retPkg = (byte[])trxFileContents.get(fileName);
			// A cached file is served without being read again, so edits made to it after the
			// first request are not seen for the life of this instance.
			if (retPkg != null)
				return retPkg;
			FileInputStream fi = new FileInputStream(fileName);
			int fileLen = fi.available();
			byte[] content = new byte[fileLen];
			fi.read(content);
			fi.close();
			trxFileContents.put(fileName, content);
			return content;
		}catch(Exception e) {
			System.out.println(e);
			return null;
		}
	}
}
