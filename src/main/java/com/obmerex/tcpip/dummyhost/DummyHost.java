/*
 * Runs a Swing window that starts and stops a TCPIPServer on a typed port and logs the traffic it
 * handles. Start reads the port and loads the input and package processor classes by name, falling
 * back to InputStreamProcessor and TCPIPPackageProcessor when a name is empty. It then builds the
 * server with this frame as its PackageProcessor, so each processNewPackage call here logs the
 * request, delegates to the chosen processor and logs the reply. All log text goes through
 * appendMessage, which writes to the text area and can also append to a file, but only while Show
 * Log Info is checked. Widgets are built lazily by getters that cache them in fields, so a getter
 * returns the same instance on every call.
 */
package com.obmerex.tcpip.dummyhost;

import com.obmerex.echannels.services.tcpip.InputProcessor;
import com.obmerex.echannels.services.tcpip.PackageProcessor;
import com.obmerex.echannels.services.tcpip.TCPIPServer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class DummyHost extends JFrame implements PackageProcessor{
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JPanel jPanel1 = null;
	private JLabel jLabel = null;
	private JTextField portTextField = null;
	private JButton startButton = null;
	private JCheckBox keepAliveCheckBox = null;
	private JCheckBox showLogCheckBox = null;
	private JCheckBox saveToFileCheckBox = null;
	private JTextField logFileNameTextField = null;
	private JLabel jLabel1 = null;
	private JTextField inputProcessClassTextField = null;
	private JLabel jLabel2 = null;
	private JTextField pkgProcessClassTextField = null;
	private JScrollPane jScrollPane = null;
	private JTextArea jTextArea = null;
	/**
	 * The processor that builds replies. It is assigned during start, before the server is
	 * created, and stays null until then, in which case processNewPackage returns null.
	 */
	private PackageProcessor pkgProcessor;
	private InputProcessor commProcessor;
	/**
	 * Non-null from a successful start until the next stop. The null check in stopDummyHost means
	 * a repeated Stop click only resets the buttons.
	 */
	private TCPIPServer commServer;
	
	private JButton stopButton = null;
	private JButton logFileButton = null;
	
	public static void main(String[] args) {
		try {
			DummyHost thisClass = new DummyHost();
			thisClass.addWindowListener(new java.awt.event.WindowAdapter() { 
				public void windowClosing(java.awt.event.WindowEvent e) {    
					System.exit(0);
				}
			});
			// The frame is shown first so getInsets reports the real border sizes. It is then
			// enlarged by them, so the 695x442 set in initialize becomes the inner area rather
			// than the outer size.
			thisClass.show();
			Insets insets = thisClass.getInsets();
			thisClass.setSize(thisClass.getWidth() + insets.left + insets.right, thisClass.getHeight() + insets.top + insets.bottom);
			thisClass.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JFrame");
			exception.printStackTrace(System.out);
		}
	}
	
	private void stopDummyHost() {
		try {
			if (commServer != null) {
				// Dropping the reference after terminate lets a later Start create a fresh server.
				commServer.terminate();
				commServer = null;
			}
			getStartButton().setEnabled(true);
			getStopButton().setEnabled(false);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void startDummyHost() {
		String portStr = getPortTextField().getText();
		// An empty or non-numeric port aborts before any processor is loaded, so a bad port never
		// replaces the current processors. parseInt accepts any int, so checking the range is left
		// to TCPIPServer's constructor, whose exception is reported below.
		if (portStr.length() == 0) {
			showMessage("please input proper listen port!");
			return;
		}
		int port = 0;
		try {
			port = Integer.parseInt(portStr);
		}catch(Exception e) {
			showMessage("please input proper listen port!");
			return;
		}
		
		String inputProcessClassName = getInputProcessClassTextField().getText();
		String packageProcessClassName = getPkgProcessClassTextField().getText();
		// An empty name selects the built-in default. Otherwise the class is loaded, built through
		// its no-argument constructor and cast, so a missing class, one without such a
		// constructor, or one not implementing InputProcessor ends the start with an exception
		// message.
		if (inputProcessClassName.length() == 0) {
			showMessage("Run with default input stream processor!");
			commProcessor = new InputStreamProcessor();
		}else {
			try {
				commProcessor = (InputProcessor)(Class.forName(inputProcessClassName).newInstance());
			}catch(Exception e) {
				showMessage("Exception:" + e);
				return;
			}
		}
		if (packageProcessClassName.length() == 0) {
			showMessage("Run with default package processor!");
			pkgProcessor = new TCPIPPackageProcessor();
		}else {
			try {
				pkgProcessor = (PackageProcessor)(Class.forName(packageProcessClassName).newInstance());
			}catch(Exception e) {
				showMessage("Exception:" + e);
				return;
			}
		}
		
		// The checkbox is read once here, so toggling it while the server runs has no effect until
		// the next start.
		boolean keepAlive = getKeepAliveCheckBox().isSelected();
		try {
			// This frame, not pkgProcessor, is handed to the server as the package processor, so
			// requests pass through the logging wrapper in processNewPackage. The buttons switch
			// only if the constructor returns; on failure Start stays enabled and the processors
			// chosen above remain assigned.
			this.commServer = new TCPIPServer(port, commProcessor, this, keepAlive);
			showMessage("Dummy server started, listen on port " + portStr);
			getStartButton().setEnabled(false);
			getStopButton().setEnabled(true);
		}catch(Exception e) {
			showMessage("Exception:" + e);
		}
		
	}
	

	/**
	 * Formats bytes as a hex dump with 16 bytes per 70-character line. Each byte takes two hex
	 * digits plus a space in columns 0 to 47, and a character column begins at column 50.
	 */
	public void showMessage(byte[] msg) {
		int len = msg.length;
		StringBuffer strBuf = new StringBuffer();
		
		char[] line = new char[70];
		for(int i=0;i<70;i++) {
			line[i] = ' ';
		}
		int idx = 0;
		int lineIdx = 0;
		for(int i=0;i<len;i++) {
			// Integer division raises i/16 exactly at every 16th byte. For example, i=16 gives 1 >
			// 0, so the finished line is flushed and blanked before byte 16 is written at idx 0.
			if (i/16 > lineIdx) { //16 bytes on each line
				lineIdx++;
				idx = 0;
				strBuf.append(new String(line) + '\n');
				for(int k=0;k<70;k++) {
					line[k] = ' ';
				}
			}
			// Masking turns a negative byte such as -1 into 255, so the hex is "FF" rather than a
			// sign-extended int.
			int val = msg[i] & 0x00ff;
			
			String str = Integer.toHexString(val).toUpperCase();
			
			// toHexString drops leading zeros, so 0x0A comes back as "A" and is padded to "0A"
			// here.
			if (str.length() > 1) {
				line[idx*3] = str.charAt(0);
				line[idx*3 + 1] = str.charAt(1);
			}else {
				line[idx*3] = '0';
				line[idx*3 + 1] = str.charAt(0);
			}
			
			// Only characters that Character counts as letters or digits are copied to the
			// character column; anything else stays blank. So 0x41 shows 'A', while 0x20 or 0x0D
			// shows a space.
			if (Character.isLetterOrDigit((char)val))
				line[50 + idx] = (char)val;
			idx++;

		}
		// Flushes the last partial line. An empty array leaves idx at 0 and produces an empty
		// string, which appendMessage still logs as a blank line.
		if (idx != 0) {
			strBuf.append(new String(line) + '\n');
		}
		appendMessage(strBuf.toString());
	}
	
	public void showMessage(String msg) {
		appendMessage(msg);
	}
	
	public void appendMessage(String msg) {
		// With Show Log Info unchecked nothing is logged at all, including to the log file, even
		// when Save Log to File is ticked.
		if (!getShowLogCheckBox().isSelected()) 
			return;
		// Once the area holds more than 10240 characters it is replaced by the new message. This
		// keeps the text bounded, but all earlier lines are dropped from the screen.
		if (getJTextArea().getText().length() > 10 * 1024) {
			getJTextArea().setText(msg);
		}else
			getJTextArea().append(msg);
		getJTextArea().append("\n");
		String logFileName = getLogFileNameTextField().getText();
		// The file is opened in append mode and closed again for each message, so the name can
		// change between messages. Write errors are only printed to standard output.
		if (getSaveToFileCheckBox().isSelected() && logFileName.length() > 0) {
			try {
				FileWriter fw = new FileWriter(logFileName, true);
				fw.write(msg + "\n");
				fw.close();
			}catch(IOException e) {
				System.out.println(e);
			}
		}
	}
	

	public DummyHost() {
		super();
		initialize();
	}
	
	private void initialize() {
		this.setSize(695, 442);
		this.setContentPane(getJContentPane());
		this.setTitle("Dummy Host");
	}
	

	/**
	 * The controls go NORTH, the log text area fills CENTER inside a scroll pane, and an empty
	 * 25-pixel panel pads the SOUTH edge.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.NORTH);
			jContentPane.add(getJPanel1(), BorderLayout.SOUTH);
			jContentPane.add(getJScrollPane(), BorderLayout.CENTER);
		}
		return jContentPane;
	}
	
	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			// With a null layout, each child is placed only by its own setBounds call. The
			// preferred height of 180 set below is what reserves room for the controls in the
			// NORTH slot.
			jPanel.setLayout(null);
			jPanel.add(getJLabel(), null);
			jPanel.add(getPortTextField(), null);
			jPanel.add(getStartButton(), null);
			jPanel.add(getKeepAliveCheckBox(), null);
			jPanel.add(getShowLogCheckBox(), null);
			jPanel.add(getSaveToFileCheckBox(), null);
			jPanel.add(getLogFileNameTextField(), null);
			jPanel.add(getJLabel1(), null);
			jPanel.add(getInputProcessClassTextField(), null);
			jPanel.add(getJLabel2(), null);
			jPanel.add(getPkgProcessClassTextField(), null);
			jPanel.add(getStopButton(), null);
			jPanel.add(getLogFileButton(), null);
			jPanel.setPreferredSize(new Dimension(10, 180));
		}
		return jPanel;
	}
	
	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setPreferredSize(new Dimension(10, 25));
		}
		return jPanel1;
	}
	/**
	 * This method initializes jLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel() {
		if (jLabel == null) {
			jLabel = new JLabel();
			jLabel.setBounds(12, 16, 58, 21);
			jLabel.setText("Port:");
			jLabel.setName("jLabel");
		}
		return jLabel;
	}
	/**
	 * This method initializes portTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getPortTextField() {
		if (portTextField == null) {
			portTextField = new JTextField();
			portTextField.setBounds(82, 15, 116, 22);
		}
		return portTextField;
	}
	/**
	 * This method initializes startButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getStartButton() {
		if (startButton == null) {
			startButton = new JButton();
			startButton.setBounds(371, 14, 109, 26);
			startButton.setText("Start");
			startButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					startDummyHost();
				}
			});
		}
		return startButton;
	}
	/**
	 * This method initializes keepAliveCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getKeepAliveCheckBox() {
		if (keepAliveCheckBox == null) {
			keepAliveCheckBox = new JCheckBox();
			keepAliveCheckBox.setBounds(210, 15, 132, 21);
			keepAliveCheckBox.setText("KeepAlive");
			// Starts checked, so the server is created with keepAlive true unless the user clears
			// the box.
			keepAliveCheckBox.setSelected(true);
		}
		return keepAliveCheckBox;
	}
	/**
	 * This method initializes showLogCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getShowLogCheckBox() {
		if (showLogCheckBox == null) {
			showLogCheckBox = new JCheckBox();
			// Starts unchecked, so no messages appear until it is ticked, including the start
			// confirmation and any input errors.
			showLogCheckBox.setBounds(14, 145, 133, 21);
			showLogCheckBox.setText("Show Log Info");
		}
		return showLogCheckBox;
	}
	/**
	 * This method initializes saveToFileCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getSaveToFileCheckBox() {
		if (saveToFileCheckBox == null) {
			saveToFileCheckBox = new JCheckBox();
			saveToFileCheckBox.setBounds(11, 117, 139, 21);
			saveToFileCheckBox.setText("Save Log to File:");
		}
		return saveToFileCheckBox;
	}
	/**
	 * This method initializes logFileNameTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getLogFileNameTextField() {
		if (logFileNameTextField == null) {
			logFileNameTextField = new JTextField();
			logFileNameTextField.setBounds(154, 117, 284, 19);
		}
		return logFileNameTextField;
	}
	/**
	 * This method initializes jLabel1	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel1() {
		if (jLabel1 == null) {
			jLabel1 = new JLabel();
			jLabel1.setBounds(8, 53, 212, 23);
			jLabel1.setText("input Stream Process Class:");
		}
		return jLabel1;
	}
	/**
	 * This method initializes inputProcessClassTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getInputProcessClassTextField() {
		if (inputProcessClassTextField == null) {
			inputProcessClassTextField = new JTextField();
			inputProcessClassTextField.setBounds(228, 52, 370, 23);
		}
		return inputProcessClassTextField;
	}
	/**
	 * This method initializes jLabel2	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel2() {
		if (jLabel2 == null) {
			jLabel2 = new JLabel();
			jLabel2.setBounds(9, 83, 191, 26);
			jLabel2.setText("Package process class:");
		}
		return jLabel2;
	}
	/**
	 * This method initializes pkgProcessClassTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getPkgProcessClassTextField() {
		if (pkgProcessClassTextField == null) {
			pkgProcessClassTextField = new JTextField();
			pkgProcessClassTextField.setBounds(229, 83, 372, 23);
		}
		return pkgProcessClassTextField;
	}
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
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
	private JTextArea getJTextArea() {
		if (jTextArea == null) {
			jTextArea = new JTextArea();
		}
		return jTextArea;
	}

	/* (non-Javadoc)
	 * @see com.obmerex.echannels.services.tcpip.PackageProcessor#processNewPackage(byte[], java.io.OutputStream)
	 */
	public byte[] processNewPackage(byte[] msg, OutputStream out) {
		// The request is decoded with the platform default charset only for display; the
		// unmodified bytes are what get passed to the delegate.
		showMessage(new String(msg));
		if (pkgProcessor != null) {
			byte[] retPkg = pkgProcessor.processNewPackage(msg, out);
			if (retPkg != null)
				showMessage(new String(retPkg));
			else
				showMessage("No return!"); 
			// The delegate's reply, or its null, is returned unchanged.
			return retPkg;
		}
		// Before any start there is no processor, so nothing is replied and null is returned.
		return null;
	}
	/**
	 * This method initializes stopButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getStopButton() {
		if (stopButton == null) {
			stopButton = new JButton();
			stopButton.setBounds(494, 13, 104, 28);
			stopButton.setText("Stop");
			stopButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					stopDummyHost();
				}
			});
		}
		return stopButton;
	}
	/**
	 * This method initializes logFileButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getLogFileButton() {
		if (logFileButton == null) {
			logFileButton = new JButton();
			logFileButton.setBounds(458, 114, 55, 22);
			logFileButton.setText(">>");
			logFileButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					selectLogFileName();
				}
			});
		}
		return logFileButton;
	}
	
	private void selectLogFileName() {
		JFileChooser dlg = new JFileChooser();
		// Cancelling leaves the current name untouched; only an approved choice fills the field
		// with the selected file's path.
		if (dlg.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
			getLogFileNameTextField().setText(dlg.getSelectedFile().toString());
	}
}
