/*
 * Stand-in for the com.zmc library's ListDataModel, which can't be had: a Swing ListModel over a
 * Vector with the members this project calls.
 */
package com.zmc.datamodel;

import java.util.Vector;

import javax.swing.AbstractListModel;

public class ListDataModel extends AbstractListModel {
	private Vector items = new Vector();

	public int getSize() {
		return items.size();
	}

	public Object getElementAt(int index) {
		return items.elementAt(index);
	}

	public void addItem(Object item) {
		items.addElement(item);
		fireIntervalAdded(this, items.size() - 1, items.size() - 1);
	}

	public void removeItem(int index) {
		items.removeElementAt(index);
		fireIntervalRemoved(this, index, index);
	}

	public void removeAllItem() {
		int size = items.size();
		items.removeAllElements();
		if (size > 0)
			fireIntervalRemoved(this, 0, size - 1);
	}
}
