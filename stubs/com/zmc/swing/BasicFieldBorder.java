/*
 * Stand-in for the com.zmc library's BasicFieldBorder, which can't be had: a plain lowered bevel.
 */
package com.zmc.swing;

import javax.swing.border.BevelBorder;

public class BasicFieldBorder extends BevelBorder {
	public BasicFieldBorder() {
		super(BevelBorder.LOWERED);
	}
}
