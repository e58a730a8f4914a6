/*
 * A Swing window that runs a TCP server on a port the user types in, and logs each request and
 * reply to a text area. The Start button creates a TCPIPDualServerCommService with an
 * ICBSInputProcessor for framing and an EFTPackageProcessor for handling. After that, the same
 * button toggles between stopping and restarting the server. The processors write back through the
 * static showMessage methods, which reach the window through the static dummyHost field set in
 * initialize, so a window must be constructed before any message arrives. Widgets are built lazily
 * by their getters the first time getJFrameContentPane runs.
 */
package com.obmerex.icbs.dummyhost;

import com.obmerex.echannels.services.tcpip.InputProcessor;
import com.obmerex.echannels.services.tcpip.PackageProcessor;
import com.obmerex.echannels.services.tcpip.TCPIPDualServerCommService;
import com.obmerex.eft.*;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;


public class DummyICBSEFT extends JFrame {
	private JPanel jFrameContentPane = null;
	private JLabel jLabel1 = null;
	private JPanel jPanel1 = null;
	private javax.swing.JTextArea messageArea = null;
	private JButton startButton = null;
	private JTextField portField = null;
	private JPanel jPanel2 = null;
	private JScrollPane jScrollPane1 = null;
	private TCPIPDualServerCommService commServer;
	private PackageProcessor pkgProcessor;
	private InputProcessor commProcessor;
	/**
	 * Holds the most recently constructed window; the static showMessage methods and the button
	 * handler both go through it.
	 */
	static DummyICBSEFT dummyHost;

	/**
	 * Dispatches clicks by component name, so it depends on the names set in getStartButton and
	 * getPauseButton.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	
	public static String msg1;
	public static String msg2;
	public static String msg3;
	public static String msg4;
	public static String msg5;
	public static int coding;
    public static int resCode;
    public static String opDate;
    private JButton pauseButton = null;
    /**
     * Flipped by the pause button only while a server exists, and the button text follows it.
     */
    private boolean isPause = false;
    private JLabel jLabel = null;
    private JComboBox jComboBox = null;


public DummyICBSEFT() {
	super();
	initialize();
}
public DummyICBSEFT(String title) {
	super(title);
	initialize();
}
public void appendMessage(String msg) {
	// Moving the caret to the end of the document makes the scroll pane follow the newest line.
	this.messageArea.append(msg+"\n");
	this.messageArea.setCaretPosition(this.messageArea.getDocument().getLength());
}
private void connEtoC1(ActionEvent arg1) {
	this.startButton_ActionPerformed();
}
private void connEtoC4(ActionEvent arg1) {
	this.pauseButton_ActionPerformed();
}
private javax.swing.JPanel getJFrameContentPane() {
	if (jFrameContentPane == null) {
		try {
			jFrameContentPane = new javax.swing.JPanel();
			jFrameContentPane.setName("JFrameContentPane");
			// Y_AXIS stacks the control row from getJPanel1 above the log panel from getJPanel2.
			jFrameContentPane.setLayout(new BoxLayout(jFrameContentPane, BoxLayout.Y_AXIS));
			jFrameContentPane.add(getJPanel1());
			jFrameContentPane.add(getJPanel2());
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
			handleException(e);
		}
	}

	return jFrameContentPane;
}
private javax.swing.JLabel getJLabel1() {
	if (jLabel1 == null) {
		try {
			jLabel1 = new javax.swing.JLabel();
			jLabel1.setName("JLabel1");
			jLabel1.setText(app.getText("MSG0022"));
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
			handleException(e);
		}
	}
	return jLabel1;
}
private javax.swing.JPanel getJPanel1() {
	if (jPanel1 == null) {
		try {
			jPanel1 = new javax.swing.JPanel();
			jPanel1.setName("JPanel1");
			jPanel1.setLayout(new FlowLayout());
			// FlowLayout places these left to right in the order added: port, label, combo box,
			// start, pause.
			jPanel1.add(getPortField(), getPortField().getName());
			jPanel1.add(getJLabel(), null);
			jPanel1.add(getJComboBox(), null);
			jPanel1.add(getStartButton(), getStartButton().getName());
			jPanel1.add(getPauseButton(), null);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
			handleException(e);
		}
	}

	return jPanel1;
}
private javax.swing.JPanel getJPanel2() {
	if (jPanel2 == null) {
		try {
			jPanel2 = new javax.swing.JPanel();
			jPanel2.setName("JPanel2");
			jPanel2.setLayout(new BorderLayout());
			jPanel2.add(getJScrollPane1(), BorderLayout.CENTER);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
			handleException(e);
		}
	}
	return jPanel2;
}
private javax.swing.JScrollPane getJScrollPane1() {
	if (jScrollPane1 == null) {
		try {
			jScrollPane1 = new javax.swing.JScrollPane();
			jScrollPane1.setName("JScrollPane1");
			jScrollPane1.setViewportView(getMessageArea());
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
			handleException(e);
		}
	}
	return jScrollPane1;
}
private javax.swing.JTextArea getMessageArea() {
	if (messageArea == null) {
		try {
			messageArea = new javax.swing.JTextArea();
			messageArea.setName("MessageArea");
			// Rows and columns set only the preferred size; the scroll pane lets the user reach
			// text that does not fit.
			messageArea.setRows(200);
			messageArea.setColumns(60);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
			handleException(e);
		}
	}
	return messageArea;
}
private javax.swing.JButton getPauseButton() {
	if (pauseButton == null) {
		try {
			pauseButton = new javax.swing.JButton();
			pauseButton.setName("PauseButton");
			pauseButton.setText(app.getText("MSG0024"));
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
			handleException(e);
		}
	}
	return pauseButton;
}
private javax.swing.JTextField getPortField() {
	if (portField == null) {
		try {
			portField = new javax.swing.JTextField();
			portField.setName("PortField");
			portField.setColumns(8);
			// Default port; startButton_ActionPerformed parses this text when the first server is
			// created.
			portField.setText("7004");
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
			handleException(e);
		}
	}
	return portField;
}
private javax.swing.JButton getStartButton() {
	if (startButton == null) {
		try {
			startButton = new javax.swing.JButton();
			// IvjEventHandler matches this name, ignoring case, to route clicks to
			// startButton_ActionPerformed.
			startButton.setName("StartButton");
			startButton.setText(app.getText("MSG0023"));
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
			handleException(e);
		}
	}
	return startButton;
}
/**
 * Reports to standard output and returns, so a failing getter leaves its field null and the build
 * goes on.
 */
private void handleException(java.lang.Throwable exception) {
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
/**
 * Must run after the content pane is built, because the buttons are created lazily there; a null
 * button would throw here.
 */
private void initConnections() throws java.lang.Exception {
	startButton.addActionListener(ivjEventHandler);
	pauseButton.addActionListener(ivjEventHandler);
	
	// These two are handed to the server in startButton_ActionPerformed.
	commProcessor = new ICBSInputProcessor();
	pkgProcessor = new EFTPackageProcessor();
}
private void initialize() {
	
	// app must exist before any getter runs, because the button and label getters read their text
	// from it.
	app = new Application();
	app.start();
	
	// Assigned before the UI is built so that static showMessage calls can reach this window.
	dummyHost = this;
	try {
		this.setSize(640,480);
		this.setTitle("Dummy ICBS");
		this.setContentPane(getJFrameContentPane());
		initConnections();
		this.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent evt){
				// Closing the window ends the whole JVM, including any running server.
				System.exit(0);
			}
		});
		
		this.messageArea.setFont(new Font("SimSun", Font.PLAIN, 12));
		this.setVisible(true);
	} catch (java.lang.Throwable e) {
		e.printStackTrace();
		handleException(e);
	}
}
public static void main(String[] args) {

	DummyICBSEFT aDummyICBSEFT;
	try {
		aDummyICBSEFT = new DummyICBSEFT();
		aDummyICBSEFT.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JFrame");
		exception.printStackTrace(System.out);
	}
}
public void pauseButton_ActionPerformed()
{
	// Without a server the click only shows a dialog and leaves the flag unchanged.
	if(commServer != null){
		if(!this.isPause){
			this.isPause = true;
			this.pauseButton.setText(app.getText("MSG0019"));
		}else{
			this.isPause = false;
			this.pauseButton.setText(app.getText("MSG0024"));
		}
	}else{
		JOptionPane.showMessageDialog(this,app.getText("MSG0025"));
	}
}
public static void showMessage(byte[] msg) {
	// Bytes are decoded with the platform default charset; dummyHost must already be set or this
	// throws NullPointerException.
	dummyHost.appendMessage(new String(msg));
}
public static void showMessage(String msg) {
	dummyHost.appendMessage(msg);
}
public void startButton_ActionPerformed(){
	// Three states: with no server yet, create, configure and start one; restart a stopped server;
	// otherwise stop the running server and unlock the port field.
	if(commServer == null){
		dummyHost.messageArea.setText("");
		// A non-numeric port throws NumberFormatException here, before any server is created.
		int port = Integer.parseInt(portField.getText());
		try{
			commServer = new TCPIPDualServerCommService();
		}catch(Exception e){
			e.printStackTrace();
			// commServer stays null, so the next click tries to create it again.
			return;
		}
		commServer.serverConfiged(port,commProcessor,pkgProcessor);
		commServer.start();
		// The port field is locked and the label changed only when the start succeeded.
		if (commServer.isStarted())
		{
			portField.setEditable(false);
			this.startButton.setText(app.getText("MSG0021"));
		}
	}else if (commServer.isStoped())
	{
		// Restarts the existing server without calling serverConfiged again, so the port field is
		// not re-read.
		commServer.start();
        this.startButton.setText(app.getText("MSG0021"));
        
	}else{
		commServer.stop();
		portField.setEditable(true);
		this.startButton.setText(app.getText("MSG0023"));
	}
	
}

private JLabel getJLabel() {
    if (jLabel == null) {
        jLabel = new JLabel();
        // The FlowLayout in getJPanel1 positions components itself, so these bounds are replaced
        // when the panel is laid out.
        jLabel.setBounds(new Rectangle(29, 24, 50, 28));
        jLabel.setText("Test");
    }
    return jLabel;
}
private JComboBox getJComboBox() {
    if (jComboBox == null) {
        jComboBox = new JComboBox();
        jComboBox.setBounds(new Rectangle(81, 29, 88, 21));
        jComboBox.addItem("No");
        jComboBox.addItem("Yes");
        jComboBox.addItem("1100");
    }
    return jComboBox;
}


	Application app;

class IvjEventHandler implements ActionListener
{
	public void actionPerformed(ActionEvent e)
	{
		// Clicks on anything other than a JButton are ignored.
		if(e.getSource() instanceof JButton)
		{
			// Calls go through dummyHost, not the enclosing instance, so with several windows
			// every click acts on the last one constructed.
			if(((JButton)e.getSource()).getName().equalsIgnoreCase("StartButton"))
				dummyHost.startButton_ActionPerformed();
			if (((JButton)e.getSource()).getName().equalsIgnoreCase("PauseButton"))
				dummyHost.pauseButton_ActionPerformed();
		}		
	}	
}
}
