package com.obmerex.cup.dummyhost;

import com.obmerex.echannels.format.ISO8583Package;
import com.obmerex.echannels.services.tcpip.HostConnection;
import com.zmc.datamodel.ListDataModel;

import java.awt.GraphicsConfiguration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Every member fails with an unresolved compilation error.
 */
public class DummyEFTClient extends JFrame {
    private ISO8583Package iso8583Package;
    private ISO8583Package repiso8583Package;
    private Vector fields;
    private ListDataModel dataModel;
    private String hostAddr = null;
    private String portStr = null;
    private int port = 0;
    private HostConnection tcpipConnection;
    private JPanel jContentPane = null;
    private JPanel jPanel = null;
    private JLabel jLabel = null;
    private JLabel jLabel1 = null;
    private JTextField jTextField1 = null;
    private JButton jButton = null;
    private JComboBox jComboBox = null;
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

    /**
     * Field initializers run after the super call and before the throw. Construction therefore
     * reaches the throw with every component field still null and port at zero. No instance is
     * ever returned to the caller.
     */
    public DummyEFTClient() {
        // The cast picks the JFrame(GraphicsConfiguration) overload. A bare null would also match
        // JFrame(String), so the call would be ambiguous and would not build. A null configuration
        // makes Swing use the default screen configuration.
        super((GraphicsConfiguration) null);
        // Error is not a subclass of Exception, so a caller that catches only Exception will not
        // stop this throw, and it keeps propagating. The message names com.obmerex.channels, the
        // inputProcessor field and the TCPIPInputProcessor type.
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n\t\u4e0d\u80fd\u89e3\u6790\u5bfc\u5165 com.obmerex.channels\n\t\u4e0d\u80fd\u89e3\u6790\u5b57\u6bb5 DummyEFTClient.inputProcessor \u7684 TCPIPInputProcessor\uff08\u6216\u8005\u5b83\u4e0d\u662f\u6709\u6548\u7c7b\u578b\uff09\n\t\u4e0d\u80fd\u89e3\u6790 TCPIPInputProcessor\uff0c\u6216\u8005\u5b83\u4e0d\u662f\u4e00\u79cd\u7c7b\u578b\n\t\u4e0d\u80fd\u89e3\u6790 inputProcessor\n");
    }

    private void initialize() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JPanel getJContentPane() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JPanel getJPanel() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JLabel getJLabel() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JTextField getJTextField() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JLabel getJLabel1() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JTextField getJTextField1() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JButton getJButton() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JComboBox getJComboBox() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JLabel getJLabel2() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JLabel getJLabel3() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JTextField getJTextField2() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JButton getJButton1() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JButton getJButton2() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JButton getJButton3() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JButton getJButton4() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JSplitPane getJSplitPane() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JPanel getJPanel1() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JPanel getJPanel2() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JPanel getJPanel3() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JPanel getJPanel4() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JTextArea getJTextArea1() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JLabel getJLabel4() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JLabel getJLabel5() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JTextField getJTextField3() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JPanel getJPanel5() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JSplitPane getJSplitPane1() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JList getJList() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JTextArea getJTextArea2() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JScrollPane getJScrollPane() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JScrollPane getJScrollPane1() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JScrollPane getJScrollPane2() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JLabel getJLabel6() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JTextField getJTextField32() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private void sendRequest() {
        // This message names inputProcessor, as the constructor's message does. The other members
        // carry only the common prefix.
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n\t\u4e0d\u80fd\u89e3\u6790 inputProcessor\n");
    }

    private void showResponseData(byte[] repData) {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private void showRequestData() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private void add8583FieldData() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private void delete8583FieldData() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JLabel getJLabel7() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JTextField getJTextField4() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    /**
     * This method is public, so code outside the class can call it, and it throws the same Error
     * as the private members.
     */
    public void dataListSelectionChanged() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private void updateCurrentFieldValue() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JButton getJButton5() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private void saveToFile() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private void loadFromFile() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JLabel getJLabel8() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JTextField getJTextField5() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JTextField getJTextField6() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    private JLabel getJLabel9() {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }

    /**
     * Starting the class from the command line ends with this Error on the main thread, before any
     * frame is built or shown.
     */
    public static void main(String[] args) {
        throw new Error("\u65e0\u6cd5\u89e3\u6790\u7684\u7f16\u8bd1\u95ee\u9898\uff1a\n");
    }


}
