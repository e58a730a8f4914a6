/*
 * Runs a Swing window for a simulated card host over TCP/IP. Building the frame creates its
 * components, registers the button listener and starts the communication service on the port
 * field's value straight away. main then reads the reply settings from the command line into
 * static fields, attaches a SemaCardPackageProcessor and a TCPIPInputProcessor to the service that
 * is already running, and shows the window. Log lines go through the static showMessage methods,
 * which write to the single frame held in dummyHost.
 */
package com.obmerex.semacard.dummyhost;

import com.obmerex.echannels.services.tcpip.TCPIPInputProcessor;
import com.obmerex.echannels.services.tcpip.PackageProcessor;
import com.obmerex.echannels.services.tcpip.TCPIPDualServerCommService;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class DummySemaCardHost extends JFrame{
    /**
     * Created lazily by startButton_ActionPerformed; it stays null if initialize fails before
     * starting the service, and main then exits.
     */
    private TCPIPDualServerCommService commServer =null;
    private PackageProcessor pkgProcessor = null;
    private TCPIPInputProcessor commProcessor=null;
    /**
     * The single frame that the static showMessage methods write to; main sets it first.
     */
    static DummySemaCardHost dummyHost;
    IvjEventHandler ivjEventHandler =null;
    /**
     * Three-character codes from the command line; an argument of any other length is stored as
     * null.
     */
    public static String msg1;
    public static String msg2;
    public static String msg3;
    public static String msg4;
    public static String msg5;
    /**
     * 0 for GBK and 1 for any other coding argument; stays 0 when the argument is absent.
     */
    public  static int coding;

    //应答码
    public static int resCode;

    //开始日期
    public static String opDate;
    private JPanel ivjJFrameContentPane = null;
    private JLabel ivjJLabel1 = null;
    private JPanel ivjJPanel1 = null;
    private JTextArea ivjMessageArea = null;
    private javax.swing.JButton ivjStartButton = null;
    private javax.swing.JTextField ivjPortField = null;
    private javax.swing.JLabel jLabel = null;
    private javax.swing.JComboBox jComboBox = null;
    private javax.swing.JPanel ivjJPanel2 = null;
    private javax.swing.JScrollPane ivjJScrollPane1 = null;
    private javax.swing.JButton ivjPauseButton = null;
    /**
     * Tracks the pause button's state so its caption can switch between Pause and Resume.
     */
    private boolean isPause=false;
    /**
     * Dispatches clicks from both buttons by comparing the event source with the two lazily
     * created buttons.
     */
    class IvjEventHandler implements java.awt.event.ActionListener{
        public void actionPerformed(ActionEvent e){
            if(e.getSource() == DummySemaCardHost.this.getStartButton())connEtoC1(e);
            else if(e.getSource() == DummySemaCardHost.this.getPauseButton())connEtoC4(e);
        }
    }
/**
 * DummySemaCardHost constructor comment.
 */
public DummySemaCardHost() {
    super();
    initialize();
}
/**
 * DummySemaCardHost constructor comment.
 * @param title java.lang.String
 */
public DummySemaCardHost(String title) {
    // Only sets the title; initialize is not called, so this frame has no content, listeners or
    // service.
    super(title);
}
/**
 * Appends a message to the message area, clearing it when it grows too large.
 * @param msg java.lang.String
 */
public void appendMessage(String msg){
  // Once the existing text passes 25000 characters it is discarded before appending, so a
  // 25001-character log is replaced by just the new message.
  String oldMsg = this.getMessageArea().getText();
  if(oldMsg.length()>25000){
    oldMsg="";
  }
  this.getMessageArea().setText(oldMsg+msg);
}
/**
 * 已连接到 <UI 构件>。
 */
private void connEtoC1(java.awt.event.ActionEvent arg1) {
	try {
    this.startButton_ActionPerformed();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * 已连接到 <UI 构件>。
 */
private void connEtoC4(java.awt.event.ActionEvent arg1) {
	try {
		this.pauseButton_ActionPerformed();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Return the JFrameContentPane property value.
 */
private JPanel getJFrameContentPane() {
	if (ivjJFrameContentPane == null) {
		try {
			ivjJFrameContentPane = new JPanel( new BorderLayout() );
			ivjJFrameContentPane.setName("JFrameContentPane");
			ivjJFrameContentPane.setLayout(new BorderLayout());
			ivjJFrameContentPane.add(getJLabel1(), BorderLayout.NORTH);
			ivjJFrameContentPane.add(getJPanel1(), BorderLayout.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJFrameContentPane;
}
/**
 * Return the JLabel1 property value.
 */
private JLabel getJLabel1() {
	if (ivjJLabel1 == null) {
		try {
			ivjJLabel1 = new JLabel();
			ivjJLabel1.setName("JLabel1");
			ivjJLabel1.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 20));
			ivjJLabel1.setHorizontalAlignment(SwingConstants.CENTER);
			ivjJLabel1.setText("Simulate SemaCard Communication Server");
			ivjJLabel1.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
			ivjJLabel1.setBounds(0, 0, 651, 46);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel1;
}
/**
 * Return the JPanel1 property value.
 */
private JPanel getJPanel1(){
	if (ivjJPanel1 == null) {
		try {
			ivjJPanel1 = new JPanel(new BorderLayout());
			ivjJPanel1.setName("JPanel1");
			ivjJPanel1.add(getJPanel2(),BorderLayout.NORTH);
			ivjJPanel1.add(getJScrollPane1(), java.awt.BorderLayout.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel1;
}
/**
 * Return the PortField property value.
 */
private JTextField getPortField() {
	if (ivjPortField == null) {
		try {
			ivjPortField = new JTextField();
			ivjPortField.setName("PortField");
			ivjPortField.setSize(65, 20);
			// Default port used by the automatic start during construction, before the user can
			// edit the field.
			ivjPortField.setText("5000");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPortField;
}
/**
 * Return the MessageArea property value.
 */
private JTextArea getMessageArea() {
	if (ivjMessageArea == null) {
		try {
			ivjMessageArea = new JTextArea();
			ivjMessageArea.setName("MessageArea");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMessageArea;
}
/**
 * Return the StartButton property value.
 */
private JButton getStartButton() {
	if (ivjStartButton == null) {
		try {
			ivjStartButton = new JButton();
			ivjStartButton.setName("StartButton");
			ivjStartButton.setText("Start");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStartButton;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
    /* 将未捕捉到的异常打印至 stdout。 */
    System.out.println("--------- 未捕捉到的异常 ---------");
    // Only prints the trace to stdout, and the caller carries on, so a getter whose construction
    // failed returns null or a partly built component.
    exception.printStackTrace(System.out);
}
/**
 * 初始化连接
 *
 */
private void initConnections() throws java.lang.Exception
{
    getStartButton().addActionListener(ivjEventHandler);
    getPauseButton().addActionListener(ivjEventHandler);
    // Starting here means the service is already listening before main attaches the processors.
    this.startButton_ActionPerformed();
}
/**
 * DummySemaCardHost initialize comment.
 */
private void initialize() {
	try {
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setName("DummySemaCardHost");
		setSize(651,390);
                getContentPane().add(getJFrameContentPane());
		// Use IvjEventHandler to handle events.
		ivjEventHandler = new IvjEventHandler();

		// Must follow the creation of ivjEventHandler, because it registers that handler on both
		// buttons.
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Creates the host window, reads the command line settings and wires up the processors.
 */
public static void main(String[] args) {
	dummyHost = new DummySemaCardHost();
	// commServer is null only when initialize failed before starting the service; in that case no
	// window is shown.
	if(dummyHost.commServer==null)return;
	// With fewer than five arguments, the service started by the constructor is stopped and the
	// window shows the usage line; the last three arguments are optional.
	if(args.length<5){
	   showMessage("Usage: java DummySemaCardHost <msg> <msg> <msg> <msg> <msg> <codingType> <resCode> <opdate>");
           dummyHost.commServer.stop();
           dummyHost.show();
           return;
        }
	//可能要在这里解析一些传入参数
        msg1=args[0];if(msg1.length()!=3)msg1=null;
        msg2=args[1];if(msg2.length()!=3)msg2=null;
        msg3=args[2];if(msg3.length()!=3)msg3=null;
        msg4=args[3];if(msg4.length()!=3)msg4=null;
        msg5=args[4];if(msg5.length()!=3)msg5=null;
	if(args.length >5){
          if(args[5].equalsIgnoreCase("gbk")){
            coding=0;
          }else{
            coding=1;
          }
        }
	if(args.length >6){
          try{
            // A non-numeric value is ignored and resCode keeps its previous value, 0 by default.
            // It indexes the 17-entry response code table in SemaCardPackageProcessor, so values 0
            // to 16 fit.
            resCode=Integer.parseInt(args[6]);
          }catch(Exception e){}
        }
	if(args.length >7){
          opDate=args[7];
        }
	// Processors are attached only now, after the constructor has already started the service.
	dummyHost.pkgProcessor = new SemaCardPackageProcessor();
	dummyHost.commProcessor=new TCPIPInputProcessor();
	dummyHost.commServer.setPackageProcessor(dummyHost.pkgProcessor);
	dummyHost.commServer.setInputProcessor(dummyHost.commProcessor);
	dummyHost.commProcessor.setDualCheckParam(true,2,5);
	dummyHost.show();
}
/**
 * Toggles the pause state and the caption of the pause button.
 */
public void pauseButton_ActionPerformed(){
        // Relies on the pause button having been created during initialize, since the field is
        // used directly rather than through getPauseButton.
        if(this.isPause==false){
           isPause=true;
           this.ivjPauseButton.setText("Resume");
        }else{
            isPause=false;
            this.ivjPauseButton.setText("Pause");
        }
        this.appendMessage("Pause button pressed!");
    }
/**
 * Shows a byte message with the current time.
 * @param msg byte[]
 */
public static void showMessage(byte[] msg) {
    // Each byte is appended as its signed decimal value with no separator, so bytes 49 and -16
    // appear as "49-16". The line starts with a newline and the HH:mm:ss time, with the data
    // following directly.
    StringBuffer aMsg = new StringBuffer();
    SimpleDateFormat fmt = new SimpleDateFormat("HH:mm:ss");
    aMsg.append("\n").append(fmt.format(Calendar.getInstance().getTime()));
    for(int i=0;i<msg.length;i++){
      aMsg.append(msg[i]);
    }
    dummyHost.appendMessage(aMsg.toString());
}
/**
 * Shows a text message with the current time.
 * @param msg java.lang.String
 */
public static void showMessage(String msg) {
    // Same time prefix as the byte version; needs dummyHost to be set first, or the call fails
    // with a NullPointerException.
    StringBuffer aMsg = new StringBuffer();
    SimpleDateFormat fmt = new SimpleDateFormat("HH:mm:ss");
    aMsg.append("\n").append(fmt.format(Calendar.getInstance().getTime()));
    aMsg.append(msg);
    dummyHost.appendMessage(aMsg.toString());
}
/**
 * Starts the communication service on the port entered.
 *
 */
public void startButton_ActionPerformed(){
    // The service object is created once and reused, so pressing Start again calls startService on
    // the same instance.
    if(commServer==null)commServer=new TCPIPDualServerCommService();
    int ret=commServer.startService(getPortField().getText());
    StringBuffer bStr = new StringBuffer();
    bStr.append("Service starting result=");
    bStr.append(ret);
    // A negative result counts as failure, and the service's last error message is logged ahead of
    // the result line.
    if(ret<0) this.appendMessage("error:"+TCPIPDualServerCommService.getLastErrorMessage());
    this.appendMessage(bStr.toString());
}
/**
 * Return the jLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel() {
	if (jLabel == null) {
		try {
			jLabel = new javax.swing.JLabel();
			jLabel.setName("jLabel");
			jLabel.setText("Port:");
		} catch (java.lang.Throwable ivjExc) {}
	}
	return jLabel;
}
/**
 * Return the jComboBox property value.
 * @return javax.swing.JComboBox
 */
private javax.swing.JComboBox getJComboBox() {
	if (jComboBox == null) {
		try {
			jComboBox = new javax.swing.JComboBox();
			jComboBox.setName("jComboBox");
			jComboBox.setBounds(160, 0, 49, 20);
		} catch (java.lang.Throwable ivjExc) {}
	}
	return jComboBox;
}
/**
 * Return the JPanel2 property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel2() {
	if (ivjJPanel2 == null) {
		try {
			// Lays out the port label, port field, Start button and Pause button in one centered
			// row.
			ivjJPanel2 = new javax.swing.JPanel(new FlowLayout(FlowLayout.CENTER));
			ivjJPanel2.setName("JPanel2");
			ivjJPanel2.add(getJLabel(),null);
			ivjJPanel2.add(getPortField(),null);
			ivjJPanel2.add(getStartButton(), null);
			ivjJPanel2.add(getPauseButton(), null);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjJPanel2;
}
/**
 * Return the JScrollPane1 property value.
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getJScrollPane1() {
	if (ivjJScrollPane1 == null) {
		try {
			ivjJScrollPane1 = new javax.swing.JScrollPane();
			ivjJScrollPane1.setName("JScrollPane1");
			// The field is already assigned at this point, so this nested call returns the new
			// pane instead of building another one.
			getJScrollPane1().setViewportView(getMessageArea());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjJScrollPane1;
}
/**
 * Created on first use; initialize reaches it through getJPanel2 and initConnections.
 */
private JButton getPauseButton() {
    if(ivjPauseButton == null){
        ivjPauseButton = new javax.swing.JButton();
        ivjPauseButton.setName("pauseButton");
        ivjPauseButton.setText("Pause");
    }
    return ivjPauseButton;
}
}
