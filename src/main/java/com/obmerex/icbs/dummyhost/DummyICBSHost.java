/*
 * Runs a Swing window that starts a TCP/IP server service on a port typed by the user and shows
 * log text and hex dumps of byte buffers in a scrolling area. Start builds a package processor and
 * an input processor and passes them, with the port, to a dual server service. The Options dialog
 * edits public static settings: five message strings, coding and response-code indexes, an
 * operation date and a wait time. OK copies the dialog fields into those settings, and reopening
 * the dialog copies them back. Widgets are built lazily by caching getters, and one listener
 * routes all button clicks to handlers that print any Throwable to standard output.
 */
package com.obmerex.icbs.dummyhost;

import com.obmerex.echannels.services.tcpip.InputProcessor;
import com.obmerex.echannels.services.tcpip.PackageProcessor;
import com.obmerex.echannels.services.tcpip.TCPIPDualServerCommService;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Calendar;

import javax.swing.JCheckBox;

public class DummyICBSHost extends javax.swing.JFrame {
	private javax.swing.JPanel ivjJFrameContentPane = null;
	private javax.swing.JLabel ivjJLabel1 = null;
	private javax.swing.JPanel ivjJPanel1 = null;
	private javax.swing.JTextArea ivjMessageArea = null;
	private javax.swing.JButton ivjStartButton = null;
	private javax.swing.JTextField ivjPortField = null;
	private javax.swing.JPanel ivjJPanel2 = null;
	private javax.swing.JScrollPane ivjJScrollPane1 = null;
	/**
	 * Built only by startButton_ActionPerformed; it stays null until the server has been started.
	 */
	private TCPIPDualServerCommService commServer = null;
	/**
	 * Created together with the server; the pause handler casts it to ICBSPackageProcessor, so
	 * that handler needs Start to have run first.
	 */
	private PackageProcessor pkgProcessor = null;
	private InputProcessor commProcessor = null;
	/**
	 * Set in initialize to the frame being built, so the static showMessage methods can reach a
	 * window; it stays null until a frame is built through the no-argument constructor.
	 */
	static DummyICBSHost dummyHost = null; 

	/**
	 * One listener instance is shared by all five buttons; actionPerformed tells them apart by
	 * comparing the event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private javax.swing.JButton ivjCancelButton = null;
	private javax.swing.JComboBox ivjCodingSellector = null;
	private javax.swing.JPanel ivjJDialogContentPane = null;
	private javax.swing.JLabel ivjJLabel2 = null;
	private javax.swing.JLabel ivjJLabel3 = null;
	private javax.swing.JLabel ivjJLabel4 = null;
	private javax.swing.JLabel ivjJLabel5 = null;
	private javax.swing.JLabel ivjJLabel6 = null;
	private javax.swing.JLabel ivjJLabel7 = null;
	private javax.swing.JLabel ivjJLabel8 = null;
	private javax.swing.JLabel ivjJLabel9 = null;
	private javax.swing.JTextField ivjMsg1Field = null;
	private javax.swing.JTextField ivjMsg2Field = null;
	private javax.swing.JTextField ivjMsg3Field = null;
	private javax.swing.JTextField ivjMsg4Field = null;
	private javax.swing.JTextField ivjMsg5Field = null;
	private javax.swing.JButton ivjOKButton = null;
	private javax.swing.JTextField ivjOpDateField = null;
	private javax.swing.JDialog ivjOptionDialog = null;
	private javax.swing.JComboBox ivjResCodeSellector = null;
	private javax.swing.JButton ivjSettingsButton = null;
	
	/**
	 * These settings are public and static, so every frame instance shares one copy. They keep
	 * their values after the dialog is disposed, which lets settingsButton_ActionPerformed load
	 * them back.
	 */
	public static String msg1 = null;
	public static String msg2 = null;
	public static String msg3 = null;
	public static String msg4 = null;
	public static String msg5 = null;

	/**
	 * Holds the selected combo index, not a label: 0 for ASCII and 1 for EBCDIC.
	 */
	public static int coding = 0;
	/**
	 * Holds the selected index of the response-code combo, where 0 is the first, unbracketed
	 * entry.
	 */
	public static int resCode = 0;
	public static String opDate = null;
	/**
	 * Stays 0 until OK parses a number from the wait field.
	 */
	public static long timeToWait = 0;



/**
 * Each getter returns its cached button, so the identity comparison matches the instance that was
 * registered in initConnections. Only one source can match, so at most one handler runs per click.
 */
class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == DummyICBSHost.this.getStartButton()) 
				connEtoC1(e);
			if (e.getSource() == DummyICBSHost.this.getSettingsButton()) 
				connEtoC2(e);
			if (e.getSource() == DummyICBSHost.this.getOKButton()) 
				connEtoC3(e);
			if (e.getSource() == DummyICBSHost.this.getCancelButton()) 
				connEtoM1(e);
			if (e.getSource() == DummyICBSHost.this.getPauseButton()) 
				connEtoC4(e);
		};
	};
	private javax.swing.JButton ivjPauseButton = null;
	/**
	 * Flipped on each Pause click and passed to the package processor; the button label shows the
	 * state the next click will switch to.
	 */
	private boolean isPause = false;
	private javax.swing.JLabel jLabel = null;
	private javax.swing.JTextField timeToWaitField = null;
	private javax.swing.JCheckBox isShowCheckBox = null;

public DummyICBSHost(){
	super();
	
	initialize();
}
public DummyICBSHost(String title) {
	super(title);
}

/**
 * Drops the text unless the Show Message checkbox is ticked. A new JCheckBox starts unticked, so
 * nothing is logged until the user ticks it. The checkbox is created while initialize builds the
 * top panel, so this method relies on initialize having run.
 */
public void appendMessage(String msg){
	if (!isShowCheckBox.isSelected())
        return;
	// Caps the log size: once the area holds more than 10240 characters, the next message replaces
	// the whole text instead of being appended. For example, with 10300 characters shown, a new
	// 40-character line leaves only that line.
	if(getMessageArea().getText().length() > 10240 ) {
		getMessageArea().setText(msg);
	} else {
		getMessageArea().append(msg);
	}
	getMessageArea().append("\n");
}

/**
 * The connEto methods wrap each handler so that any Throwable, including a NumberFormatException
 * from a bad port or a NullPointerException, is printed by handleException instead of reaching the
 * Swing event thread.
 */
private void connEtoC1(java.awt.event.ActionEvent arg1) {
	try {
		startButton_ActionPerformed();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC2(java.awt.event.ActionEvent arg1) {
	try {
		settingsButton_ActionPerformed();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC3(java.awt.event.ActionEvent arg1) {
	try {
		oKButton_ActionPerformed();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC4(java.awt.event.ActionEvent arg1) {
	try {
		pauseButton_ActionPerformed();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Cancel disposes the dialog without copying the fields, so the static settings keep their earlier
 * values.
 */
private void connEtoM1(java.awt.event.ActionEvent arg1) {
	try {
		getOptionDialog().dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Every widget getter follows one pattern: build the widget on first call and cache it in its
 * field. If construction throws, the exception is printed and the field may be returned still
 * null.
 */
private javax.swing.JButton getCancelButton() {
	if (ivjCancelButton == null) {
		try {
			ivjCancelButton = new javax.swing.JButton();
			ivjCancelButton.setName("CancelButton");
			ivjCancelButton.setText("Cancel");
			ivjCancelButton.setBounds(311, 67, 85, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCancelButton;
}
/**
 * The order of the items matters, because the stored setting is the index: ASCII is 0 and EBCDIC
 * is 1.
 */
private javax.swing.JComboBox getCodingSellector() {
	if (ivjCodingSellector == null) {
		try {
			ivjCodingSellector = new javax.swing.JComboBox();
			ivjCodingSellector.setName("CodingSellector");
			ivjCodingSellector.setBounds(114, 32, 126, 23);
			ivjCodingSellector.addItem("ASCII");
			ivjCodingSellector.addItem("EBCDIC");
			ivjCodingSellector.setSelectedIndex(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCodingSellector;
}
/**
 * Uses a null layout, so each child appears only where its own setBounds puts it. The recursive
 * getJDialogContentPane calls inside are safe because the field is assigned before the children
 * are added.
 */
private javax.swing.JPanel getJDialogContentPane() {
	if (ivjJDialogContentPane == null) {
		try {
			ivjJDialogContentPane = new javax.swing.JPanel();
			ivjJDialogContentPane.setName("JDialogContentPane");
			ivjJDialogContentPane.setLayout(null);
			getJDialogContentPane().add(getJLabel2(), getJLabel2().getName());
			getJDialogContentPane().add(getJLabel3(), getJLabel3().getName());
			getJDialogContentPane().add(getJLabel4(), getJLabel4().getName());
			getJDialogContentPane().add(getCodingSellector(), getCodingSellector().getName());
			getJDialogContentPane().add(getOpDateField(), getOpDateField().getName());
			getJDialogContentPane().add(getResCodeSellector(), getResCodeSellector().getName());
			getJDialogContentPane().add(getJLabel5(), getJLabel5().getName());
			getJDialogContentPane().add(getMsg1Field(), getMsg1Field().getName());
			getJDialogContentPane().add(getJLabel6(), getJLabel6().getName());
			getJDialogContentPane().add(getJLabel7(), getJLabel7().getName());
			getJDialogContentPane().add(getJLabel8(), getJLabel8().getName());
			getJDialogContentPane().add(getJLabel9(), getJLabel9().getName());
			getJDialogContentPane().add(getMsg2Field(), getMsg2Field().getName());
			getJDialogContentPane().add(getMsg3Field(), getMsg3Field().getName());
			getJDialogContentPane().add(getMsg4Field(), getMsg4Field().getName());
			getJDialogContentPane().add(getMsg5Field(), getMsg5Field().getName());
			getJDialogContentPane().add(getOKButton(), getOKButton().getName());
			getJDialogContentPane().add(getCancelButton(), getCancelButton().getName());
			ivjJDialogContentPane.add(getJLabel(), null);
			ivjJDialogContentPane.add(getTimeToWaitField(), null);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJDialogContentPane;
}
/**
 * The top panel goes North, the log scroll pane goes Center and the bottom panel goes South.
 * BorderLayout gives Center whatever height the 50-pixel and 30-pixel edge panels leave over.
 */
private javax.swing.JPanel getJFrameContentPane() {
	if (ivjJFrameContentPane == null) {
		try {
			ivjJFrameContentPane = new javax.swing.JPanel();
			ivjJFrameContentPane.setName("JFrameContentPane");
			ivjJFrameContentPane.setLayout(new java.awt.BorderLayout());
			getJFrameContentPane().add(getJPanel1(),  "North");
			getJFrameContentPane().add(getJScrollPane1(),  "Center");
			getJFrameContentPane().add(getJPanel2(),  "South");
			}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJFrameContentPane;
}
private javax.swing.JLabel getJLabel1() {
	if (ivjJLabel1 == null) {
		try {
			ivjJLabel1 = new javax.swing.JLabel();
			ivjJLabel1.setName("JLabel1");
			ivjJLabel1.setText("Listen Port:");
			ivjJLabel1.setBounds(10, 13, 81, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel1;
}
private javax.swing.JLabel getJLabel2() {
	if (ivjJLabel2 == null) {
		try {
			ivjJLabel2 = new javax.swing.JLabel();
			ivjJLabel2.setName("JLabel2");
			ivjJLabel2.setText("消息编码：");
			ivjJLabel2.setBounds(15, 38, 74, 17);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel2;
}
private javax.swing.JLabel getJLabel3() {
	if (ivjJLabel3 == null) {
		try {
			ivjJLabel3 = new javax.swing.JLabel();
			ivjJLabel3.setName("JLabel3");
			ivjJLabel3.setText("系统工作日：");
			ivjJLabel3.setBounds(14, 69, 93, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel3;
}
private javax.swing.JLabel getJLabel4() {
	if (ivjJLabel4 == null) {
		try {
			ivjJLabel4 = new javax.swing.JLabel();
			ivjJLabel4.setName("JLabel4");
			ivjJLabel4.setText("交易响应码：");
			ivjJLabel4.setBounds(16, 105, 92, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel4;
}
private javax.swing.JLabel getJLabel5() {
	if (ivjJLabel5 == null) {
		try {
			ivjJLabel5 = new javax.swing.JLabel();
			ivjJLabel5.setName("JLabel5");
			ivjJLabel5.setText("返回消息码1：");
			ivjJLabel5.setBounds(15, 165, 102, 17);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel5;
}
private javax.swing.JLabel getJLabel6() {
	if (ivjJLabel6 == null) {
		try {
			ivjJLabel6 = new javax.swing.JLabel();
			ivjJLabel6.setName("JLabel6");
			ivjJLabel6.setText("返回消息码2：");
			ivjJLabel6.setBounds(15, 193, 102, 17);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel6;
}
private javax.swing.JLabel getJLabel7() {
	if (ivjJLabel7 == null) {
		try {
			ivjJLabel7 = new javax.swing.JLabel();
			ivjJLabel7.setName("JLabel7");
			ivjJLabel7.setText("返回消息码3：");
			ivjJLabel7.setBounds(15, 222, 102, 17);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel7;
}
private javax.swing.JLabel getJLabel8() {
	if (ivjJLabel8 == null) {
		try {
			ivjJLabel8 = new javax.swing.JLabel();
			ivjJLabel8.setName("JLabel8");
			ivjJLabel8.setText("返回消息码4：");
			ivjJLabel8.setBounds(15, 249, 102, 17);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel8;
}
private javax.swing.JLabel getJLabel9() {
	if (ivjJLabel9 == null) {
		try {
			ivjJLabel9 = new javax.swing.JLabel();
			ivjJLabel9.setName("JLabel9");
			ivjJLabel9.setText("返回消息码5：");
			ivjJLabel9.setBounds(15, 274, 102, 17);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel9;
}
/**
 * The preferred width of 0 does not matter in the North slot, because BorderLayout stretches the
 * panel to the frame width and uses only its preferred height of 50. Its children sit at fixed
 * coordinates under the null layout.
 */
private javax.swing.JPanel getJPanel1() {
	if (ivjJPanel1 == null) {
		try {
			ivjJPanel1 = new javax.swing.JPanel();
			ivjJPanel1.setName("JPanel1");
			ivjJPanel1.setPreferredSize(new java.awt.Dimension(0, 50));
			ivjJPanel1.setLayout(null);
			getJPanel1().add(getJLabel1(), getJLabel1().getName());
			getJPanel1().add(getPortField(), getPortField().getName());
			getJPanel1().add(getStartButton(), getStartButton().getName());
			getJPanel1().add(getSettingsButton(), getSettingsButton().getName());
			getJPanel1().add(getPauseButton(), getPauseButton().getName());
			getJPanel1().add(getIsShowCheckBox(), getIsShowCheckBox().getName());
			}
			
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel1;
}
private javax.swing.JPanel getJPanel2() {
	if (ivjJPanel2 == null) {
		try {
			ivjJPanel2 = new javax.swing.JPanel();
			ivjJPanel2.setName("JPanel2");
			ivjJPanel2.setPreferredSize(new java.awt.Dimension(0, 30));
			// The border class comes from a library outside this package; this panel holds no
			// children.
			ivjJPanel2.setBorder(new com.zmc.swing.BasicFieldBorder());
			ivjJPanel2.setLayout(null);
			}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel2;
}
private javax.swing.JScrollPane getJScrollPane1() {
	if (ivjJScrollPane1 == null) {
		try {
			ivjJScrollPane1 = new javax.swing.JScrollPane();
			ivjJScrollPane1.setName("JScrollPane1");
			// Wraps the message area so that log text longer than the visible area can be
			// scrolled.
			getJScrollPane1().setViewportView(getMessageArea());
			}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane1;
}
private javax.swing.JTextArea getMessageArea() {
	if (ivjMessageArea == null) {
		try {
			ivjMessageArea = new javax.swing.JTextArea();
			ivjMessageArea.setName("MessageArea");
			ivjMessageArea.setBounds(0, 0, 471, 259);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMessageArea;
}
private javax.swing.JTextField getMsg1Field() {
	if (ivjMsg1Field == null) {
		try {
			ivjMsg1Field = new javax.swing.JTextField();
			ivjMsg1Field.setName("Msg1Field");
			ivjMsg1Field.setBounds(120, 161, 136, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMsg1Field;
}
private javax.swing.JTextField getMsg2Field() {
	if (ivjMsg2Field == null) {
		try {
			ivjMsg2Field = new javax.swing.JTextField();
			ivjMsg2Field.setName("Msg2Field");
			ivjMsg2Field.setBounds(120, 187, 136, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMsg2Field;
}
private javax.swing.JTextField getMsg3Field() {
	if (ivjMsg3Field == null) {
		try {
			ivjMsg3Field = new javax.swing.JTextField();
			ivjMsg3Field.setName("Msg3Field");
			ivjMsg3Field.setBounds(120, 214, 136, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMsg3Field;
}
private javax.swing.JTextField getMsg4Field() {
	if (ivjMsg4Field == null) {
		try {
			ivjMsg4Field = new javax.swing.JTextField();
			ivjMsg4Field.setName("Msg4Field");
			ivjMsg4Field.setBounds(120, 241, 136, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMsg4Field;
}
private javax.swing.JTextField getMsg5Field() {
	if (ivjMsg5Field == null) {
		try {
			ivjMsg5Field = new javax.swing.JTextField();
			ivjMsg5Field.setName("Msg5Field");
			ivjMsg5Field.setBounds(120, 266, 136, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMsg5Field;
}
private javax.swing.JButton getOKButton() {
	if (ivjOKButton == null) {
		try {
			ivjOKButton = new javax.swing.JButton();
			ivjOKButton.setName("OKButton");
			ivjOKButton.setText("OK");
			ivjOKButton.setBounds(311, 26, 85, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOKButton;
}
/**
 * Defaults the field to the current local date as eight digits, year then month then day.
 * settingsButton_ActionPerformed overwrites it only once a date has been saved by OK.
 */
private javax.swing.JTextField getOpDateField() {
	if (ivjOpDateField == null) {
		try {
			ivjOpDateField = new javax.swing.JTextField();
			ivjOpDateField.setName("OpDateField");
			ivjOpDateField.setBounds(114, 67, 136, 23);
			
            java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("yyyyMMdd");

            ivjOpDateField.setText(fmt.format(Calendar.getInstance().getTime()));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOpDateField;
}
/**
 * The dialog has no owner and is not made modal here, so the main frame stays usable while it is
 * open. Because the instance is cached, dispose followed by show reopens the same dialog with the
 * same fields.
 */
private javax.swing.JDialog getOptionDialog() {
	if (ivjOptionDialog == null) {
		try {
			ivjOptionDialog = new javax.swing.JDialog();
			ivjOptionDialog.setName("OptionDialog");
			ivjOptionDialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			ivjOptionDialog.setBounds(682, 80, 423, 347);
			ivjOptionDialog.setTitle("Settings");
			getOptionDialog().setContentPane(getJDialogContentPane());
			// The first setBounds only fixes the size; the position is then recomputed. The height
			// grows by 20, from 347 to 367. On a 1920x1080 screen, x = (1920-423)/2 = 748 and y =
			// (1080-367)/3 = 237, which centres the dialog horizontally and places it a third of
			// the way down.
			java.awt.Dimension dm = ivjOptionDialog.getSize();
			dm.height += 20;
			java.awt.Dimension d = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
			
			ivjOptionDialog.setBounds(
						(d.width - dm.width)/2, 
						(d.height - dm.height)/3, 
						dm.width, 
						dm.height
			);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOptionDialog;
}
private javax.swing.JButton getPauseButton() {
	if (ivjPauseButton == null) {
		try {
			ivjPauseButton = new javax.swing.JButton();
			ivjPauseButton.setName("PauseButton");
			ivjPauseButton.setText("Pause");
			ivjPauseButton.setBounds(335, 13, 85, 25);
			// Starts disabled because the pause handler needs the package processor that only
			// Start creates; startButton_ActionPerformed enables it.
			ivjPauseButton.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPauseButton;
}
private javax.swing.JTextField getPortField() {
	if (ivjPortField == null) {
		try {
			ivjPortField = new javax.swing.JTextField();
			ivjPortField.setName("PortField");
			// Default listen port; the user can edit it before pressing Start.
			ivjPortField.setText("8787");
			ivjPortField.setBounds(90, 12, 107, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPortField;
}
/**
 * Index 0 is the first, unbracketed entry, followed by 17 bracketed codes. The setting stores the
 * position, not the bracketed character: choosing "[8]Accepted..." stores 5, and "[Z]Timed out"
 * stores 17.
 */
private javax.swing.JComboBox getResCodeSellector() {
	if (ivjResCodeSellector == null) {
		try {
			ivjResCodeSellector = new javax.swing.JComboBox();
			ivjResCodeSellector.setName("ResCodeSellector");
			ivjResCodeSellector.setBounds(114, 99, 156, 23);
			ivjResCodeSellector.addItem("随机产生");
			ivjResCodeSellector.addItem("[0]Rejected (teller override required)");
			ivjResCodeSellector.addItem("[2]Rejected");
			ivjResCodeSellector.addItem("[3]Accepted (display variables)");
			ivjResCodeSellector.addItem("[4]Accepted (print variables)");
			ivjResCodeSellector.addItem("[8]Accepted (passbook data to follow; send rebid transaction)");
			ivjResCodeSellector.addItem("[B]Fee table");
			ivjResCodeSellector.addItem("[C]Rejected (supervisor override required)");
			ivjResCodeSellector.addItem("[D]Accepted (foreign currency data; send rebid transaction)");
			ivjResCodeSellector.addItem("[E]Rejected (officer override required)");
			ivjResCodeSellector.addItem("[F]Float");
			ivjResCodeSellector.addItem("[H]History data");
			ivjResCodeSellector.addItem("[I]Enquiry data");
			ivjResCodeSellector.addItem("[M]Missing sequence numbers");
			ivjResCodeSellector.addItem("[P]Accepted (payoff/close enquiry)");
			ivjResCodeSellector.addItem("[S]Stop/Hold/Caution data");
			ivjResCodeSellector.addItem("[T]Accepted (totals response)");
			ivjResCodeSellector.addItem("[Z]Timed out");
			ivjResCodeSellector.setSelectedIndex(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjResCodeSellector;
}
private javax.swing.JButton getSettingsButton() {
	if (ivjSettingsButton == null) {
		try {
			ivjSettingsButton = new javax.swing.JButton();
			ivjSettingsButton.setName("SettingsButton");
			ivjSettingsButton.setText("Options");
			ivjSettingsButton.setBounds(463, 14, 85, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSettingsButton;
}
private javax.swing.JButton getStartButton() {
	if (ivjStartButton == null) {
		try {
			ivjStartButton = new javax.swing.JButton();
			ivjStartButton.setName("StartButton");
			ivjStartButton.setText("Start");
			ivjStartButton.setBounds(221, 14, 85, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStartButton;
}
/**
 * The only error handling in this frame: it prints a banner and the stack trace to standard
 * output, and execution continues.
 */
private void handleException(java.lang.Throwable exception) {

	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
/**
 * Called after the content pane exists, so every getter here returns the button already placed on
 * screen; the dialog buttons are created here if they do not exist yet.
 */
private void initConnections() throws java.lang.Exception {
	this.getStartButton().addActionListener(ivjEventHandler);
	this.getSettingsButton().addActionListener(ivjEventHandler);
	this.getOKButton().addActionListener(ivjEventHandler);
	this.getCancelButton().addActionListener(ivjEventHandler);
	this.getPauseButton().addActionListener(ivjEventHandler);
}
/**
 * Sets dummyHost even when building the frame threw, so logging can still reach a partly built
 * window. The size then grows by 20 in height and the window is centred the same way as the
 * dialog: 629x368 on a 1920x1080 screen gives x = 645 and y = 237.
 */
private void initialize() {
	try {
		this.setName("DummyICBSHost");
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.setSize(629, 348);
		this.setTitle("Dummy Host [ICBS]");
		this.setContentPane(getJFrameContentPane());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	dummyHost = this;
	
	Dimension dm = this.getSize();
	dm.height += 20;
	Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	this.setBounds(
					(d.width - dm.width)/2, 
					(d.height - dm.height)/3, 
					dm.width, 
					dm.height
	);
}
/**
 * Closing the window exits the JVM through the listener, even though the frame itself is set to
 * DISPOSE_ON_CLOSE.
 */
public static void main(java.lang.String[] args) {
	try {
		DummyICBSHost aDummyICBSHost;
		aDummyICBSHost = new DummyICBSHost();
		aDummyICBSHost.addWindowListener(new java.awt.event.WindowAdapter() {
		public void windowClosing(java.awt.event.WindowEvent e) {
			System.exit(0);
			};
		});
		aDummyICBSHost.show();
		// After show the insets are known, so the frame grows by its border and title sizes and
		// the content area keeps the size set in initialize.
		java.awt.Insets insets = aDummyICBSHost.getInsets();
		aDummyICBSHost.setSize(aDummyICBSHost.getWidth() + insets.left + insets.right, aDummyICBSHost.getHeight() + insets.top + insets.bottom);
		aDummyICBSHost.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JFrame");
		exception.printStackTrace(System.out);
	}
}
/**
 * Copies every dialog field into the static settings and then closes the dialog.
 */
public void oKButton_ActionPerformed() {
	msg1 = getMsg1Field().getText();
	msg2 = getMsg2Field().getText();
	msg3 = getMsg3Field().getText();
	msg4 = getMsg4Field().getText();
	msg5 = getMsg5Field().getText();
	coding = getCodingSellector().getSelectedIndex();
	resCode = getResCodeSellector().getSelectedIndex();
	opDate = getOpDateField().getText();
	
	String timeToWaitStr = getTimeToWaitField().getText();
	// An empty wait field leaves the previous value unchanged. Non-numeric text such as "abc" is
	// silently ignored and also keeps the old value, while "1500" sets it to 1500. The value must
	// fit in an int.
	if (timeToWaitStr.length() > 0 ) {
		try {
			timeToWait = Integer.parseInt(timeToWaitStr);
		} catch (Exception exx) {}
	}
	
	getOptionDialog().dispose();		
}
/**
 * Only reachable after Start has enabled the button. Before that, pkgProcessor is null and the
 * cast call would throw, and connEtoC4 would only print the error.
 */
public void pauseButton_ActionPerformed() {
	isPause = !isPause;
	if (isPause) {
		getPauseButton().setText("Resume");
	} else {
		getPauseButton().setText("Pause");
	}	
	((ICBSPackageProcessor) pkgProcessor).setPause(isPause);
}
/**
 * Loads the saved settings into the dialog before showing it, so edits abandoned with Cancel are
 * discarded the next time the dialog opens. A null message becomes an empty field, and a null
 * opDate keeps the date already in its field.
 */
public void settingsButton_ActionPerformed() {
	if (msg1 != null) {
		getMsg1Field().setText(msg1);
	} else {
		getMsg1Field().setText("");
	}

	if (msg2 != null) {
		getMsg2Field().setText(msg2);
	} else {
		getMsg2Field().setText("");
	}

	if (msg3 != null) {
		getMsg3Field().setText(msg3);
	} else {
		getMsg3Field().setText("");
	}

	if (msg4 != null) {
		getMsg4Field().setText(msg4);
	} else {
		getMsg4Field().setText("");
	}

	if (msg5 != null) {
		getMsg5Field().setText(msg5);
	} else {
		getMsg5Field().setText("");
	}
	
	// coding and resCode are valid indexes because they only ever come from getSelectedIndex on
	// these same combos; their initial value of 0 is the first item.
	getCodingSellector().setSelectedIndex(coding);
	getResCodeSellector().setSelectedIndex(resCode);
	if (opDate != null) {
		getOpDateField().setText(opDate);
	}
	// Displays "0" until a wait time has been saved.
	getTimeToWaitField().setText(String.valueOf(timeToWait));
	getOptionDialog().show();
}    
/* Hex dump: 16 bytes per line, hex in columns 0-47, letters/digits from column 50. */
public static void showMessage(byte[] msg) {
	// Each output line is 70 characters long. Byte i goes to columns 3*i and 3*i+1, up to column
	// 47, and its character goes to column 50+i. For example, 20 bytes give one full line of 16
	// bytes and a second line of 4.
	int len = msg.length;
	StringBuffer strBuf  = new StringBuffer();
	char[] aline = new char[70];
	for (int i=0; i<70; i++) {
		aline[i] = ' ';
	}	
	int idx = 0;
	int lineIdx = 0;
	for (int i=0; i<len; i++) {
		// Flushes the finished line when the byte index crosses a multiple of 16 (i = 16, 32, ...)
		// and then blanks the buffer, so no characters from the previous line carry over.
		if (i/16 > lineIdx) {
			lineIdx++;
			idx = 0;
			strBuf.append(new String(aline)+"\n");	
			for (int k=0; k<70; k++) {
				aline[k] = ' ';
			}		
		}
		
		// The mask turns signed bytes into 0..255, so -1 prints as "FF" rather than a negative
		// value's hex.
		int val = msg[i] & 0x00ff;
		String str = Integer.toHexString(val).toUpperCase();
		// Pads single-digit hex values with a leading zero: 0x0A becomes "A" after toUpperCase and
		// is written as "0A".
		if (str.length() > 1) {
			aline[3*idx] = str.charAt(0);
			aline[3*idx+1] =  str.charAt(1);
		} else {
			aline[3*idx] = '0';
			aline[3*idx+1] =  str.charAt(0);
		}
		// Only characters that Java treats as letters or digits are shown; punctuation, spaces and
		// control bytes stay blank. Codes 128..255 are tested as Latin-1 characters, so accented
		// letters also appear.
		if (Character.isLetterOrDigit((char) val)) {
			aline[50+idx] = (char) val; 
		}
		idx++;
	}
	// Writes the last line only if it holds bytes, so an empty array produces an empty string. A
	// length that is an exact multiple of 16 leaves idx at 16 rather than 0, so its last full line
	// is still written here.
	if (idx != 0) {
		strBuf.append(new String(aline)+"\n");	
	}
	// Before a frame has been initialized, the dump is built but discarded.
	if (dummyHost != null) {
	   dummyHost.appendMessage(strBuf.toString());
	}	
}
/**
 * Does nothing until a frame has set dummyHost; afterwards it is still subject to the Show Message
 * checkbox.
 */
public static void showMessage(String msg) {
	if (dummyHost != null) {
		dummyHost.appendMessage(msg);
	}	
}
public void startButton_ActionPerformed() {
	String portStr = this.getPortField().getText();
	// An empty port field leaves everything unchanged. A non-numeric port throws from parseInt
	// before the buttons change, so Start stays enabled for another try.
	if (portStr.length() == 0) {
		return;
	}
	int port = Integer.parseInt(portStr);
	// Disabling Start keeps a second click from creating a second server on the same port.
	this.getStartButton().setEnabled(false);
	this.getPauseButton().setEnabled(true);
	
	// Both processors are fresh instances on each start; the server receives them along with the
	// port and a true flag whose meaning is defined by the service class.
	pkgProcessor = new ICBSPackageProcessor();
	commProcessor = new ICBSInputProcessor();
	commServer = new TCPIPDualServerCommService(port, commProcessor, pkgProcessor, true);
	
	// This start notice is also dropped unless Show Message is already ticked.
	showMessage(new StringBuffer(
							"Dummy server started, listen on port ").append(portStr).toString());
}
/**
 * Unlike the other getters, the last three have no try/catch and set no name. The label and field
 * are placed in the dialog by absolute bounds.
 */
private javax.swing.JLabel getJLabel() {
	if (jLabel == null) {
		jLabel = new javax.swing.JLabel();
		jLabel.setBounds(14, 135, 100, 20);
		jLabel.setText("交易延时：");
	}
	
	return jLabel;
}
private javax.swing.JTextField getTimeToWaitField() {
	if (timeToWaitField == null) {
		timeToWaitField = new javax.swing.JTextField();
		timeToWaitField.setBounds(123, 131, 135, 26);
	}
	return timeToWaitField;
}
/**
 * Its selected state controls whether appendMessage writes anything; it starts unticked.
 */
private javax.swing.JCheckBox getIsShowCheckBox() {
   if (isShowCheckBox == null) {
   	    isShowCheckBox = new JCheckBox();
   	    isShowCheckBox.setName("isShow");
   	    isShowCheckBox.setText("Show Message");
   	    isShowCheckBox.setBounds(560, 13, 120, 25);
   }
	
	return isShowCheckBox;
}
}
