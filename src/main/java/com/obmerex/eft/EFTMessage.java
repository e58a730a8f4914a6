package com.obmerex.eft;

/**
 * One EFT package as it was read from the wire.
 */
public class EFTMessage {
	private byte[] messageBytes;

	public EFTMessage(byte[] messageBytes) {
		this.messageBytes = messageBytes;
	}

	public byte[] getMessageBytes() {
		return messageBytes;
	}
}
