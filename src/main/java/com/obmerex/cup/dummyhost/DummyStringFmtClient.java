/*
 * A Swing tool that builds a request from a head panel and a list of named string fields, previews
 * it as hex and text, sends it over a fresh HostConnection on each click and shows the reply the
 * same way. Each change to the field list goes through addDataField, updateCurrentFieldValue,
 * deleteDataField or loadFromFile, and each of these ends by rebuilding the preview through
 * showRequestData. packageMessage is the one place that assembles bytes: getHeadPkg lays out the
 * head from the text fields, and each StringFieldInfo appends its value with fmt. The sequence
 * number field is state shared by preview, send and save, and only a send advances it. The head
 * and the field list can be saved to, and loaded from, a text file with a head line, a
 * [FieldValues] section and an #END# marker.
 */
package com.obmerex.cup.dummyhost;

import com.obmerex.echannels.services.tcpip.HostConnection;
import com.obmerex.echannels.services.tcpip.InputProcessor;
import com.obmerex.tcpip.dummyhost.InputStreamProcessor;
import com.obmerex.util.convertor.StringConvertor;
import com.zmc.datamodel.ListDataModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Sends a request made of a fixed head and delimited fields to a host, framed with 4 ASCII digits
 * of length by InputStreamProcessor, and shows the reply. The fields vector and dataModel hold the
 * same StringFieldInfo entries in the same order, so a list row is also an index into fields.
 * The head is headLen = 40 bytes of items, each left-aligned and filled with spaces to its width:
 * <pre>
 *  offset width item
 *   0     4    channel           (channelField)
 *   4     8    terminal          (terminalField)
 *  12     8    sequence number   (seqNoField, zero-filled digits)
 *  20     4    transaction code  (trxCodeField, where TCPIPPackageProcessor reads it)
 *  24     8    branch            (branchField)
 *  32     8    teller            (tellerField)
 * </pre>
 * Each field follows as its value and the 0x01 delimiter.
 */
public class DummyStringFmtClient extends JFrame {

	/**
	 * Field entries in send order. Index i here is row i of dataModel and dataList, which is how
	 * the selection handlers find the entry to read or change.
	 */
	private Vector fields;
	private ListDataModel dataModel;
	/**
	 * Read from the host and port fields on each send; nothing else uses them.
	 */
	private String hostAddr;
	private int port;
	private int headLen;
	/**
	 * Replaced on every send and closed in sendRequest's finally block, so no connection outlives
	 * one request.
	 */
	private HostConnection tcpipConnection;
	/**
	 * Created once in initialize and handed to every HostConnection that sendRequest opens.
	 */
	private InputProcessor inputProcessor;

	/**
	 * Each component field starts null and is built on the first call to its getter, so later
	 * calls return the same instance that is already placed in the layout.
	 */
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JTextField portField = null;
	private JButton sendButton = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JTextField valueField = null;
	private JButton addButton = null;
	private JButton deleteButton = null;
	private JButton saveButton = null;
	private JButton loadButton = null;
	private JSplitPane jSplitPane = null;
	private JPanel jPanel1 = null;
	private JPanel jPanel2 = null;
	private JPanel jPanel3 = null;
	private JPanel jPanel4 = null;
	private JTextArea responseTextArea = null;
	private JLabel jLabel4 = null;
	private JLabel jLabel5 = null;
	private JTextField hostField = null;
	private JPanel jPanel5 = null;
	private JSplitPane jSplitPane1 = null;
	private JList dataList = null;
	private JTextArea requestTextArea = null;
	private JScrollPane jScrollPane = null;
	private JScrollPane jScrollPane1 = null;
	private JScrollPane jScrollPane2 = null;
	private JLabel jLabel6 = null;
	private JTextField fieldNameField = null;
	private JLabel jLabel7 = null;
	private JTextField trxCodeField = null;
	private JButton updateButton = null;
	private JLabel jLabel8 = null;
	private JTextField seqNoField = null;
	private JTextField channelField = null;
	private JLabel jLabel9 = null;
	private JTextField terminalField = null;
	private JLabel jLabel10 = null;
	private JTextField branchField = null;
	private JLabel jLabel11 = null;
	private JTextField tellerField = null;

	/** Widths of the head items, in the order getHeadItemFields gives them. */
	private static final int[] headItemLens = {4, 8, 8, 4, 8, 8};

	/**
	 * Opens the window and ends the process when it closes. The insets are read after show(), once
	 * the frame is displayable, and added to the size so that the 800x600 set in initialize goes
	 * to the content.
	 */
	public static void main(String[] args) {
		try {
			DummyStringFmtClient thisClass = new DummyStringFmtClient();
			thisClass.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			thisClass.show();
			Insets insets = thisClass.getInsets();
			thisClass.setSize(thisClass.getWidth() + insets.left + insets.right, thisClass.getHeight() + insets.top + insets.bottom);
			thisClass.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JFrame");
			exception.printStackTrace(System.out);
		}
	}

	public DummyStringFmtClient() {
		super((GraphicsConfiguration) null);
		initialize();
	}

	private void initialize() {
		fields = new Vector(10);
		dataModel = new ListDataModel();
		inputProcessor = new InputStreamProcessor();
		// headLen is the sum of headItemLens, 4+8+8+4+8+8 = 40. packageMessage and getHeadPkg size
		// the head with it, so changing one width moves every later offset.
		headLen = 0;
		for (int i = 0; i < headItemLens.length; i++)
			headLen += headItemLens[i];
		this.setSize(800, 600);
		this.setContentPane(getJContentPane());
		this.setTitle("Dummy String Format Client");
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.NORTH);
			jContentPane.add(getJSplitPane(), BorderLayout.CENTER);
			jContentPane.add(getJPanel1(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			// Absolute layout: each child is placed by its own setBounds values.
			jPanel.setLayout(null);
			jPanel.add(getJLabel(), null);
			jPanel.add(getHostField(), null);
			jPanel.add(getJLabel1(), null);
			jPanel.add(getPortField(), null);
			jPanel.add(getSendButton(), null);
			jPanel.add(getSaveButton(), null);
			jPanel.add(getLoadButton(), null);
			jPanel.add(getJPanel5(), null);
			jPanel.add(getJPanel4(), null);
			// The preferred height of 200 leaves room for the head panel (y 42 + 85 = 127) and the
			// field panel (y 132 + 55 = 187) below the top row.
			jPanel.setPreferredSize(new Dimension(10, 200));
		}
		return jPanel;
	}

	private JLabel getJLabel() {
		if (jLabel == null) {
			jLabel = new JLabel();
			jLabel.setBounds(10, 10, 45, 22);
			jLabel.setText("Host:");
		}
		return jLabel;
	}

	private JTextField getHostField() {
		if (hostField == null) {
			hostField = new JTextField();
			hostField.setBounds(55, 10, 150, 22);
			hostField.setName("HostField");
			hostField.setText("127.0.0.1");
		}
		return hostField;
	}

	private JLabel getJLabel1() {
		if (jLabel1 == null) {
			jLabel1 = new JLabel();
			jLabel1.setBounds(220, 10, 40, 22);
			jLabel1.setText("Port:");
		}
		return jLabel1;
	}

	private JTextField getPortField() {
		if (portField == null) {
			// Starts empty, so a send before a port is typed stops at the parse in sendRequest
			// with a message.
			portField = new JTextField();
			portField.setBounds(260, 10, 80, 22);
			portField.setName("PortField");
		}
		return portField;
	}

	private JButton getSendButton() {
		if (sendButton == null) {
			sendButton = new JButton();
			sendButton.setBounds(360, 8, 85, 25);
			sendButton.setText("Send");
			sendButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					sendRequest();
				}
			});
		}
		return sendButton;
	}

	private JLabel getJLabel2() {
		if (jLabel2 == null) {
			jLabel2 = new JLabel();
			jLabel2.setBounds(10, 20, 85, 22);
			jLabel2.setText("Field Name:");
		}
		return jLabel2;
	}

	private JLabel getJLabel3() {
		if (jLabel3 == null) {
			jLabel3 = new JLabel();
			jLabel3.setBounds(250, 20, 50, 22);
			jLabel3.setText("Value:");
		}
		return jLabel3;
	}

	private JTextField getValueField() {
		if (valueField == null) {
			valueField = new JTextField();
			valueField.setBounds(300, 20, 170, 22);
			valueField.setName("ValueField");
		}
		return valueField;
	}

	private JButton getAddButton() {
		if (addButton == null) {
			addButton = new JButton();
			addButton.setBounds(480, 18, 80, 25);
			addButton.setText("Add");
			addButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addDataField();
				}
			});
		}
		return addButton;
	}

	private JButton getDeleteButton() {
		if (deleteButton == null) {
			deleteButton = new JButton();
			deleteButton.setBounds(662, 18, 92, 25);
			deleteButton.setText("Delete");
			deleteButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					deleteDataField();
				}
			});
		}
		return deleteButton;
	}

	private JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton();
			saveButton.setBounds(460, 8, 85, 25);
			saveButton.setText("Save");
			saveButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					saveToFile();
				}
			});
		}
		return saveButton;
	}

	private JButton getLoadButton() {
		if (loadButton == null) {
			loadButton = new JButton();
			loadButton.setBounds(560, 8, 85, 25);
			loadButton.setText("Load");
			loadButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					loadFromFile();
				}
			});
		}
		return loadButton;
	}

	private JSplitPane getJSplitPane() {
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			jSplitPane.setLeftComponent(getJPanel2());
			jSplitPane.setRightComponent(getJPanel3());
			jSplitPane.setDividerLocation(390);
		}
		return jSplitPane;
	}

	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setPreferredSize(new Dimension(10, 25));
			jPanel1.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
		}
		return jPanel1;
	}

	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			jPanel2 = new JPanel();
			jPanel2.setLayout(new BorderLayout());
			jPanel2.add(getJLabel4(), BorderLayout.NORTH);
			jPanel2.add(getJSplitPane1(), BorderLayout.CENTER);
		}
		return jPanel2;
	}

	private JPanel getJPanel3() {
		if (jPanel3 == null) {
			jPanel3 = new JPanel();
			jPanel3.setLayout(new BorderLayout());
			jPanel3.add(getJLabel5(), BorderLayout.NORTH);
			jPanel3.add(getJScrollPane(), BorderLayout.CENTER);
		}
		return jPanel3;
	}

	private JPanel getJPanel4() {
		if (jPanel4 == null) {
			// The field editor: name and value of one field and the buttons that change the list.
			jPanel4 = new JPanel();
			jPanel4.setLayout(null);
			jPanel4.setBounds(10, 132, 765, 55);
			jPanel4.setBorder(BorderFactory.createTitledBorder("Field"));
			jPanel4.add(getJLabel2(), null);
			jPanel4.add(getFieldNameField(), null);
			jPanel4.add(getJLabel3(), null);
			jPanel4.add(getValueField(), null);
			jPanel4.add(getAddButton(), null);
			jPanel4.add(getUpdateButton(), null);
			jPanel4.add(getDeleteButton(), null);
		}
		return jPanel4;
	}

	private JTextArea getResponseTextArea() {
		if (responseTextArea == null) {
			responseTextArea = new JTextArea();
			responseTextArea.setName("ResponseTextArea");
			responseTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
		}
		return responseTextArea;
	}

	private JLabel getJLabel4() {
		if (jLabel4 == null) {
			jLabel4 = new JLabel();
			jLabel4.setText("Request Data");
			jLabel4.setPreferredSize(new Dimension(87, 25));
		}
		return jLabel4;
	}

	private JLabel getJLabel5() {
		if (jLabel5 == null) {
			jLabel5 = new JLabel();
			jLabel5.setText("Response Data");
			jLabel5.setPreferredSize(new Dimension(98, 25));
		}
		return jLabel5;
	}

	private JTextField getFieldNameField() {
		if (fieldNameField == null) {
			fieldNameField = new JTextField();
			fieldNameField.setBounds(95, 20, 140, 22);
			fieldNameField.setName("FieldNameField");
		}
		return fieldNameField;
	}

	private JPanel getJPanel5() {
		if (jPanel5 == null) {
			// The head items, laid out in getHeadPkg in the order given at the top of the class.
			jPanel5 = new JPanel();
			jPanel5.setLayout(null);
			jPanel5.setBounds(10, 42, 765, 85);
			jPanel5.setBorder(BorderFactory.createTitledBorder("Head"));
			jPanel5.add(getJLabel6(), null);
			jPanel5.add(getChannelField(), null);
			jPanel5.add(getJLabel9(), null);
			jPanel5.add(getTerminalField(), null);
			jPanel5.add(getJLabel8(), null);
			jPanel5.add(getSeqNoField(), null);
			jPanel5.add(getJLabel7(), null);
			jPanel5.add(getTrxCodeField(), null);
			jPanel5.add(getJLabel10(), null);
			jPanel5.add(getBranchField(), null);
			jPanel5.add(getJLabel11(), null);
			jPanel5.add(getTellerField(), null);
		}
		return jPanel5;
	}

	private JSplitPane getJSplitPane1() {
		if (jSplitPane1 == null) {
			// Field list on top, first 120 pixels, with the request preview below it.
			jSplitPane1 = new JSplitPane();
			jSplitPane1.setTopComponent(getJScrollPane2());
			jSplitPane1.setBottomComponent(getJScrollPane1());
			jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane1.setDividerLocation(120);
		}
		return jSplitPane1;
	}

	private JList getDataList() {
		if (dataList == null) {
			dataList = new JList();
			dataList.setName("DataList");
			dataList.setModel(dataModel);
			// Called on each selection change; the handler reads fields by the selected row.
			dataList.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					dataListSelectionChanged();
				}
			});
		}
		return dataList;
	}

	private JTextArea getRequestTextArea() {
		if (requestTextArea == null) {
			requestTextArea = new JTextArea();
			requestTextArea.setName("RequestTextArea");
			requestTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
		}
		return requestTextArea;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getResponseTextArea());
		}
		return jScrollPane;
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getRequestTextArea());
		}
		return jScrollPane1;
	}

	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getDataList());
		}
		return jScrollPane2;
	}

	private JLabel getJLabel6() {
		if (jLabel6 == null) {
			jLabel6 = new JLabel();
			jLabel6.setBounds(10, 20, 75, 22);
			jLabel6.setText("Channel:");
		}
		return jLabel6;
	}

	/**
	 * Reads host and port, refreshes the preview, then connects, sends the packaged request with
	 * the sequence advanced and shows the reply. A port that is not an integer, such as an empty
	 * field, stops here with a message and nothing is sent. Any later exception, including a
	 * failed connect or a non-numeric sequence number, is printed and written to the response
	 * area.
	 */
	private void sendRequest() {
		hostAddr = getHostField().getText();
		try {
			port = Integer.parseInt(getPortField().getText());
		} catch (Exception e) {
			getResponseTextArea().setText("please input proper port!");
			return;
		}
		try {
			// The preview uses packageMessage(false), so the bytes shown carry the same sequence
			// number as the bytes sent next.
			showRequestData();
			tcpipConnection = new HostConnection(hostAddr, port, inputProcessor);
			try {
				// The sequence number advances only once the host has accepted the connection.
				showResponseData(tcpipConnection.sendPackage(packageMessage(true)));
			} finally {
				// Runs whether the send succeeded or threw, so the connection is closed before the
				// catch below reports an error.
				tcpipConnection.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			getResponseTextArea().setText("Exception:" + e);
		}
	}

	private void showResponseData(byte[] repData) {
		// processInput gives null for a reply whose length head is not a number.
		if (repData == null) {
			getResponseTextArea().setText("No return!");
			return;
		}
		// Hex form first, then the same bytes as text in the default charset appended after it.
		// The caret reset keeps the view at the start of the hex.
		getResponseTextArea().setText(StringConvertor.ByteToHexString(repData));
		getResponseTextArea().append(new String(repData));
		getResponseTextArea().setCaretPosition(0);
	}

	/**
	 * Returns the head and the fields as one array; with incSeq true, the sequence field is
	 * advanced as a side effect of building the head. Example: two fields with values "ab" and
	 * "xyz" give 40 + (2+1) + (3+1) = 47 bytes, and no fields give the 40-byte head alone.
	 */
	private byte[] packageMessage(boolean incSeq) {
		byte[] head = getHeadPkg(incSeq);
		// Sized the way fmt counts: the value's bytes plus one delimiter.
		int len = headLen;
		for (int i = 0; i < fields.size(); i++)
			len += ((StringFieldInfo) fields.elementAt(i)).fieldValue.getBytes().length + 1;
		byte[] pkg = new byte[len];
		System.arraycopy(head, 0, pkg, 0, headLen);
		int offset = headLen;
		// fmt writes one field at offset, and its return value is where the next field starts.
		for (int i = 0; i < fields.size(); i++)
			offset = ((StringFieldInfo) fields.elementAt(i)).fmt(pkg, offset);
		return pkg;
	}

	/**
	 * Builds the 40-byte head from the six text fields. The sequence number is parsed, then
	 * zero-filled on the left to 8 digits, so "42" becomes "00000042". A value of more than 8
	 * digits is cut to its first 8 by the copy below.
	 */
	private byte[] getHeadPkg(boolean incSeq) {
		// A sequence number that is not a number throws NumberFormatException to the caller.
		int seq = Integer.parseInt(getSeqNoField().getText().trim());
		String seqStr = String.valueOf(seq);
		while (seqStr.length() < 8)
			seqStr = "0" + seqStr;
		// The head starts as all spaces, so a short or empty item leaves the rest of its width
		// blank.
		byte[] head = new byte[headLen];
		for (int i = 0; i < headLen; i++)
			head[i] = ' ';
		JTextField[] items = getHeadItemFields();
		int offset = 0;
		for (int i = 0; i < items.length; i++) {
			// Each item is left-aligned in its width; a longer text is cut.
			byte[] item = (items[i] == getSeqNoField() ? seqStr : items[i].getText()).getBytes();
			// getBytes uses the default charset, so widths count bytes, not characters, and a cut
			// can fall inside a multibyte character.
			System.arraycopy(item, 0, head, offset, Math.min(item.length, headItemLens[i]));
			offset += headItemLens[i];
		}
		// The field gets seq + 1 without zero fill, after the head already holds seq; the next
		// parse accepts either form.
		if (incSeq)
			getSeqNoField().setText(String.valueOf(seq + 1));
		return head;
	}

	/**
	 * The text fields of the head items in head order; headItemLens gives their widths.
	 */
	private JTextField[] getHeadItemFields() {
		// This order must match headItemLens, because getHeadPkg and loadFromFile pair index i of
		// this array with width i.
		return new JTextField[] {getChannelField(), getTerminalField(), getSeqNoField(), getTrxCodeField(), getBranchField(), getTellerField()};
	}

	/**
	 * Rebuilds the preview from the current head and fields without touching the sequence number.
	 * Any failure, such as a sequence number that is not a number, is only printed, and the
	 * previous preview stays.
	 */
	private void showRequestData() {
		try {
			byte[] rawVal = packageMessage(false);
			getRequestTextArea().setText(StringConvertor.ByteToHexString(rawVal));
			getRequestTextArea().append(new String(rawVal));
			getRequestTextArea().setCaretPosition(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends a new entry to fields and dataModel together, which keeps their indexes aligned.
	 * Names are not checked, so duplicate and empty names are accepted.
	 */
	private void addDataField() {
		StringFieldInfo info = new StringFieldInfo();
		info.fieldName = getFieldNameField().getText();
		info.fieldValue = getValueField().getText();
		fields.addElement(info);
		dataModel.addItem(info);
		showRequestData();
	}

	/**
	 * Removes the selected row. With no selection (index -1), nothing changes.
	 */
	private void deleteDataField() {
		int idx = getDataList().getSelectedIndex();
		if (idx == -1)
			return;
		// fields goes first: removing the row fires a selection change that reads fields.
		fields.removeElementAt(idx);
		dataModel.removeItem(idx);
		showRequestData();
	}

	private JLabel getJLabel7() {
		if (jLabel7 == null) {
			jLabel7 = new JLabel();
			jLabel7.setBounds(10, 48, 75, 22);
			jLabel7.setText("Trx Code:");
		}
		return jLabel7;
	}

	private JTextField getTrxCodeField() {
		if (trxCodeField == null) {
			trxCodeField = new JTextField();
			trxCodeField.setBounds(85, 48, 60, 22);
			trxCodeField.setName("TrxCodeField");
		}
		return trxCodeField;
	}

	/**
	 * Copies the selected entry's name and value into the editor fields so that Update can change
	 * them. An index of -1, as when the selection is cleared, leaves the editor as it is.
	 */
	public void dataListSelectionChanged() {
		int idx = getDataList().getSelectedIndex();
		if (idx == -1)
			return;
		StringFieldInfo info = (StringFieldInfo) fields.elementAt(idx);
		getFieldNameField().setText(info.fieldName);
		getValueField().setText(info.fieldValue);
	}

	/**
	 * Changes only the value of the selected entry; the name in the editor is ignored, so a rename
	 * needs a delete and an add. The entry is changed in place, and dataModel holds the same
	 * object, so a repaint redraws the row from it.
	 */
	private void updateCurrentFieldValue() {
		int idx = getDataList().getSelectedIndex();
		if (idx == -1)
			return;
		StringFieldInfo info = (StringFieldInfo) fields.elementAt(idx);
		info.fieldValue = getValueField().getText();
		getDataList().repaint();
		showRequestData();
	}

	private JButton getUpdateButton() {
		if (updateButton == null) {
			updateButton = new JButton();
			updateButton.setBounds(565, 18, 92, 25);
			updateButton.setText("Update");
			updateButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					updateCurrentFieldValue();
				}
			});
		}
		return updateButton;
	}

	/**
	 * Writes the file that loadFromFile reads: "head=" and the 40 head characters on one line, a
	 * "[FieldValues]" line, one name=value line per entry in list order, and "#END#". A cancelled
	 * dialog writes nothing, and write errors are only printed.
	 */
	private void saveToFile() {
		JFileChooser dlg = new JFileChooser();
		int ret = dlg.showSaveDialog(this);
		if (ret != JFileChooser.APPROVE_OPTION)
			return;
		try {
			// The head line holds the head as it will be sent next, so the items keep their widths.
			FileWriter fw = new FileWriter(dlg.getSelectedFile());
			fw.write("head=");
			// getHeadPkg throws on a non-numeric sequence number, which ends the save in the catch
			// after the file has already been created.
			fw.write(new String(getHeadPkg(false)));
			fw.write("\n[FieldValues]\n");
			for (int i = 0; i < fields.size(); i++) {
				StringFieldInfo field = (StringFieldInfo) fields.elementAt(i);
				fw.write(field.fieldName + "=" + field.fieldValue + "\n");
			}
			fw.write("#END#\n");
			fw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the saved format in three passes over one reader: it finds the head line, then skips
	 * to [FieldValues], then reads name=value lines until #END#. The list is cleared before the
	 * file is opened, so a failed read leaves it empty. In every pass, lines that start with # or
	 * are shorter than 3 characters are skipped.
	 */
	private void loadFromFile() {
		JFileChooser dlg = new JFileChooser();
		int ret = dlg.showOpenDialog(this);
		if (ret != JFileChooser.APPROVE_OPTION)
			return;
		dataModel.removeAllItem();
		fields.removeAllElements();
		// The same sections and skip rules as NewCUPOperationDlg.loadFromFile; the head line is cut
		// back into its items at their offsets.
		try (FileReader fr = new FileReader(dlg.getSelectedFile())) {
			BufferedReader br = new BufferedReader(fr);
			String aLine;
			while ((aLine = br.readLine()) != null) {
				if (aLine.startsWith("#"))
					continue;
				if (aLine.length() < 3)
					continue;
				if (aLine.startsWith("head=")) {
					String head = aLine.substring(5);
					JTextField[] items = getHeadItemFields();
					int offset = 0;
					for (int i = 0; i < items.length; i++) {
						// The head line must carry all 40 characters after "head="; a shorter one
						// throws, and the load ends in the catch with no fields. trim drops the
						// space fill, so "AB  " in a 4-wide item gives "AB", while the sequence
						// "00000042" stays as it is and later parses to 42.
						items[i].setText(head.substring(offset, offset + headItemLens[i]).trim());
						offset += headItemLens[i];
					}
					// Stops at the first head line. If there is none, this pass reads to the end
					// of the file and the later passes find nothing.
					break;
				}
			}
			while ((aLine = br.readLine()) != null) {
				if (aLine.startsWith("#"))
					continue;
				if (aLine.length() < 3)
					continue;
				if (aLine.startsWith("[FieldValues]"))
					break;
			}
			while ((aLine = br.readLine()) != null) {
				if (aLine.compareTo("#END#") == 0)
					break;
				if (aLine.startsWith("#"))
					continue;
				// A line shorter than 3 characters is skipped, so "a=" is dropped while "a=b" is
				// kept.
				if (aLine.length() < 3)
					continue;
				// Split at the first '=', so a value may hold '=' but a name may not.
				int idx = aLine.indexOf('=');
				// A line with no '=' ends the field section just as #END# would.
				if (idx < 0)
					break;
				StringFieldInfo field = new StringFieldInfo();
				field.fieldName = aLine.substring(0, idx);
				field.fieldValue = aLine.substring(idx + 1);
				fields.addElement(field);
				dataModel.addItem(field);
			}
			showRequestData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private JLabel getJLabel8() {
		if (jLabel8 == null) {
			jLabel8 = new JLabel();
			jLabel8.setBounds(450, 20, 60, 22);
			jLabel8.setText("Seq No:");
		}
		return jLabel8;
	}

	private JTextField getSeqNoField() {
		if (seqNoField == null) {
			seqNoField = new JTextField();
			seqNoField.setBounds(510, 20, 100, 22);
			seqNoField.setName("SeqNoField");
			// Starts at "1", so the first request sent carries "00000001" and the field then shows
			// 2.
			seqNoField.setText("1");
		}
		return seqNoField;
	}

	private JTextField getChannelField() {
		if (channelField == null) {
			channelField = new JTextField();
			channelField.setBounds(85, 20, 60, 22);
			channelField.setName("ChannelField");
		}
		return channelField;
	}

	private JLabel getJLabel9() {
		if (jLabel9 == null) {
			jLabel9 = new JLabel();
			jLabel9.setBounds(190, 20, 75, 22);
			jLabel9.setText("Terminal:");
		}
		return jLabel9;
	}

	private JTextField getTerminalField() {
		if (terminalField == null) {
			terminalField = new JTextField();
			terminalField.setBounds(265, 20, 100, 22);
			terminalField.setName("TerminalField");
		}
		return terminalField;
	}

	private JLabel getJLabel10() {
		if (jLabel10 == null) {
			jLabel10 = new JLabel();
			jLabel10.setBounds(190, 48, 75, 22);
			jLabel10.setText("Branch:");
		}
		return jLabel10;
	}

	private JTextField getBranchField() {
		if (branchField == null) {
			branchField = new JTextField();
			branchField.setBounds(265, 48, 100, 22);
			branchField.setName("BranchField");
		}
		return branchField;
	}

	private JLabel getJLabel11() {
		if (jLabel11 == null) {
			jLabel11 = new JLabel();
			jLabel11.setBounds(450, 48, 60, 22);
			jLabel11.setText("Teller:");
		}
		return jLabel11;
	}

	private JTextField getTellerField() {
		if (tellerField == null) {
			tellerField = new JTextField();
			tellerField.setBounds(510, 48, 100, 22);
			tellerField.setName("TellerField");
		}
		return tellerField;
	}

}
