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
 *   0     4    channel           (jTextField6)
 *   4     8    terminal          (jTextField7)
 *  12     8    sequence number   (jTextField5, zero-filled digits)
 *  20     4    transaction code  (jTextField4, where TCPIPPackageProcessor reads it)
 *  24     8    branch            (jTextField8)
 *  32     8    teller            (jTextField9)
 * </pre>
 * Each field follows as its value and the 0x01 delimiter.
 */
public class DummyStringFmtClient extends JFrame {

	private Vector fields;
	private ListDataModel dataModel;
	private String hostAddr;
	private int port;
	private int headLen;
	private HostConnection tcpipConnection;
	private InputProcessor inputProcessor;

	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JTextField jTextField1 = null;
	private JButton jButton = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel3 = null;
	private JTextField jTextField2 = null;
	private JButton jButton1 = null;
	private JButton jButton2 = null;
	private JButton jButton3 = null;
	private JButton jButton4 = null;
	private JSplitPane jSplitPane = null;
	private JPanel jPanel1 = null;
	private JPanel jPanel2 = null;
	private JPanel jPanel3 = null;
	private JPanel jPanel4 = null;
	private JTextArea jTextArea1 = null;
	private JLabel jLabel4 = null;
	private JLabel jLabel5 = null;
	private JTextField jTextField = null;
	private JPanel jPanel5 = null;
	private JSplitPane jSplitPane1 = null;
	private JList jList = null;
	private JTextArea jTextArea2 = null;
	private JScrollPane jScrollPane = null;
	private JScrollPane jScrollPane1 = null;
	private JScrollPane jScrollPane2 = null;
	private JLabel jLabel6 = null;
	private JTextField jTextField3 = null;
	private JLabel jLabel7 = null;
	private JTextField jTextField4 = null;
	private JButton jButton5 = null;
	private JLabel jLabel8 = null;
	private JTextField jTextField5 = null;
	private JTextField jTextField6 = null;
	private JLabel jLabel9 = null;
	private JTextField jTextField7 = null;
	private JLabel jLabel10 = null;
	private JTextField jTextField8 = null;
	private JLabel jLabel11 = null;
	private JTextField jTextField9 = null;

	/** Widths of the head items, in the order getHeadItemFields gives them. */
	private static final int[] headItemLens = {4, 8, 8, 4, 8, 8};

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
		// The cast is needed because a bare null would match both JFrame(String) and
		// JFrame(GraphicsConfiguration). A null configuration means the default screen device. In
		// a headless environment this super call throws HeadlessException before the next line
		// runs.
		super((GraphicsConfiguration) null);
		initialize();
	}

	private void initialize() {
		fields = new Vector(10);
		dataModel = new ListDataModel();
		inputProcessor = new InputStreamProcessor();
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
			jPanel.setLayout(null);
			jPanel.add(getJLabel(), null);
			jPanel.add(getJTextField(), null);
			jPanel.add(getJLabel1(), null);
			jPanel.add(getJTextField1(), null);
			jPanel.add(getJButton(), null);
			jPanel.add(getJButton3(), null);
			jPanel.add(getJButton4(), null);
			jPanel.add(getJPanel5(), null);
			jPanel.add(getJPanel4(), null);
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

	private JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new JTextField();
			jTextField.setBounds(55, 10, 150, 22);
			jTextField.setName("HostField");
			jTextField.setText("127.0.0.1");
		}
		return jTextField;
	}

	private JLabel getJLabel1() {
		if (jLabel1 == null) {
			jLabel1 = new JLabel();
			jLabel1.setBounds(220, 10, 40, 22);
			jLabel1.setText("Port:");
		}
		return jLabel1;
	}

	private JTextField getJTextField1() {
		if (jTextField1 == null) {
			jTextField1 = new JTextField();
			jTextField1.setBounds(260, 10, 80, 22);
			jTextField1.setName("PortField");
		}
		return jTextField1;
	}

	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setBounds(360, 8, 85, 25);
			jButton.setText("Send");
			jButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					sendRequest();
				}
			});
		}
		return jButton;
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

	private JTextField getJTextField2() {
		if (jTextField2 == null) {
			jTextField2 = new JTextField();
			jTextField2.setBounds(300, 20, 170, 22);
			jTextField2.setName("ValueField");
		}
		return jTextField2;
	}

	private JButton getJButton1() {
		if (jButton1 == null) {
			jButton1 = new JButton();
			jButton1.setBounds(480, 18, 80, 25);
			jButton1.setText("Add");
			jButton1.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addDataField();
				}
			});
		}
		return jButton1;
	}

	private JButton getJButton2() {
		if (jButton2 == null) {
			jButton2 = new JButton();
			jButton2.setBounds(662, 18, 92, 25);
			jButton2.setText("Delete");
			jButton2.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					deleteDataField();
				}
			});
		}
		return jButton2;
	}

	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(460, 8, 85, 25);
			jButton3.setText("Save");
			jButton3.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					saveToFile();
				}
			});
		}
		return jButton3;
	}

	private JButton getJButton4() {
		if (jButton4 == null) {
			jButton4 = new JButton();
			jButton4.setBounds(560, 8, 85, 25);
			jButton4.setText("Load");
			jButton4.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					loadFromFile();
				}
			});
		}
		return jButton4;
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
			jPanel4.add(getJTextField3(), null);
			jPanel4.add(getJLabel3(), null);
			jPanel4.add(getJTextField2(), null);
			jPanel4.add(getJButton1(), null);
			jPanel4.add(getJButton5(), null);
			jPanel4.add(getJButton2(), null);
		}
		return jPanel4;
	}

	private JTextArea getJTextArea1() {
		if (jTextArea1 == null) {
			jTextArea1 = new JTextArea();
			jTextArea1.setName("ResponseTextArea");
			jTextArea1.setFont(new Font("Monospaced", Font.PLAIN, 12));
		}
		return jTextArea1;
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

	private JTextField getJTextField3() {
		if (jTextField3 == null) {
			jTextField3 = new JTextField();
			jTextField3.setBounds(95, 20, 140, 22);
			jTextField3.setName("FieldNameField");
		}
		return jTextField3;
	}

	private JPanel getJPanel5() {
		if (jPanel5 == null) {
			// The head items, laid out in getHeadPkg in the order given at the top of the class.
			jPanel5 = new JPanel();
			jPanel5.setLayout(null);
			jPanel5.setBounds(10, 42, 765, 85);
			jPanel5.setBorder(BorderFactory.createTitledBorder("Head"));
			jPanel5.add(getJLabel6(), null);
			jPanel5.add(getJTextField6(), null);
			jPanel5.add(getJLabel9(), null);
			jPanel5.add(getJTextField7(), null);
			jPanel5.add(getJLabel8(), null);
			jPanel5.add(getJTextField5(), null);
			jPanel5.add(getJLabel7(), null);
			jPanel5.add(getJTextField4(), null);
			jPanel5.add(getJLabel10(), null);
			jPanel5.add(getJTextField8(), null);
			jPanel5.add(getJLabel11(), null);
			jPanel5.add(getJTextField9(), null);
		}
		return jPanel5;
	}

	private JSplitPane getJSplitPane1() {
		if (jSplitPane1 == null) {
			jSplitPane1 = new JSplitPane();
			jSplitPane1.setTopComponent(getJScrollPane2());
			jSplitPane1.setBottomComponent(getJScrollPane1());
			jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane1.setDividerLocation(120);
		}
		return jSplitPane1;
	}

	private JList getJList() {
		if (jList == null) {
			jList = new JList();
			jList.setName("DataList");
			jList.setModel(dataModel);
			jList.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					dataListSelectionChanged();
				}
			});
		}
		return jList;
	}

	private JTextArea getJTextArea2() {
		if (jTextArea2 == null) {
			jTextArea2 = new JTextArea();
			jTextArea2.setName("RequestTextArea");
			jTextArea2.setFont(new Font("Monospaced", Font.PLAIN, 12));
		}
		return jTextArea2;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTextArea1());
		}
		return jScrollPane;
	}

	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getJTextArea2());
		}
		return jScrollPane1;
	}

	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getJList());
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

	private JTextField getJTextField32() {
		// A second getter for jTextField3; there is no other field for it to create.
		return getJTextField3();
	}

	private void sendRequest() {
		hostAddr = getJTextField().getText();
		try {
			port = Integer.parseInt(getJTextField1().getText());
		} catch (Exception e) {
			getJTextArea1().setText("please input proper port!");
			return;
		}
		try {
			showRequestData();
			tcpipConnection = new HostConnection(hostAddr, port, inputProcessor);
			try {
				// The sequence number advances only once the host has accepted the connection.
				showResponseData(tcpipConnection.sendPackage(packageMessage(true)));
			} finally {
				tcpipConnection.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			getJTextArea1().setText("Exception:" + e);
		}
	}

	private void showResponseData(byte[] repData) {
		// processInput gives null for a reply whose length head is not a number.
		if (repData == null) {
			getJTextArea1().setText("No return!");
			return;
		}
		getJTextArea1().setText(StringConvertor.ByteToHexString(repData));
		getJTextArea1().append(new String(repData));
		getJTextArea1().setCaretPosition(0);
	}

	private byte[] packageMessage(boolean incSeq) {
		byte[] head = getHeadPkg(incSeq);
		// Sized the way fmt counts: the value's bytes plus one delimiter.
		int len = headLen;
		for (int i = 0; i < fields.size(); i++)
			len += ((StringFieldInfo) fields.elementAt(i)).fieldValue.getBytes().length + 1;
		byte[] pkg = new byte[len];
		System.arraycopy(head, 0, pkg, 0, headLen);
		int offset = headLen;
		for (int i = 0; i < fields.size(); i++)
			offset = ((StringFieldInfo) fields.elementAt(i)).fmt(pkg, offset);
		return pkg;
	}

	private byte[] getHeadPkg(boolean incSeq) {
		// A sequence number that is not a number throws NumberFormatException to the caller.
		int seq = Integer.parseInt(getJTextField5().getText().trim());
		String seqStr = String.valueOf(seq);
		while (seqStr.length() < 8)
			seqStr = "0" + seqStr;
		byte[] head = new byte[headLen];
		for (int i = 0; i < headLen; i++)
			head[i] = ' ';
		JTextField[] items = getHeadItemFields();
		int offset = 0;
		for (int i = 0; i < items.length; i++) {
			// Each item is left-aligned in its width; a longer text is cut.
			byte[] item = (items[i] == getJTextField5() ? seqStr : items[i].getText()).getBytes();
			System.arraycopy(item, 0, head, offset, Math.min(item.length, headItemLens[i]));
			offset += headItemLens[i];
		}
		if (incSeq)
			getJTextField5().setText(String.valueOf(seq + 1));
		return head;
	}

	/**
	 * The text fields of the head items in head order; headItemLens gives their widths.
	 */
	private JTextField[] getHeadItemFields() {
		return new JTextField[] {getJTextField6(), getJTextField7(), getJTextField5(), getJTextField4(), getJTextField8(), getJTextField9()};
	}

	private void showRequestData() {
		try {
			byte[] rawVal = packageMessage(false);
			getJTextArea2().setText(StringConvertor.ByteToHexString(rawVal));
			getJTextArea2().append(new String(rawVal));
			getJTextArea2().setCaretPosition(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addDataField() {
		StringFieldInfo info = new StringFieldInfo();
		info.fieldName = getJTextField3().getText();
		info.fieldValue = getJTextField2().getText();
		fields.addElement(info);
		dataModel.addItem(info);
		showRequestData();
	}

	private void deleteDataField() {
		int idx = getJList().getSelectedIndex();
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

	private JTextField getJTextField4() {
		if (jTextField4 == null) {
			jTextField4 = new JTextField();
			jTextField4.setBounds(85, 48, 60, 22);
			jTextField4.setName("TrxCodeField");
		}
		return jTextField4;
	}

	public void dataListSelectionChanged() {
		int idx = getJList().getSelectedIndex();
		if (idx == -1)
			return;
		StringFieldInfo info = (StringFieldInfo) fields.elementAt(idx);
		getJTextField3().setText(info.fieldName);
		getJTextField2().setText(info.fieldValue);
	}

	private void updateCurrentFieldValue() {
		int idx = getJList().getSelectedIndex();
		if (idx == -1)
			return;
		StringFieldInfo info = (StringFieldInfo) fields.elementAt(idx);
		info.fieldValue = getJTextField2().getText();
		getJList().repaint();
		showRequestData();
	}

	private JButton getJButton5() {
		if (jButton5 == null) {
			jButton5 = new JButton();
			jButton5.setBounds(565, 18, 92, 25);
			jButton5.setText("Update");
			jButton5.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					updateCurrentFieldValue();
				}
			});
		}
		return jButton5;
	}

	private void saveToFile() {
		JFileChooser dlg = new JFileChooser();
		int ret = dlg.showSaveDialog(this);
		if (ret != JFileChooser.APPROVE_OPTION)
			return;
		try {
			// The head line holds the head as it will be sent next, so the items keep their widths.
			FileWriter fw = new FileWriter(dlg.getSelectedFile());
			fw.write("head=");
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
						items[i].setText(head.substring(offset, offset + headItemLens[i]).trim());
						offset += headItemLens[i];
					}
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
				if (aLine.length() < 3)
					continue;
				// Split at the first '=', so a value may hold '=' but a name may not.
				int idx = aLine.indexOf('=');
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

	private JTextField getJTextField5() {
		if (jTextField5 == null) {
			jTextField5 = new JTextField();
			jTextField5.setBounds(510, 20, 100, 22);
			jTextField5.setName("SeqNoField");
			jTextField5.setText("1");
		}
		return jTextField5;
	}

	private JTextField getJTextField6() {
		if (jTextField6 == null) {
			jTextField6 = new JTextField();
			jTextField6.setBounds(85, 20, 60, 22);
			jTextField6.setName("ChannelField");
		}
		return jTextField6;
	}

	private JLabel getJLabel9() {
		if (jLabel9 == null) {
			jLabel9 = new JLabel();
			jLabel9.setBounds(190, 20, 75, 22);
			jLabel9.setText("Terminal:");
		}
		return jLabel9;
	}

	private JTextField getJTextField7() {
		if (jTextField7 == null) {
			jTextField7 = new JTextField();
			jTextField7.setBounds(265, 20, 100, 22);
			jTextField7.setName("TerminalField");
		}
		return jTextField7;
	}

	private JLabel getJLabel10() {
		if (jLabel10 == null) {
			jLabel10 = new JLabel();
			jLabel10.setBounds(190, 48, 75, 22);
			jLabel10.setText("Branch:");
		}
		return jLabel10;
	}

	private JTextField getJTextField8() {
		if (jTextField8 == null) {
			jTextField8 = new JTextField();
			jTextField8.setBounds(265, 48, 100, 22);
			jTextField8.setName("BranchField");
		}
		return jTextField8;
	}

	private JLabel getJLabel11() {
		if (jLabel11 == null) {
			jLabel11 = new JLabel();
			jLabel11.setBounds(450, 48, 60, 22);
			jLabel11.setText("Teller:");
		}
		return jLabel11;
	}

	private JTextField getJTextField9() {
		if (jTextField9 == null) {
			jTextField9 = new JTextField();
			jTextField9.setBounds(510, 48, 100, 22);
			jTextField9.setName("TellerField");
		}
		return jTextField9;
	}

}
