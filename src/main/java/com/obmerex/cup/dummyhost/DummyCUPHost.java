/*
 * Runs a Swing window that acts as a test host for ISO 8583 messages: it listens on ranges of
 * server and client ports, answers each incoming request with a reply carrying the response code
 * picked in the combo box, and can push an operation built in a dialog to every connected client.
 * Buttons and menu items go through one inner listener to the connEto handlers, which call the
 * *_ActionPerformed methods and log any throwable. Start hands this object to a new TCP service.
 * newSocketAccepted and socketClosed keep the connectedClient table that Send Operation writes to.
 * Widgets are built lazily by getters, and initialize wires them from the constructors.
 */
package com.obmerex.cup.dummyhost;

import com.obmerex.echannels.format.ISO8583Package;
import com.obmerex.echannels.services.tcpip.NewSocketAcceptListener;
import com.obmerex.echannels.services.tcpip.PackageProcessor;
import com.obmerex.echannels.services.tcpip.SocketClosedListener;
import com.obmerex.echannels.services.tcpip.TCPIPCommService;
import com.obmerex.echannels.services.tcpip.TCPIPInputProcessor;
import com.obmerex.util.convertor.StringConvertor;

import java.awt.GraphicsConfiguration;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class DummyCUPHost extends JFrame
    implements PackageProcessor, NewSocketAcceptListener, SocketClosedListener {
    private JTextField ivjCltPortEndField;
    private JTextField ivjCltPortStartField;
    private JMenuBar ivjCUPDummyHostJMenuBar;
    private JMenuItem ivjFileClearMenuItem;
    private JMenuItem ivjFileExitMenuItem;
    private JPanel ivjJFrameContentPane;
    private JLabel ivjJLabel1;
    private JLabel ivjJLabel2;
    private JLabel ivjJLabel21;
    private JLabel ivjJLabel3;
    private JLabel ivjJLabel31;
    private JLabel ivjJLabel4;
    private JMenu ivjJMenu1;
    private JMenu ivjJMenu2;
    private JPanel ivjJPanel1;
    private JPanel ivjJPanel2;
    private JScrollPane ivjJScrollPane1;
    private JSeparator ivjJSeparator1;
    private JTextArea ivjMsgTextArea;
    private JMenuItem ivjOperationSendOpMenuItem;
    private JTextField ivjSrvPortEndField;
    private JTextField ivjSrvPortStartField;
    private JButton ivjStartButton;
    private JButton ivjStopButton;
    /**
     * One listener shared by every button and menu item. It picks the handler by comparing the
     * event source with each cached widget.
     */
    IvjEventHandler ivjEventHandler;
    /**
     * Holds a service only between a successful Start and the next Stop. A failed start or Stop
     * sets it back to null.
     */
    private TCPIPCommService commService;
    /**
     * Key and value are the same Socket, so the table works as a set of open client connections.
     * newSocketAccepted adds entries, socketClosed removes them, and Send Operation reads the
     * values. Hashtable's methods are synchronized.
     */
    private Hashtable connectedClient;
    /**
     * Choices for field 39 of every reply. The combo box starts on the first entry, "00".
     */
    static String[] resCodes = {"00", "05", "12", "13", "14", "17", "30", "51", "54", "55", "61", "64", "65", "67", "77", "88", "91"};
    private JLabel jLabel;
    private JComboBox resCodeSelector;

    public DummyCUPHost() {
        // A null GraphicsConfiguration makes JFrame use the default screen configuration.
        super((GraphicsConfiguration) null);
        initialize();
    }

    public DummyCUPHost(String title) {
        super((GraphicsConfiguration) null);
        initialize();
        // Runs after initialize, so this title replaces the fixed one initialize sets.
        setTitle(title);
    }

    private void connEtoC1(ActionEvent arg1) {
        // Any throwable from Start, including one from the service, is printed by handleException
        // and does not reach the Swing event thread.
        try {
            startButton_ActionPerformed();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(ActionEvent arg1) {
        try {
            stopButton_ActionPerformed();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC3(ActionEvent arg1) {
        try {
            fileExitMenuItem_ActionPerformed();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC4(ActionEvent arg1) {
        try {
            operationSendOpMenuItem_ActionPerformed();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM1(ActionEvent arg1) {
        try {
            // Clear only empties the log. Listening ports and connected clients are untouched.
            getMsgTextArea().setText("");
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    public void fileExitMenuItem_ActionPerformed() {
        // Ends the whole JVM with status 0 without calling commService.stop first.
        System.exit(0);
    }

    private JTextField getCltPortEndField() {
        // Lazy getter: the widget is created on the first call and cached, so every later call and
        // identity check sees the same instance. If construction throws, the error is only
        // printed, and the field may stay null.
        if (ivjCltPortEndField == null) {
            try {
                ivjCltPortEndField = new JTextField();
                ivjCltPortEndField.setName("CltPortEndField");
                // Absolute position inside JPanel1, which has no layout manager. The client row is
                // at y 45 and the server row at y 10, with "to" fields at x 255 and "from" fields
                // at x 145.
                ivjCltPortEndField.setBounds(255, 45, 70, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCltPortEndField;
    }

    private JTextField getCltPortStartField() {
        if (ivjCltPortStartField == null) {
            try {
                ivjCltPortStartField = new JTextField();
                ivjCltPortStartField.setName("CltPortStartField");
                ivjCltPortStartField.setBounds(145, 45, 70, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCltPortStartField;
    }

    private JMenuBar getCUPDummyHostJMenuBar() {
        if (ivjCUPDummyHostJMenuBar == null) {
            try {
                ivjCUPDummyHostJMenuBar = new JMenuBar();
                ivjCUPDummyHostJMenuBar.setName("CUPDummyHostJMenuBar");
                ivjCUPDummyHostJMenuBar.add(getJMenu1());
                ivjCUPDummyHostJMenuBar.add(getJMenu2());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCUPDummyHostJMenuBar;
    }

    private JMenuItem getFileClearMenuItem() {
        if (ivjFileClearMenuItem == null) {
            try {
                ivjFileClearMenuItem = new JMenuItem();
                ivjFileClearMenuItem.setName("FileClearMenuItem");
                ivjFileClearMenuItem.setText("Clear");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFileClearMenuItem;
    }

    private JMenuItem getFileExitMenuItem() {
        if (ivjFileExitMenuItem == null) {
            try {
                ivjFileExitMenuItem = new JMenuItem();
                ivjFileExitMenuItem.setName("FileExitMenuItem");
                ivjFileExitMenuItem.setText("Exit");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFileExitMenuItem;
    }

    private JPanel getJFrameContentPane() {
        if (ivjJFrameContentPane == null) {
            try {
                ivjJFrameContentPane = new JPanel();
                ivjJFrameContentPane.setName("JFrameContentPane");
                ivjJFrameContentPane.setLayout(new java.awt.BorderLayout());
                // Calling the getter again here is safe because the field was already assigned
                // above, so it returns the cached panel instead of recursing. The port panel goes
                // north, the scrolling log takes the centre, and the empty strip goes south.
                getJFrameContentPane().add(getJPanel1(), "North");
                getJFrameContentPane().add(getJScrollPane1(), "Center");
                getJFrameContentPane().add(getJPanel2(), "South");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJFrameContentPane;
    }

    private JLabel getJLabel1() {
        if (ivjJLabel1 == null) {
            try {
                ivjJLabel1 = new JLabel();
                ivjJLabel1.setName("JLabel1");
                ivjJLabel1.setText("Server Port");
                ivjJLabel1.setBounds(10, 10, 85, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel1;
    }

    private JLabel getJLabel2() {
        if (ivjJLabel2 == null) {
            try {
                ivjJLabel2 = new JLabel();
                ivjJLabel2.setName("JLabel2");
                ivjJLabel2.setText("From:");
                ivjJLabel2.setBounds(100, 10, 45, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel2;
    }

    private JLabel getJLabel21() {
        if (ivjJLabel21 == null) {
            try {
                ivjJLabel21 = new JLabel();
                ivjJLabel21.setName("JLabel21");
                ivjJLabel21.setText("From:");
                ivjJLabel21.setBounds(100, 45, 45, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel21;
    }

    private JLabel getJLabel3() {
        if (ivjJLabel3 == null) {
            try {
                ivjJLabel3 = new JLabel();
                ivjJLabel3.setName("JLabel3");
                ivjJLabel3.setText("To:");
                ivjJLabel3.setBounds(225, 10, 30, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel3;
    }

    private JLabel getJLabel31() {
        if (ivjJLabel31 == null) {
            try {
                ivjJLabel31 = new JLabel();
                ivjJLabel31.setName("JLabel31");
                ivjJLabel31.setText("To:");
                ivjJLabel31.setBounds(225, 45, 30, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel31;
    }

    private JLabel getJLabel4() {
        if (ivjJLabel4 == null) {
            try {
                ivjJLabel4 = new JLabel();
                ivjJLabel4.setName("JLabel4");
                ivjJLabel4.setText("Client Port");
                ivjJLabel4.setBounds(10, 45, 85, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel4;
    }

    private JMenu getJMenu1() {
        if (ivjJMenu1 == null) {
            try {
                ivjJMenu1 = new JMenu();
                ivjJMenu1.setName("JMenu1");
                ivjJMenu1.setText("File");
                ivjJMenu1.add(getFileClearMenuItem());
                ivjJMenu1.add(getJSeparator1());
                ivjJMenu1.add(getFileExitMenuItem());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJMenu1;
    }

    private JMenu getJMenu2() {
        if (ivjJMenu2 == null) {
            try {
                ivjJMenu2 = new JMenu();
                ivjJMenu2.setName("JMenu2");
                ivjJMenu2.setText("Operation");
                ivjJMenu2.add(getOperationSendOpMenuItem());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJMenu2;
    }

    private JPanel getJPanel1() {
        if (ivjJPanel1 == null) {
            try {
                ivjJPanel1 = new JPanel();
                ivjJPanel1.setName("JPanel1");
                // BorderLayout uses only the preferred height for the north area and stretches the
                // width, so 0 width is harmless. The null layout means each child needs setBounds,
                // or it will not be visible.
                ivjJPanel1.setPreferredSize(new java.awt.Dimension(0, 80));
                ivjJPanel1.setLayout(null);
                // Each component is added with its own name as the constraint. The null layout
                // does not use that name for placement.
                getJPanel1().add(getJLabel1(), getJLabel1().getName());
                getJPanel1().add(getJLabel2(), getJLabel2().getName());
                getJPanel1().add(getSrvPortStartField(), getSrvPortStartField().getName());
                getJPanel1().add(getJLabel3(), getJLabel3().getName());
                getJPanel1().add(getSrvPortEndField(), getSrvPortEndField().getName());
                getJPanel1().add(getJLabel4(), getJLabel4().getName());
                getJPanel1().add(getJLabel21(), getJLabel21().getName());
                getJPanel1().add(getCltPortStartField(), getCltPortStartField().getName());
                getJPanel1().add(getJLabel31(), getJLabel31().getName());
                getJPanel1().add(getCltPortEndField(), getCltPortEndField().getName());
                getJPanel1().add(getStartButton(), getStartButton().getName());
                getJPanel1().add(getStopButton(), getStopButton().getName());
                // The response-code label and selector sit to the right of the Start and Stop
                // buttons on the first row, at x 435 and x 555.
                ivjJPanel1.add(getJLabel(), null);
                ivjJPanel1.add(getResCodeSelector(), null);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPanel1;
    }

    private JPanel getJPanel2() {
        if (ivjJPanel2 == null) {
            try {
                ivjJPanel2 = new JPanel();
                ivjJPanel2.setName("JPanel2");
                ivjJPanel2.setPreferredSize(new java.awt.Dimension(0, 25));
                ivjJPanel2.setBorder(new com.zmc.swing.BasicFieldBorder());
                ivjJPanel2.setLayout(null);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPanel2;
    }

    private JScrollPane getJScrollPane1() {
        if (ivjJScrollPane1 == null) {
            try {
                ivjJScrollPane1 = new JScrollPane();
                ivjJScrollPane1.setName("JScrollPane1");
                // The log area becomes the scroll pane's view, so long logs scroll instead of
                // growing the window.
                getJScrollPane1().setViewportView(getMsgTextArea());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJScrollPane1;
    }

    private JSeparator getJSeparator1() {
        if (ivjJSeparator1 == null) {
            try {
                ivjJSeparator1 = new JSeparator();
                ivjJSeparator1.setName("JSeparator1");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJSeparator1;
    }

    private JTextArea getMsgTextArea() {
        if (ivjMsgTextArea == null) {
            try {
                ivjMsgTextArea = new JTextArea();
                ivjMsgTextArea.setName("MsgTextArea");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMsgTextArea;
    }

    private JMenuItem getOperationSendOpMenuItem() {
        if (ivjOperationSendOpMenuItem == null) {
            try {
                ivjOperationSendOpMenuItem = new JMenuItem();
                ivjOperationSendOpMenuItem.setName("OperationSendOpMenuItem");
                ivjOperationSendOpMenuItem.setText("Send Operation");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjOperationSendOpMenuItem;
    }

    private JTextField getSrvPortEndField() {
        if (ivjSrvPortEndField == null) {
            try {
                ivjSrvPortEndField = new JTextField();
                ivjSrvPortEndField.setName("SrvPortEndField");
                ivjSrvPortEndField.setBounds(255, 10, 70, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSrvPortEndField;
    }

    private JTextField getSrvPortStartField() {
        if (ivjSrvPortStartField == null) {
            try {
                ivjSrvPortStartField = new JTextField();
                ivjSrvPortStartField.setName("SrvPortStartField");
                ivjSrvPortStartField.setBounds(145, 10, 70, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSrvPortStartField;
    }

    private JButton getStartButton() {
        if (ivjStartButton == null) {
            try {
                ivjStartButton = new JButton();
                ivjStartButton.setName("StartButton");
                ivjStartButton.setText("Start");
                ivjStartButton.setBounds(345, 10, 85, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjStartButton;
    }

    private JButton getStopButton() {
        if (ivjStopButton == null) {
            try {
                ivjStopButton = new JButton();
                ivjStopButton.setName("StopButton");
                ivjStopButton.setText("Stop");
                ivjStopButton.setBounds(345, 45, 85, 25);
                // Enabled only while the service runs, so Start cannot open a second one.
                ivjStopButton.setEnabled(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjStopButton;
    }

    private void handleException(Throwable exception) {
        // Prints a marker and the stack trace to standard output and returns normally. Callers
        // continue, so a getter that failed can return null.
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }

    private void initConnections() throws Exception {
        // All five sources share ivjEventHandler. It must already exist, which is why initialize
        // creates it just before this call.
        getStartButton().addActionListener(ivjEventHandler);
        getStopButton().addActionListener(ivjEventHandler);
        getFileClearMenuItem().addActionListener(ivjEventHandler);
        getFileExitMenuItem().addActionListener(ivjEventHandler);
        getOperationSendOpMenuItem().addActionListener(ivjEventHandler);
    }

    private void initialize() {
        try {
            setName("DummyCUPHost");
            // Closing the frame only disposes it. main adds a window listener that exits the JVM
            // instead.
            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            setJMenuBar(getCUPDummyHostJMenuBar());
            setSize(660, 420);
            setTitle("Dummy Host [CUP]");
            setContentPane(getJFrameContentPane());
            // Created before any service starts, so the accept and close callbacks always find a
            // table.
            connectedClient = new Hashtable();
            ivjEventHandler = new IvjEventHandler();
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    public static void main(java.lang.String[] args) {
        try {
            DummyCUPHost aDummyCUPHost;
            // Runs on the thread that calls main, not on the Swing event thread.
            aDummyCUPHost = new DummyCUPHost();
            aDummyCUPHost.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            aDummyCUPHost.show();
            java.awt.Insets insets = aDummyCUPHost.getInsets();
            // Grows the frame by its decoration insets so the content, not the outer border, gets
            // roughly the 660 by 420 set in initialize. For example, insets of 30 top and 8 on the
            // other sides give 676 by 458.
            aDummyCUPHost.setSize(aDummyCUPHost.getWidth() + insets.left + insets.right, aDummyCUPHost.getHeight() + insets.top + insets.bottom);
            aDummyCUPHost.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JFrame");
            exception.printStackTrace(System.out);
        }
    }

    public void operationSendOpMenuItem_ActionPerformed() {
        // The modal dialog blocks here until it closes. isOK false means it was cancelled, and
        // nothing is sent or logged.
        NewCUPOperationDlg dlg = new NewCUPOperationDlg(this);
        dlg.setModal(true);
        dlg.show();
        if (!dlg.isOK)
            return;
        // Checked after the dialog closes, so a message can be composed and then dropped when no
        // client is connected.
        if (connectedClient.isEmpty()) {
            getMsgTextArea().append("No client connected, operation not sent!\n");
            return;
        }
        // The request is framed by a new TCPIPInputProcessor, the same processor type Start gives
        // the service. The same byte array is then written unchanged to each client.
        byte[] msg = new TCPIPInputProcessor().wrapeMessagePackage(dlg.getRequestMsg());
        getMsgTextArea().append("Send operation:\n" + StringConvertor.ByteToHexString(msg));
        // Goes through every connected socket. A write failure is logged and the loop moves on, so
        // one broken client does not stop delivery to the rest.
        for (Enumeration e = connectedClient.elements(); e.hasMoreElements();) {
            Socket socket = (Socket) e.nextElement();
            try {
                socket.getOutputStream().write(msg);
                // Flushes each write, so the bytes are pushed to the socket straight away and are
                // not left in the stream.
                socket.getOutputStream().flush();
                getMsgTextArea().append("Sent to client " + socket.getRemoteSocketAddress() + "\n");
            } catch (IOException ex) {
                getMsgTextArea().append("Send to client " + socket.getRemoteSocketAddress() + " failed: " + ex + "\n");
            }
        }
    }

    public byte[] processNewPackage(byte[] msg, OutputStream out) {
        // Logs the raw bytes as hex before parsing, so a package that fails to unpack still shows
        // in the log.
        getMsgTextArea().append("Received package:\n" + StringConvertor.ByteToHexString(msg));
        ISO8583Package pkg = new ISO8583Package();
        // Parses the whole buffer from offset 0. The message type read next must be at least three
        // characters, or charAt(2) throws.
        pkg.unpackage(msg, 0, msg.length);
        getMsgTextArea().append(pkg.toString());
        String msgType = pkg.getMessageType();
        // The third digit of the message type is even in a request (0200, 0800) and odd in a
        // reply (0210); a non-digit counts as odd. Replies are only logged.
        int typeDigit = Character.digit(msgType.charAt(2), 10);
        if (typeDigit % 2 != 0)
            return null;
        // Message type plus 10: the even third digit becomes the next odd one, 0200 gives 0210.
        pkg.setMessageType(msgType.substring(0, 2) + (typeDigit + 1) + msgType.substring(3));
        // The selector is read when each reply is built, so changing it affects the next reply
        // without restarting. Every other request field is kept as received.
        pkg.setFieldValue(39, (String) getResCodeSelector().getSelectedItem());
        getMsgTextArea().append("Answer:\n" + pkg.toString());
        // The returned bytes are the same package repacked with the new type and field 39. A reply
        // yields null instead.
        return pkg.packageMessage();
    }

    public void startButton_ActionPerformed() {
        int srvPortStart, srvPortEnd, cltPortStart, cltPortEnd;
        try {
            // An empty "to" field means the "from" port alone.
            srvPortStart = Integer.parseInt(getSrvPortStartField().getText());
            // Example: server 5000 to blank gives 5000 only. Client 6000 to 6002 gives ports 6000,
            // 6001 and 6002. An end below the start makes that loop open no ports, and Start still
            // succeeds.
            srvPortEnd = getSrvPortEndField().getText().length() == 0 ? srvPortStart : Integer.parseInt(getSrvPortEndField().getText());
            cltPortStart = Integer.parseInt(getCltPortStartField().getText());
            cltPortEnd = getCltPortEndField().getText().length() == 0 ? cltPortStart : Integer.parseInt(getCltPortEndField().getText());
        } catch (NumberFormatException e) {
            getMsgTextArea().append("please input proper listen port!\n");
            return;
        }
        // Each Start builds a new service, with this object as its package processor. Server and
        // client ports share this one service, so a single stop closes them all.
        commService = new TCPIPCommService(new TCPIPInputProcessor(), this);
        try {
            for (int port = srvPortStart; port <= srvPortEnd; port++) {
                // Server ports get null listeners. Their connections are never added to
                // connectedClient.
                commService.listen(port, null, null);
                getMsgTextArea().append("Server listen on port " + port + "\n");
            }
            // Only sockets accepted on client ports are reported, so only they become connected
            // clients that operations are sent to.
            for (int port = cltPortStart; port <= cltPortEnd; port++) {
                commService.listen(port, this, this);
                getMsgTextArea().append("Client listen on port " + port + "\n");
            }
        } catch (Exception e) {
            // Ports already opened are closed again, so a failed start leaves nothing listening.
            // A port out of range throws IllegalArgumentException, not IOException.
            commService.stop();
            commService = null;
            getMsgTextArea().append("Start failed: " + e + "\n");
            return;
        }
        // Start is disabled only after every port opened, so a failed start leaves Start enabled
        // for another try.
        getStartButton().setEnabled(false);
        getStopButton().setEnabled(true);
    }

    public void newSocketAccepted(Socket socket) {
        // Uses the socket itself as the key. A repeated accept of the same socket only replaces
        // its entry.
        connectedClient.put(socket, socket);
        getMsgTextArea().append("Client connected: " + socket.getRemoteSocketAddress() + "\n");
    }

    public void socketClosed(Object eventSrc) {
        connectedClient.remove(eventSrc);
        // eventSrc is cast to Socket for the log line, so it must be the socket that was accepted.
        // Removing a socket that is not in the table changes nothing.
        getMsgTextArea().append("Client disconnected: " + ((Socket) eventSrc).getRemoteSocketAddress() + "\n");
    }

    public void stopButton_ActionPerformed() {
        // The null check makes Stop harmless when nothing is running. connectedClient is not
        // cleared here, and entries leave only through socketClosed.
        if (commService != null) {
            commService.stop();
            commService = null;
        }
        getMsgTextArea().append("Dummy host stopped\n");
        getStartButton().setEnabled(true);
        getStopButton().setEnabled(false);
    }

    class IvjEventHandler implements ActionListener {
        /**
         * Each check is independent, but a source can match only one cached widget, so at most one
         * handler runs per event.
         */
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == DummyCUPHost.this.getStartButton())
                connEtoC1(e);
            if (e.getSource() == DummyCUPHost.this.getStopButton())
                connEtoC2(e);
            if (e.getSource() == DummyCUPHost.this.getFileExitMenuItem())
                connEtoC3(e);
            if (e.getSource() == DummyCUPHost.this.getOperationSendOpMenuItem())
                connEtoC4(e);
            if (e.getSource() == DummyCUPHost.this.getFileClearMenuItem())
                connEtoM1(e);
        }
    }

    private JLabel getJLabel() {
        // Unlike the other getters, this one has no try/catch, so a failure here reaches
        // getJPanel1, whose own catch prints it.
        if (jLabel == null) {
            jLabel = new JLabel();
            jLabel.setBounds(435, 10, 120, 25);
            jLabel.setText("Response Code:");
        }
        return jLabel;
    }

    private JComboBox getResCodeSelector() {
        if (resCodeSelector == null) {
            // The combo box is built from resCodes and starts on its first entry, so replies carry
            // "00" until another code is chosen.
            resCodeSelector = new JComboBox(resCodes);
            resCodeSelector.setBounds(555, 10, 70, 25);
        }
        return resCodeSelector;
    }

}
