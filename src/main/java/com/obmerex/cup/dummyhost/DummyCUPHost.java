package com.obmerex.cup.dummyhost;

import com.obmerex.echannels.services.tcpip.NewSocketAcceptListener;
import com.obmerex.echannels.services.tcpip.PackageProcessor;
import com.obmerex.echannels.services.tcpip.SocketClosedListener;
import com.obmerex.echannels.services.tcpip.TCPIPCommService;

import java.awt.GraphicsConfiguration;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.OutputStream;
import java.net.Socket;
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

/*
 * Built with unresolved compilation problems: every constructor and method
 * throws an Error describing them.
 */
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
    IvjEventHandler ivjEventHandler;
    private TCPIPCommService commService;
    private Hashtable connectedClient;
    static String resCodes[];
    private JLabel jLabel;
    private JComboBox jComboBox;

    public DummyCUPHost() {
        // The cast picks the JFrame(GraphicsConfiguration) constructor; a bare null would be
        // ambiguous between that overload and JFrame(String) and would not compile.
        super((GraphicsConfiguration) null);
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n\t\u4e0d\u80fd\u89e3\u6790\u5bfc\u5165 com.obmerex.channels\n\t\u4e0d\u80fd\u89e3\u6790\u5bfc\u5165 com.obmerex.cup.service\n\t\u4e0d\u80fd\u89e3\u6790 EFTServerRequestProcessor\n\t\u4e0d\u80fd\u89e3\u6790 CUPSInputProcessor\uff0c\u6216\u8005\u5b83\u4e0d\u662f\u4e00\u79cd\u7c7b\u578b\n\t\u4e0d\u80fd\u89e3\u6790 CUPSInputProcessor\uff0c\u6216\u8005\u5b83\u4e0d\u662f\u4e00\u79cd\u7c7b\u578b\n\t\u4e0d\u80fd\u89e3\u6790 CUPSInputProcessor\uff0c\u6216\u8005\u5b83\u4e0d\u662f\u4e00\u79cd\u7c7b\u578b\n\t\u4e0d\u80fd\u89e3\u6790 CUPSInputProcessor\uff0c\u6216\u8005\u5b83\u4e0d\u662f\u4e00\u79cd\u7c7b\u578b\n");
    }

    public DummyCUPHost(String title) {
        // The cast is needed for the same reason as in the no-argument constructor: a bare null
        // would be ambiguous between JFrame(GraphicsConfiguration) and JFrame(String).
        super((GraphicsConfiguration) null);
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n\t\u4e0d\u80fd\u89e3\u6790\u5bfc\u5165 com.obmerex.channels\n\t\u4e0d\u80fd\u89e3\u6790\u5bfc\u5165 com.obmerex.cup.service\n\t\u4e0d\u80fd\u89e3\u6790 EFTServerRequestProcessor\n\t\u4e0d\u80fd\u89e3\u6790 CUPSInputProcessor\uff0c\u6216\u8005\u5b83\u4e0d\u662f\u4e00\u79cd\u7c7b\u578b\n\t\u4e0d\u80fd\u89e3\u6790 CUPSInputProcessor\uff0c\u6216\u8005\u5b83\u4e0d\u662f\u4e00\u79cd\u7c7b\u578b\n\t\u4e0d\u80fd\u89e3\u6790 CUPSInputProcessor\uff0c\u6216\u8005\u5b83\u4e0d\u662f\u4e00\u79cd\u7c7b\u578b\n\t\u4e0d\u80fd\u89e3\u6790 CUPSInputProcessor\uff0c\u6216\u8005\u5b83\u4e0d\u662f\u4e00\u79cd\u7c7b\u578b\n");
    }

    private void connEtoC1(ActionEvent arg1) {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private void connEtoC2(ActionEvent arg1) {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private void connEtoC3(ActionEvent arg1) {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private void connEtoC4(ActionEvent arg1) {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private void connEtoM1(ActionEvent arg1) {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    public void fileExitMenuItem_ActionPerformed() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JTextField getCltPortEndField() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JTextField getCltPortStartField() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JMenuBar getCUPDummyHostJMenuBar() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JMenuItem getFileClearMenuItem() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JMenuItem getFileExitMenuItem() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JPanel getJFrameContentPane() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JLabel getJLabel1() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JLabel getJLabel2() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JLabel getJLabel21() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JLabel getJLabel3() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JLabel getJLabel31() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JLabel getJLabel4() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JMenu getJMenu1() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JMenu getJMenu2() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JPanel getJPanel1() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JPanel getJPanel2() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JScrollPane getJScrollPane1() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JSeparator getJSeparator1() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JTextArea getMsgTextArea() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JMenuItem getOperationSendOpMenuItem() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JTextField getSrvPortEndField() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JTextField getSrvPortStartField() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JButton getStartButton() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JButton getStopButton() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private void handleException(Throwable exception) {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private void initConnections() throws Exception {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private void initialize() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    public static void main(java.lang.String[] args) {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    public void operationSendOpMenuItem_ActionPerformed() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    public byte[] processNewPackage(byte[] msg, OutputStream out) {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n\t\u4e0d\u80fd\u89e3\u6790 EFTServerRequestProcessor\n");
    }

    public void startButton_ActionPerformed() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n\t\u4e0d\u80fd\u89e3\u6790 CUPSInputProcessor\uff0c\u6216\u8005\u5b83\u4e0d\u662f\u4e00\u79cd\u7c7b\u578b\n\t\u4e0d\u80fd\u89e3\u6790 CUPSInputProcessor\uff0c\u6216\u8005\u5b83\u4e0d\u662f\u4e00\u79cd\u7c7b\u578b\n");
    }

    public void newSocketAccepted(Socket socket) {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n\t\u4e0d\u80fd\u89e3\u6790 CUPSInputProcessor\uff0c\u6216\u8005\u5b83\u4e0d\u662f\u4e00\u79cd\u7c7b\u578b\n\t\u4e0d\u80fd\u89e3\u6790 CUPSInputProcessor\uff0c\u6216\u8005\u5b83\u4e0d\u662f\u4e00\u79cd\u7c7b\u578b\n");
    }

    public void socketClosed(Object eventSrc) {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    public void stopButton_ActionPerformed() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    class IvjEventHandler implements ActionListener {
        IvjEventHandler() {
            throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n\t\u4e0d\u80fd\u89e3\u6790\u5bfc\u5165 com.obmerex.channels\n\t\u4e0d\u80fd\u89e3\u6790\u5bfc\u5165 com.obmerex.cup.service\n\t\u4e0d\u80fd\u89e3\u6790 EFTServerRequestProcessor\n\t\u4e0d\u80fd\u89e3\u6790 CUPSInputProcessor\uff0c\u6216\u8005\u5b83\u4e0d\u662f\u4e00\u79cd\u7c7b\u578b\n\t\u4e0d\u80fd\u89e3\u6790 CUPSInputProcessor\uff0c\u6216\u8005\u5b83\u4e0d\u662f\u4e00\u79cd\u7c7b\u578b\n\t\u4e0d\u80fd\u89e3\u6790 CUPSInputProcessor\uff0c\u6216\u8005\u5b83\u4e0d\u662f\u4e00\u79cd\u7c7b\u578b\n\t\u4e0d\u80fd\u89e3\u6790 CUPSInputProcessor\uff0c\u6216\u8005\u5b83\u4e0d\u662f\u4e00\u79cd\u7c7b\u578b\n");
        }

        public void actionPerformed(ActionEvent e) {
            throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
        }
    }

    private JLabel getJLabel() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JComboBox getJComboBox() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

}
