/*
 * Handles each framed request by logging it, building an EFTMessage from it, then logging and
 * returning that message's bytes as the reply.
 */
package com.obmerex.icbs.dummyhost;

import com.obmerex.echannels.services.tcpip.PackageProcessor;
import com.obmerex.eft.*;

import java.io.OutputStream;

public class EFTPackageProcessor implements PackageProcessor {
	static String[] resCodes;
	public EFTPackageProcessor() {
		super();
	}

	public byte[] processNewPackage(byte[] msg, OutputStream out) {
		EFTMessage eftMsg = new EFTMessage(msg);
		DummyICBSEFT.showMessage("Req Data:");
		DummyICBSEFT.showMessage(msg);
			msg = eftMsg.getMessageBytes();
		DummyICBSEFT.showMessage("Rep Data:");
		DummyICBSEFT.showMessage(msg);
		
		return msg;
	}

}
