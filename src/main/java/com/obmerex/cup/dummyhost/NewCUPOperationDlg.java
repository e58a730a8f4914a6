/*
 * Provides a Swing dialog for composing an ISO 8583 request one field at a time and showing the
 * packed result. The user enters a message type, picks a field in the combo box, types a value,
 * and then adds, updates or deletes it. Each change goes into both the fields vector, which the
 * list shows through dataModel, and iso8583Package; showRequestData then repacks the message and
 * shows its hex and text dump. Load and Save use a line format of MsgType=, head=, [FieldValues],
 * number=value lines and #END#. OK sets isOK and disposes the dialog, after which a caller reads
 * getRequestMsg; only the no-argument and single-Frame constructors run initialize, which builds
 * the layout and wires the listeners.
 */
package com.obmerex.cup.dummyhost;

import com.obmerex.echannels.format.ISO8583Package;
import com.obmerex.util.convertor.StringConvertor;
import com.zmc.datamodel.ListDataModel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionListener;

public class NewCUPOperationDlg extends JDialog
{
	private JButton ivjAddButton = null;
	private JComboBox ivjDataFieldSelector = null;
	private JList ivjDataList = null;
	private JTextArea ivjDataTextArea = null;
	private JButton ivjDeleteButton = null;
	private JPanel ivjJDialogContentPane = null;
	private JLabel ivjJLabel1 = null;
	private JLabel ivjJLabel2 = null;
	private JLabel ivjJLabel3 = null;
	private JScrollPane ivjJScrollPane1 = null;
	private JTextField ivjMessageIdField = null;
	private JButton ivjOKButton = null;
	private JTextField ivjValueField = null;

   private JScrollPane ivjJScrollPane2 = null;
	
   /**
    * One handler instance receives every button and list event and dispatches on the event source.
    */
   IvjEventHandler ivjEventHandler = new IvjEventHandler();
   /**
    * Kept parallel to dataModel: element i is the entry shown at row i of the list, so a list
    * selection index is used directly as an index here; add, delete and load change both in step.
    */
   private Vector fields = new Vector(10);
   private ListDataModel dataModel = new ListDataModel();
   /**
    * Set to true only by the OK button, so after a modal showing the caller can tell OK apart from
    * a closed window.
    */
   public boolean isOK = false;
   private JPanel jPanel = null;
   private JSplitPane jSplitPane = null;
   private JSplitPane jSplitPane1 = null;
   private JScrollPane jScrollPane = null;
   private JTextArea jTextArea = null;
   private JPanel jPanel1 = null;
   private JButton loadButton = null;
   private JButton saveButton = null;

	/**
	 * The message being built; every add, update, delete and load writes into it so that packing
	 * always reflects the current list.
	 */
	private ISO8583Package iso8583Package = new ISO8583Package();
	private ISO8583Package repiso8583Package = new ISO8583Package();
	private JPanel jPanel2 = null;
	private JPanel jPanel3 = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	
	private JButton updateButton = null;
	/**
	 * Identity comparison with the getters' results works because each getter creates its
	 * component once and then returns the same cached instance.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, ListSelectionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			if (e.getSource() == NewCUPOperationDlg.this.getAddButton())
			{
				connEtoC1(e);
			}
			if (e.getSource() == NewCUPOperationDlg.this.getDeleteButton())
			{
				connEtoC2(e);
			}
			if (e.getSource() == NewCUPOperationDlg.this.getOKButton())
			{
				connEtoC3(e);
			}
			if (e.getSource() == NewCUPOperationDlg.this.getLoadButton())
			{
				loadFromFile();
			}

			if (e.getSource() == NewCUPOperationDlg.this.getSaveButton())
			{
				saveToFile();
			}
			if (e.getSource() == NewCUPOperationDlg.this.getUpdateButton() )
			{
				updateCurrentFieldValue();
			}
		}

		public void valueChanged(javax.swing.event.ListSelectionEvent e)
		{
			if (e.getSource() == NewCUPOperationDlg.this.getDataList())
			{
				connEtoC4(e);
			}
		}
	}

	public NewCUPOperationDlg()
	{
		super();
		initialize();
	}

	public NewCUPOperationDlg(Dialog owner)
	{
		super(owner);
	}

	public NewCUPOperationDlg(Dialog owner, String title)
	{
		super(owner, title);
	}

	public NewCUPOperationDlg(Dialog owner, String title, boolean modal)
	{
		super(owner, title, modal);
	}

	public NewCUPOperationDlg(Dialog owner, boolean modal)
	{
		super(owner, modal);
	}

	public NewCUPOperationDlg(Frame owner)
	{
		super(owner);
		initialize();
	}

	public NewCUPOperationDlg(Frame owner, String title)
	{
		super(owner, title);
	}

	public NewCUPOperationDlg(Frame owner, String title, boolean modal)
	{
		super(owner, title, modal);
	}

	public NewCUPOperationDlg(Frame owner, boolean modal)
	{
		super(owner, modal);
	}

	/**
	 * Does nothing when the selector has no selection. A field whose selector position idx is
	 * already in the list is rejected with a message; for example, adding position 3 twice shows
	 * the warning and leaves the list unchanged.
	 */
	public void addButton_ActionPerformed()
	{
		int idx = getDataFieldSelector().getSelectedIndex();
		if(idx == -1)
			return;

		ISO8583FieldInfo info = (ISO8583FieldInfo)getDataFieldSelector().getSelectedItem();
		for(int i = 0;i < fields.size();i ++)
		{
			ISO8583FieldInfo info1 = (ISO8583FieldInfo)fields.elementAt(i);
			if(info1.idx == info.idx)
			{
				JOptionPane.showMessageDialog(this,"You can't add same fields.");
				return;
			}
		}
		// A clone is stored so that setting its value, here or later in update, does not alter the
		// item that stays in the combo box.
		ISO8583FieldInfo aInfo = (ISO8583FieldInfo)info.clone();
		aInfo.value = getValueField().getText();
		fields.addElement(aInfo);
		dataModel.addItem(aInfo);

		// The message type is re-read from the Message ID field on every add, so an edit to that
		// field reaches the package only on the next add or load.
		iso8583Package.setMessageType(getMessageIdField().getText());
		iso8583Package.setFieldValue(aInfo.fieldIdx,aInfo.value);

		showRequestData();
	
	}

	/**
	 * Each connEtoC wrapper routes any Throwable from its handler to handleException, so an error
	 * is printed instead of propagating out of the event listener.
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.addButton_ActionPerformed();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.deleteButton_ActionPerformed();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.ActionEvent arg1)
	{
		try
		{
			this.oKButton_ActionPerformed();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC4(javax.swing.event.ListSelectionEvent arg1)
	{
		try
		{
			this.dataList_ValueChanged();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * Copies the selected entry back into the editor controls, so Update can then change its
	 * value.
	 */
	public void dataList_ValueChanged()
	{
		int idx = getDataList().getSelectedIndex();
		if(idx == -1)
			return;
		ISO8583FieldInfo info = (ISO8583FieldInfo)fields.elementAt(idx);
		getDataFieldSelector().setSelectedIndex(info.idx);
		getValueField().setText(info.value);
	}

	/**
	 * The same index is removed from dataModel and fields to keep the two aligned. Setting the
	 * package field to null then removes it from the packed message.
	 */
	public void deleteButton_ActionPerformed()
	{
		int idx = getDataList().getSelectedIndex();
		if(idx == -1)
			return;

		// The entry is read before removal because afterwards this index points at the next entry.
		ISO8583FieldInfo info = (ISO8583FieldInfo)fields.elementAt(idx);
		dataModel.removeItem(idx);
		fields.removeElementAt(idx);
		
		iso8583Package.setFieldValue(info.fieldIdx,null);
		showRequestData();
	}

	/**
	 * setText replaces any earlier content before the toString dump is appended. If packing
	 * throws, the stack trace is printed and the text area keeps its previous content.
	 */
	private void showRequestData()
	{
		try
		{
		   byte[] rawVal = iso8583Package.packageMessage();
			getDataTextArea().setText(StringConvertor.ByteToHexString(rawVal));
			getDataTextArea().append(iso8583Package.toString());
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private JButton getAddButton()
	{
		if (ivjAddButton == null)
		{
			try
			{
				ivjAddButton = new JButton();
				ivjAddButton.setBounds(655, 13, 85, 25);
				ivjAddButton.setName("AddButton");
				ivjAddButton.setText("Add");

			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjAddButton;
	}

	private JComboBox getDataFieldSelector()
	{
		if (ivjDataFieldSelector == null)
		{
			try
			{
				ivjDataFieldSelector = new JComboBox();
				ivjDataFieldSelector.setBounds(145, 40, 441, 25);
				ivjDataFieldSelector.setName("DataFieldSelector");
				// Adds one item for each entry of ISO8583FieldInfo.idxFields in order, so selector
				// position i holds getInstance(i).
				for(int i = 0;i < ISO8583FieldInfo.idxFields.length;i ++)
				{
					ISO8583FieldInfo info = ISO8583FieldInfo.getInstance(i);
					ivjDataFieldSelector.addItem(info);
				}
				ivjDataFieldSelector.setSelectedIndex(0);
				
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjDataFieldSelector;
	}

	private JList getDataList()
	{
		if (ivjDataList == null)
		{
			try
			{
				ivjDataList = new JList();
				ivjDataList.setName("DataList");
				ivjDataList.setBounds(0, 0, 262, 183);
				// Shares dataModel with the add, delete and load code, so changes there show up in
				// this list.
				ivjDataList.setModel(dataModel);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjDataList;
	}

	private JTextArea getDataTextArea()
	{
		if (ivjDataTextArea == null)
		{
			try
			{
				ivjDataTextArea = new JTextArea();
				ivjDataTextArea.setName("DataTextArea");
				ivjDataTextArea.setBounds(0, 0, 160, 120);
				Font aFont = new Font("宋体",Font.PLAIN,12);
				ivjDataTextArea.setFont(aFont);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjDataTextArea;
	}

	private JButton getDeleteButton()
	{
		if (ivjDeleteButton == null)
		{
			try
			{
				ivjDeleteButton = new JButton();
				ivjDeleteButton.setBounds(655, 49, 85, 25);
				ivjDeleteButton.setName("DeleteButton");
				ivjDeleteButton.setText("Delete");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjDeleteButton;
	}

	private JPanel getJDialogContentPane()
	{
		if (ivjJDialogContentPane == null)
		{
			try
			{
				ivjJDialogContentPane = new JPanel();
				ivjJDialogContentPane.setName("JDialogContentPane");
				ivjJDialogContentPane.setPreferredSize(new java.awt.Dimension(0, 250));
				ivjJDialogContentPane.setLayout(new java.awt.BorderLayout());
				ivjJDialogContentPane.add(getJPanel(), java.awt.BorderLayout.NORTH);
				ivjJDialogContentPane.add(getJSplitPane(), java.awt.BorderLayout.CENTER);
				ivjJDialogContentPane.add(getJPanel1(), java.awt.BorderLayout.SOUTH);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjJDialogContentPane;
	}

	private JLabel getJLabel1()
	{
		if (ivjJLabel1 == null)
		{
			try
			{
				ivjJLabel1 = new JLabel();
				ivjJLabel1.setBounds(10, 43, 122, 25);
				ivjJLabel1.setName("JLabel1");
				ivjJLabel1.setText("8583 Data Field:");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjJLabel1;
	}

	private JLabel getJLabel2()
	{
		if (ivjJLabel2 == null)
		{
			try
			{
				ivjJLabel2 = new JLabel();
				ivjJLabel2.setBounds(10, 10, 90, 25);
				ivjJLabel2.setName("JLabel2");
				ivjJLabel2.setText("Message ID:");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjJLabel2;
	}

	private JLabel getJLabel3()
	{
		if (ivjJLabel3 == null)
		{
			try
			{
				ivjJLabel3 = new JLabel();
				ivjJLabel3.setBounds(10, 75, 86, 25);
				ivjJLabel3.setName("JLabel3");
				ivjJLabel3.setText("Value:");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjJLabel3;
	}

	private JScrollPane getJScrollPane1()
	{
		if (ivjJScrollPane1 == null)
		{
			try
			{
				ivjJScrollPane1 = new JScrollPane();
				ivjJScrollPane1.setName("JScrollPane1");
				// The request hex dump written by showRequestData is displayed inside this scroll
				// pane.
				getJScrollPane1().setViewportView(getDataTextArea());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane1;
	}

	private JScrollPane getJScrollPane2()
	{
		if (ivjJScrollPane2 == null)
		{
			try
			{
				ivjJScrollPane2 = new JScrollPane();
				ivjJScrollPane2.setName("JScrollPane2");
				getJScrollPane2().setViewportView(getDataList());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane2;
	}

	private JTextField getMessageIdField()
	{
		if (ivjMessageIdField == null)
		{
			try
			{
				ivjMessageIdField = new JTextField();
				ivjMessageIdField.setBounds(146, 10, 196, 25);
				ivjMessageIdField.setName("MessageIdField");
				// Prefilled so that a first add without editing uses message type 0200.
				ivjMessageIdField.setText("0200");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjMessageIdField;
	}

	private JButton getOKButton()
	{
		if (ivjOKButton == null)
		{
			try
			{
				ivjOKButton = new JButton();
				ivjOKButton.setBounds(755, 82, 100, 25);
				ivjOKButton.setName("OKButton");
				ivjOKButton.setText("OK");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjOKButton;
	}

	/**
	 * Packs the current state on demand. It returns null when packing throws, so callers must
	 * check for null.
	 */
	public byte[] getRequestMsg()
	{
		try
		{
			return iso8583Package.packageMessage();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private JTextField getValueField()
	{
		if (ivjValueField == null)
		{
			try
			{
				ivjValueField = new JTextField();
				ivjValueField.setBounds(145, 75, 446, 25);
				ivjValueField.setName("ValueField");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjValueField;
	}

	/**
	 * Only prints the stack trace to standard output; the calling action simply ends without
	 * further effect.
	 */
	private void handleException(java.lang.Throwable exception)
	{
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");

		exception.printStackTrace(System.out);
	}

	/**
	 * Calling the getters also creates any component not yet built, so this can run before or
	 * after layout.
	 */
	private void initConnections() throws java.lang.Exception
	{
		getAddButton().addActionListener(ivjEventHandler);
		getDeleteButton().addActionListener(ivjEventHandler);
		getOKButton().addActionListener(ivjEventHandler);
		getDataList().addListSelectionListener(ivjEventHandler);
		getLoadButton().addActionListener(ivjEventHandler);
		getSaveButton().addActionListener(ivjEventHandler);
		getUpdateButton().addActionListener(ivjEventHandler);	

	}

	/**
	 * The content pane is built before initConnections registers listeners on the same cached
	 * components.
	 */
	private void initialize()
	{
		try
		{
			setName("NewCUPOperationDlg");
			setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			setSize(888, 441);
			setTitle("send new Operation to client");
			setContentPane(getJDialogContentPane());
			initConnections();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * Standalone launch: closing the window ends the JVM.
	 */
	public static void main(String[] args)
	{
		try
		{
			NewCUPOperationDlg aNewCUPOperationDlg;
			aNewCUPOperationDlg = new NewCUPOperationDlg();
			aNewCUPOperationDlg.setModal(true);
			aNewCUPOperationDlg.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
				    System.exit(0);
				};
			});
			// For a modal dialog show blocks until it is hidden, so the inset-based resize below
			// runs after it closes, and setVisible then shows it again.
			aNewCUPOperationDlg.show();
			java.awt.Insets insets = aNewCUPOperationDlg.getInsets();
			aNewCUPOperationDlg.setSize(aNewCUPOperationDlg.getWidth() + insets.left + insets.right, aNewCUPOperationDlg.getHeight() + insets.top + insets.bottom);
			aNewCUPOperationDlg.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of javax.swing.JDialog");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Accepts whatever is in the list; no validation is done before closing.
	 */
	public void oKButton_ActionPerformed()
	{
		isOK = true;
		dispose();
	}
	/**
	 * This method initializes jPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel()
	{
		if (jPanel == null)
		{
			jPanel = new JPanel();
			// A null layout means the children keep the fixed positions set by setBounds in their
			// getters.
			jPanel.setLayout(null);
			jPanel.add(getJLabel2(), null);
			jPanel.add(getMessageIdField(), null);
			jPanel.add(getJLabel1(), null);
			jPanel.add(getDataFieldSelector(), null);
			jPanel.add(getJLabel3(), null);
			jPanel.add(getValueField(), null);
			jPanel.add(getAddButton(), null);
			jPanel.add(getDeleteButton(), null);
			jPanel.add(getOKButton(), null);
			jPanel.add(getLoadButton(), null);
			jPanel.add(getSaveButton(), null);
			jPanel.add(getUpdateButton(), null);
			// The 120-pixel height reserves room for those fixed-position controls in the NORTH
			// area; BorderLayout stretches the width, so 1 has no effect.
			jPanel.setPreferredSize(new java.awt.Dimension(1,120));
		}
		return jPanel;
	}
	/**
	 * This method initializes jSplitPane
	 *
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getJSplitPane()
	{
		if (jSplitPane == null)
		{
			// The left side holds the request field list and the hex dump; the right side holds
			// the response text area.
			jSplitPane = new JSplitPane();
			jSplitPane.setLeftComponent(getJPanel2());
			jSplitPane.setRightComponent(getJPanel3());
		}
		return jSplitPane;
	}
	/**
	 * This method initializes jSplitPane1
	 *
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getJSplitPane1()
	{
		if (jSplitPane1 == null)
		{
			jSplitPane1 = new JSplitPane();
			jSplitPane1.setTopComponent(getJScrollPane2());
			jSplitPane1.setBottomComponent(getJScrollPane1());
			jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
		}
		return jSplitPane1;
	}
	/**
	 * This method initializes jScrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane()
	{
		if (jScrollPane == null)
		{
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTextArea());
		}
		return jScrollPane;
	}
	/**
	 * This method initializes jTextArea
	 *
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getJTextArea()
	{
		if (jTextArea == null)
		{
			jTextArea = new JTextArea();
		}
		return jTextArea;
	}
	/**
	 * This method initializes jPanel1
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1()
	{
		if (jPanel1 == null)
		{
			jPanel1 = new JPanel();
			jPanel1.setPreferredSize(new java.awt.Dimension(10,25));
			jPanel1.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
		}
		return jPanel1;
	}
	/**
	 * This method initializes loadButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getLoadButton()
	{
		if (loadButton == null)
		{
			loadButton = new JButton();
			loadButton.setBounds(753, 13, 101, 26);
			loadButton.setText("Load");
		}
		return loadButton;
	}
	/**
	 * This method initializes saveButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getSaveButton()
	{
		if (saveButton == null)
		{
			saveButton = new JButton();
			saveButton.setBounds(755, 48, 100, 25);
			saveButton.setText("Save");
		}
		return saveButton;
	}
	/**
	 * Clears the list, the vector and the package before reading, so the file replaces the current
	 * request rather than adding to it. The file is read in three passes: the header up to head=,
	 * then a skip to [FieldValues], then number=value lines up to #END#.
	 */
	private void loadFromFile()
	{
		JFileChooser dlg = new JFileChooser();
		
		int ret = dlg.showOpenDialog(this);
		if(ret != JFileChooser.APPROVE_OPTION)
			return;

		String fileName = dlg.getSelectedFile().toString();
		if(fileName != null)
		{
			//clear all fields
			dataModel.removeAllItem();
			fields.removeAllElements();
			iso8583Package.reset();
			try(FileReader fr = new FileReader(fileName))
			{
				BufferedReader br = new BufferedReader(fr);
				String aLine;
				// Lines that start with # or are shorter than 3 characters are skipped.
				// MsgType=0200 sets the type to 0200, taken from index 8 on. The value after head=
				// is not used.
				while((aLine = br.readLine()) != null)
				{
					if(aLine.startsWith("#"))
						continue;
					if(aLine.length() < 3)
						continue;
					if(aLine.startsWith("MsgType="))
					{
						getMessageIdField().setText(aLine.substring(8).trim());
						iso8583Package.setMessageType(getMessageIdField().getText());
						continue;
					}
					else if(aLine.startsWith("head="))
						break;
				}//while


				//skip to the field values section
				while((aLine = br.readLine()) != null)
				{
					if(aLine.startsWith("#"))
						continue;
					if(aLine.length() < 3)
						continue;
					// Any lines between head= and [FieldValues] are discarded.
					if(aLine.startsWith("[FieldValues]"))
						break;
				}

				//read fields
				while((aLine = br.readLine()) != null)
				{
					// This check must come before the # comment skip, because #END# itself starts
					// with #.
					if(aLine.compareTo("#END#") == 0)
					{
						//end tag
						break;
					}

					if(aLine.startsWith("#"))
						continue;
					if(aLine.length() < 3)
						continue;
					// Only the first = splits a line, so 4=000000001000 gives field 4 and value
					// 000000001000, and a value may itself contain =. A line without = ends
					// reading as if it were #END#.
					int idx = aLine.indexOf('=');
					if(idx < 0)
						break;
					String fieldIdxStr = aLine.substring(0,idx);
					String value = aLine.substring(idx + 1);
					// A non-numeric field number throws NumberFormatException, which the catch
					// below handles. Fields read up to that point stay in the list and the
					// package, but the hex dump is not refreshed.
					int fieldIdx = Integer.parseInt(fieldIdxStr);

					//add field
					iso8583Package.setFieldValue(fieldIdx,value);
					// The instance is looked up by ISO field number, unlike add, which uses the
					// selector position.
					ISO8583FieldInfo field = ISO8583FieldInfo.getInstanceByFieldIdx(fieldIdx);
					field.value = value;
					fields.addElement(field);
					dataModel.addItem(field);
				}//while

				showRequestData();

				fr.close();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * Writes the format that loadFromFile reads, with an empty head= line. The package dump
	 * written after #END# is never read back, because loading stops at that tag.
	 */
	private void saveToFile()
	{
		JFileChooser dlg = new JFileChooser();
		
		int ret = dlg.showOpenDialog(this);
		if(ret != JFileChooser.APPROVE_OPTION)
			return;
		String fileName = dlg.getSelectedFile().toString();
		if(fileName != null)
		{
			try
			{
				FileWriter fw = new FileWriter(fileName);
				fw.write("MsgType=");
				fw.write(getMessageIdField().getText());
				fw.write("\nhead=");
				fw.write("\n[FieldValues]\n");
				for(int i = 0;i < fields.size();i ++)
				{
					ISO8583FieldInfo field = (ISO8583FieldInfo)fields.elementAt(i);
					fw.write(field.fieldIdx + "=" + field.value + "\n");
				}
				fw.write("#END#\n");
				fw.write(iso8583Package.toString());
				
				fw.close();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	/**
	 * This method initializes jPanel2
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel2()
	{
		if (jPanel2 == null)
		{
			jPanel2 = new JPanel();
			jPanel2.setLayout(new BorderLayout());
			jPanel2.add(getJLabel(), BorderLayout.NORTH);
			jPanel2.add(getJSplitPane1(), BorderLayout.CENTER);
		}
		return jPanel2;
	}
	/**
	 * This method initializes jPanel3
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel3()
	{
		if (jPanel3 == null)
		{
			jPanel3 = new JPanel();
			jPanel3.setLayout(new BorderLayout());
			jPanel3.add(getJLabel12(), BorderLayout.NORTH);
			jPanel3.add(getJScrollPane(), BorderLayout.CENTER);
		}
		return jPanel3;
	}
	/**
	 * This method initializes jLabel
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel()
	{
		if (jLabel == null)
		{
			jLabel = new JLabel();
			jLabel.setText("Request Data");
			jLabel.setPreferredSize(new java.awt.Dimension(87,25));
		}
		return jLabel;
	}
	/**
	 * This method initializes jLabel1
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel12()
	{
		if (jLabel1 == null)
		{
			jLabel1 = new JLabel();
			jLabel1.setText("Response Data");
			jLabel1.setPreferredSize(new java.awt.Dimension(98,25));
		}
		return jLabel1;
	}
	/**
	 * This method initializes updateButton
	 * 
	 * @return javax.swing.JButton	
	 */
	private JButton getUpdateButton()
	{
		if (updateButton == null)
		{
			updateButton = new JButton();
			updateButton.setBounds(655, 83, 85, 25);
			updateButton.setText("Update");
		}
		return updateButton;
	}

	/**
	 * Changes only the value of the selected entry; its field number stays as it was even if the
	 * selector now shows another field, so changing the number needs delete and add.
	 */
	private void updateCurrentFieldValue()
	{
		int idx = getDataList().getSelectedIndex();
		if(idx == -1)
			return;
		ISO8583FieldInfo info = (ISO8583FieldInfo)fields.elementAt(idx);
		info.value = getValueField().getText();
		iso8583Package.setFieldValue(info.fieldIdx,getValueField().getText());
		showRequestData();
	}
}
