/*
 * Swing window that builds a request message field by field, shows its packed bytes as hex next to
 * the package's own text form, sends it over TCP to a host and shows the decoded reply. Add,
 * Delete and Update change three parallel stores (the fields vector, the list model and
 * iso8583Package), and each one ends in showRequestData, which re-packs and redraws the request.
 * Send reads host and port from the form, opens a new HostConnection for each send and closes it
 * in a finally block. Save and Load write and read a plain text layout of message type and
 * index=value lines. Widgets are built lazily by their getters, so initialize must create the
 * models before the content pane is built.
 */
package com.obmerex.cup.dummyhost;

import com.obmerex.echannels.format.ISO8583Package;
import com.obmerex.echannels.services.tcpip.HostConnection;
import com.obmerex.echannels.services.tcpip.TCPIPInputProcessor;
import com.obmerex.util.convertor.StringConvertor;
import com.zmc.datamodel.ListDataModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Front-end stand-in that builds an ISO 8583 request one field at a time and sends it to a host.
 * The fields vector and dataModel hold the same entries in the same order, so a row index in the
 * list is also an index into fields; iso8583Package mirrors their values.
 */
public class DummyEFTClient extends JFrame {
    /**
     * Request being edited; its field values follow the entries in fields and are re-packed after
     * every change.
     */
    private ISO8583Package iso8583Package;
    /**
     * Decodes each response; the same instance is reused for every send.
     */
    private ISO8583Package repiso8583Package;
    /**
     * Raw Vector of ISO8583FieldInfo entries; each entry is the same object that is added to
     * dataModel.
     */
    private Vector fields;
    private ListDataModel dataModel;
    /**
     * hostAddr, portStr and port are set from the form on each send; when parsing fails, port
     * keeps its last good value, but the status message only shows portStr.
     */
    private String hostAddr = null;
    private String portStr = null;
    private int port = 0;
    /**
     * Replaced on every send; after close it still refers to the last connection.
     */
    private HostConnection tcpipConnection;
    /**
     * One processor is passed to every HostConnection this window creates.
     */
    private TCPIPInputProcessor inputProcessor;
    private JPanel jContentPane = null;
    private JPanel jPanel = null;
    private JLabel jLabel = null;
    private JLabel jLabel1 = null;
    private JTextField portField = null;
    private JButton sendButton = null;
    private JComboBox dataFieldSelector = null;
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
    private JTextArea requestTextArea = null;
    private JLabel jLabel4 = null;
    private JLabel jLabel5 = null;
    private JTextField hostField = null;
    private JPanel jPanel5 = null;
    private JSplitPane jSplitPane1 = null;
    private JList dataList = null;
    private JTextArea responseTextArea = null;
    private JScrollPane jScrollPane = null;
    private JScrollPane jScrollPane1 = null;
    private JScrollPane jScrollPane2 = null;
    private JLabel jLabel6 = null;
    /**
     * Read by showRequestData on each refresh and written by loadFromFile.
     */
    private JTextField messageTypeField = null;
    private JLabel jLabel7 = null;
    /**
     * Holds field 39 of the last decoded reply; cleared when the next send starts.
     */
    private JTextField responseCodeField = null;
    private JButton updateButton = null;
    private JLabel jLabel8 = null;
    private JTextField requestLengthField = null;
    private JTextField statusField = null;
    private JLabel jLabel9 = null;

    /**
     * The cast picks the JFrame(GraphicsConfiguration) constructor over JFrame(String); null means
     * the default screen configuration.
     */
    public DummyEFTClient() {
        super((GraphicsConfiguration) null);
        initialize();
    }

    /**
     * Order matters: getDataList binds dataModel when it is first built, and JList rejects a null
     * model, so the models must exist before getJContentPane builds the widget tree.
     */
    private void initialize() {
        iso8583Package = new ISO8583Package();
        repiso8583Package = new ISO8583Package();
        fields = new Vector(10);
        dataModel = new ListDataModel();
        inputProcessor = new TCPIPInputProcessor();
        // A width of 888 fits the right-hand button column, which starts at x=755 and is 100 wide,
        // ending at 855.
        this.setSize(888, 480);
        this.setContentPane(getJContentPane());
        this.setTitle("Dummy EFT Client");
    }

    /**
     * Each getter builds its component once and returns the same instance after that, so handlers
     * and layout code all work on shared widgets.
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(getJPanel(), BorderLayout.NORTH);
            jContentPane.add(getJSplitPane(), BorderLayout.CENTER);
            jContentPane.add(getJPanel5(), BorderLayout.SOUTH);
        }
        return jContentPane;
    }

    private JPanel getJPanel() {
        if (jPanel == null) {
            jPanel = new JPanel();
            // With a null layout, each child is placed by its own setBounds. The preferred height
            // of 145 makes room for the lowest row, which starts at y=110 and is 25 high.
            jPanel.setLayout(null);
            jPanel.add(getJLabel(), null);
            jPanel.add(getHostField(), null);
            jPanel.add(getJLabel1(), null);
            jPanel.add(getPortField(), null);
            jPanel.add(getJLabel6(), null);
            jPanel.add(getMessageTypeField(), null);
            jPanel.add(getJLabel2(), null);
            jPanel.add(getDataFieldSelector(), null);
            jPanel.add(getJLabel3(), null);
            jPanel.add(getValueField(), null);
            // Buttons sit in two columns, Add/Delete/Update at x=655 and Load/Save/Send at x=755,
            // on rows at y=13, 48 and 83.
            jPanel.add(getAddButton(), null);
            jPanel.add(getDeleteButton(), null);
            jPanel.add(getUpdateButton(), null);
            jPanel.add(getLoadButton(), null);
            jPanel.add(getSaveButton(), null);
            jPanel.add(getSendButton(), null);
            // BorderLayout stretches a NORTH component to the full width, so only the height of
            // this preferred size matters.
            jPanel.setPreferredSize(new Dimension(1, 145));
        }
        return jPanel;
    }

    private JLabel getJLabel() {
        if (jLabel == null) {
            jLabel = new JLabel();
            jLabel.setBounds(10, 10, 122, 25);
            jLabel.setText("Host Address:");
        }
        return jLabel;
    }

    private JTextField getHostField() {
        if (hostField == null) {
            hostField = new JTextField();
            hostField.setBounds(145, 10, 196, 25);
            hostField.setName("HostField");
            // The loopback default reaches a host on the same machine without editing.
            hostField.setText("127.0.0.1");
        }
        return hostField;
    }

    private JLabel getJLabel1() {
        if (jLabel1 == null) {
            jLabel1 = new JLabel();
            jLabel1.setBounds(360, 10, 50, 25);
            jLabel1.setText("Port:");
        }
        return jLabel1;
    }

    private JTextField getPortField() {
        if (portField == null) {
            // There is no default text; Send reports "Invalid port: " until a number is typed,
            // because parseInt("") throws.
            portField = new JTextField();
            portField.setBounds(415, 10, 171, 25);
            portField.setName("PortField");
        }
        return portField;
    }

    private JButton getSendButton() {
        if (sendButton == null) {
            sendButton = new JButton();
            sendButton.setBounds(755, 83, 100, 25);
            sendButton.setText("Send");
            sendButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Runs on the event dispatch thread, so the window does not repaint until the
                    // network call in sendRequest returns.
                    sendRequest();
                }
            });
        }
        return sendButton;
    }

    private JComboBox getDataFieldSelector() {
        if (dataFieldSelector == null) {
            dataFieldSelector = new JComboBox();
            dataFieldSelector.setBounds(145, 75, 441, 25);
            dataFieldSelector.setName("DataFieldSelector");
            // Position i holds getInstance(i). dataListSelectionChanged depends on this order.
            for (int i = 0; i < ISO8583FieldInfo.idxFields.length; i++) {
                dataFieldSelector.addItem(ISO8583FieldInfo.getInstance(i));
            }
            // There must be at least one entry; with an empty table, index 0 is out of range and
            // JComboBox throws IllegalArgumentException.
            dataFieldSelector.setSelectedIndex(0);
        }
        return dataFieldSelector;
    }

    private JLabel getJLabel2() {
        if (jLabel2 == null) {
            jLabel2 = new JLabel();
            jLabel2.setBounds(10, 75, 122, 25);
            jLabel2.setText("8583 Data Field:");
        }
        return jLabel2;
    }

    private JLabel getJLabel3() {
        if (jLabel3 == null) {
            jLabel3 = new JLabel();
            jLabel3.setBounds(10, 110, 86, 25);
            jLabel3.setText("Value:");
        }
        return jLabel3;
    }

    private JTextField getValueField() {
        if (valueField == null) {
            valueField = new JTextField();
            valueField.setBounds(145, 110, 446, 25);
            valueField.setName("ValueField");
        }
        return valueField;
    }

    private JButton getAddButton() {
        if (addButton == null) {
            addButton = new JButton();
            addButton.setBounds(655, 13, 90, 25);
            addButton.setText("Add");
            addButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    add8583FieldData();
                }
            });
        }
        return addButton;
    }

    private JButton getDeleteButton() {
        if (deleteButton == null) {
            deleteButton = new JButton();
            deleteButton.setBounds(655, 48, 90, 25);
            deleteButton.setText("Delete");
            deleteButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    delete8583FieldData();
                }
            });
        }
        return deleteButton;
    }

    private JButton getSaveButton() {
        if (saveButton == null) {
            saveButton = new JButton();
            saveButton.setBounds(755, 48, 100, 25);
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
            loadButton.setBounds(755, 13, 100, 25);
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
            jSplitPane.setLeftComponent(getJPanel1());
            jSplitPane.setRightComponent(getJPanel2());
            // At 440 pixels the request side on the left and the response side on the right start
            // out at about half the width each.
            jSplitPane.setDividerLocation(440);
        }
        return jSplitPane;
    }

    /**
     * Left side: a header showing the request length, above a vertical split of the field list and
     * the request dump.
     */
    private JPanel getJPanel1() {
        if (jPanel1 == null) {
            jPanel1 = new JPanel();
            jPanel1.setLayout(new BorderLayout());
            jPanel1.add(getJPanel3(), BorderLayout.NORTH);
            jPanel1.add(getJSplitPane1(), BorderLayout.CENTER);
        }
        return jPanel1;
    }

    private JPanel getJPanel2() {
        if (jPanel2 == null) {
            jPanel2 = new JPanel();
            jPanel2.setLayout(new BorderLayout());
            jPanel2.add(getJPanel4(), BorderLayout.NORTH);
            jPanel2.add(getJScrollPane2(), BorderLayout.CENTER);
        }
        return jPanel2;
    }

    private JPanel getJPanel3() {
        if (jPanel3 == null) {
            jPanel3 = new JPanel();
            // Left-aligned flow with 10 pixels between items and 2 above and below.
            jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 2));
            jPanel3.add(getJLabel4(), null);
            jPanel3.add(getJLabel8(), null);
            jPanel3.add(getRequestLengthField(), null);
        }
        return jPanel3;
    }

    private JPanel getJPanel4() {
        if (jPanel4 == null) {
            jPanel4 = new JPanel();
            jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 2));
            jPanel4.add(getJLabel5(), null);
            jPanel4.add(getJLabel7(), null);
            jPanel4.add(getResponseCodeField(), null);
        }
        return jPanel4;
    }

    private JTextArea getRequestTextArea() {
        if (requestTextArea == null) {
            requestTextArea = new JTextArea();
            requestTextArea.setName("RequestTextArea");
            requestTextArea.setFont(new Font("宋体", Font.PLAIN, 12));
        }
        return requestTextArea;
    }

    private JLabel getJLabel4() {
        if (jLabel4 == null) {
            jLabel4 = new JLabel();
            jLabel4.setText("Request Data");
        }
        return jLabel4;
    }

    private JLabel getJLabel5() {
        if (jLabel5 == null) {
            jLabel5 = new JLabel();
            jLabel5.setText("Response Data");
        }
        return jLabel5;
    }

    private JPanel getJPanel5() {
        if (jPanel5 == null) {
            jPanel5 = new JPanel();
            jPanel5.setLayout(new BorderLayout());
            jPanel5.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
            jPanel5.add(getJLabel9(), BorderLayout.WEST);
            jPanel5.add(getStatusField(), BorderLayout.CENTER);
        }
        return jPanel5;
    }

    private JSplitPane getJSplitPane1() {
        if (jSplitPane1 == null) {
            jSplitPane1 = new JSplitPane();
            jSplitPane1.setTopComponent(getJScrollPane());
            jSplitPane1.setBottomComponent(getJScrollPane1());
            // No divider location is set, so the split between the list and the request dump
            // starts from the two children's preferred sizes.
            jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        }
        return jSplitPane1;
    }

    private JList getDataList() {
        if (dataList == null) {
            dataList = new JList();
            dataList.setName("DataList");
            dataList.setModel(dataModel);
            // Fires on every selection change, including changes caused by removing rows, which is
            // why fields and dataModel must stay aligned.
            dataList.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    dataListSelectionChanged();
                }
            });
        }
        return dataList;
    }

    private JTextArea getResponseTextArea() {
        if (responseTextArea == null) {
            responseTextArea = new JTextArea();
            responseTextArea.setName("ResponseTextArea");
            responseTextArea.setFont(new Font("宋体", Font.PLAIN, 12));
        }
        return responseTextArea;
    }

    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            jScrollPane.setViewportView(getDataList());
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
            jScrollPane2.setViewportView(getResponseTextArea());
        }
        return jScrollPane2;
    }

    private JLabel getJLabel6() {
        if (jLabel6 == null) {
            jLabel6 = new JLabel();
            jLabel6.setBounds(10, 40, 122, 25);
            jLabel6.setText("Message Type:");
        }
        return jLabel6;
    }

    private JTextField getMessageTypeField() {
        if (messageTypeField == null) {
            messageTypeField = new JTextField();
            messageTypeField.setBounds(145, 40, 196, 25);
            messageTypeField.setName("MessageTypeField");
            messageTypeField.setText("0200");
        }
        return messageTypeField;
    }

    private void sendRequest() {
        // The old response is cleared first, so a failed send does not leave the previous reply on
        // screen.
        getResponseTextArea().setText("");
        getResponseCodeField().setText("");
        hostAddr = getHostField().getText().trim();
        portStr = getPortField().getText().trim();
        try {
            // For example, "8583" parses to 8583, while "" or "80a" throw, set the status and
            // return before anything is packed or sent. The number's range is not checked here.
            port = Integer.parseInt(portStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            getStatusField().setText("Invalid port: " + portStr);
            return;
        }
        try {
            // Refreshes the message type from its field before packing, so the bytes sent match
            // the dump shown; the message is packed twice.
            showRequestData();
            byte[] reqData = iso8583Package.packageMessage();
            tcpipConnection = new HostConnection(hostAddr, port, inputProcessor);
            try {
                // Blocks until sendPackage returns the reply bytes or throws.
                byte[] repData = tcpipConnection.sendPackage(reqData);
                showResponseData(repData);
            } finally {
                // Closes even when sending or decoding throws; the exception then reaches the
                // outer catch, which reports the failure.
                tcpipConnection.close();
            }
            // Only reached when the send and the decode both succeed.
            getStatusField().setText("Response received from " + hostAddr + ":" + port);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception's toString adds its class name and message to the status text.
            getStatusField().setText("Send to " + hostAddr + ":" + port + " failed: " + e);
        }
    }

    /**
     * Decodes the whole buffer from offset 0, then shows the raw hex followed by the package's
     * text form. A null reply throws at repData.length, and sendRequest's catch reports it.
     */
    private void showResponseData(byte[] repData) {
        repiso8583Package.unpackage(repData, 0, repData.length);
        getResponseTextArea().setText(StringConvertor.ByteToHexString(repData));
        getResponseTextArea().append(repiso8583Package.toString());
        // Field 39 of the reply goes to the read-only response code box.
        getResponseCodeField().setText(repiso8583Package.getFieldValue(39));
    }

    /**
     * Packs the current request and shows its hex dump, its text form and its byte length. If
     * packing throws, the trace is printed and the area and the length keep their previous
     * contents.
     */
    private void showRequestData() {
        // The message type is read from its field on every refresh, so an edited type takes effect
        // at the next change or send.
        iso8583Package.setMessageType(getMessageTypeField().getText());
        try {
            byte[] rawVal = iso8583Package.packageMessage();
            getRequestTextArea().setText(StringConvertor.ByteToHexString(rawVal));
            getRequestTextArea().append(iso8583Package.toString());
            getRequestLengthField().setText(String.valueOf(rawVal.length));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void add8583FieldData() {
        // -1 means nothing is selected in the selector.
        int idx = getDataFieldSelector().getSelectedIndex();
        if (idx == -1)
            return;

        ISO8583FieldInfo info = (ISO8583FieldInfo) getDataFieldSelector().getSelectedItem();
        // Linear scan comparing selector positions; picking an entry already in the list shows a
        // dialog and changes nothing.
        for (int i = 0; i < fields.size(); i++) {
            ISO8583FieldInfo info1 = (ISO8583FieldInfo) fields.elementAt(i);
            if (info1.idx == info.idx) {
                JOptionPane.showMessageDialog(this, "You can't add same fields.");
                return;
            }
        }
        // A separate copy goes into the list, so the value typed here is stored on that copy
        // rather than on the selector's own item.
        ISO8583FieldInfo aInfo = (ISO8583FieldInfo) info.clone();
        aInfo.value = getValueField().getText();
        // The entry is appended to fields before dataModel, so row i of the list is always fields
        // element i.
        fields.addElement(aInfo);
        dataModel.addItem(aInfo);
        // The package is keyed by fieldIdx, while the duplicate check and the selector use idx.
        iso8583Package.setFieldValue(aInfo.fieldIdx, aInfo.value);

        showRequestData();
    }

    private void delete8583FieldData() {
        // A list row index is also an index into fields.
        int idx = getDataList().getSelectedIndex();
        if (idx == -1)
            return;

        // fields loses the entry before the list row, so a selection event fired by the removal
        // finds both in step.
        ISO8583FieldInfo info = (ISO8583FieldInfo) fields.elementAt(idx);
        fields.removeElementAt(idx);
        dataModel.removeItem(idx);

        iso8583Package.setFieldValue(info.fieldIdx, null);
        // Re-packs so the dump and the length reflect the removal.
        showRequestData();
    }

    private JLabel getJLabel7() {
        if (jLabel7 == null) {
            jLabel7 = new JLabel();
            jLabel7.setText("Response Code:");
        }
        return jLabel7;
    }

    private JTextField getResponseCodeField() {
        if (responseCodeField == null) {
            responseCodeField = new JTextField();
            responseCodeField.setName("ResponseCodeField");
            responseCodeField.setColumns(4);
            responseCodeField.setEditable(false);
        }
        return responseCodeField;
    }

    /**
     * Copies the selected entry back into the editor so it can be changed and then written back
     * with Update.
     */
    public void dataListSelectionChanged() {
        int idx = getDataList().getSelectedIndex();
        if (idx == -1)
            return;
        ISO8583FieldInfo info = (ISO8583FieldInfo) fields.elementAt(idx);
        // idx is the entry's selector position, which is valid because getDataFieldSelector adds
        // getInstance(i) at position i; for example, an entry added from position 5 moves the
        // selector back to 5.
        getDataFieldSelector().setSelectedIndex(info.idx);
        getValueField().setText(info.value);
    }

    /**
     * Only the value changes; choosing another field in the selector before Update does not move
     * the entry to that field.
     */
    private void updateCurrentFieldValue() {
        int idx = getDataList().getSelectedIndex();
        if (idx == -1)
            return;
        ISO8583FieldInfo info = (ISO8583FieldInfo) fields.elementAt(idx);
        // The same object sits in fields and dataModel, so both see the new value.
        info.value = getValueField().getText();
        iso8583Package.setFieldValue(info.fieldIdx, info.value);
        showRequestData();
    }

    private JButton getUpdateButton() {
        if (updateButton == null) {
            updateButton = new JButton();
            updateButton.setBounds(655, 83, 90, 25);
            updateButton.setText("Update");
            updateButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    updateCurrentFieldValue();
                }
            });
        }
        return updateButton;
    }

    private void saveToFile() {
        JFileChooser dlg = new JFileChooser();
        int ret = dlg.showSaveDialog(this);
        if (ret != JFileChooser.APPROVE_OPTION)
            return;
        // Same layout as NewCUPOperationDlg writes, so either window loads the other's file.
        try {
            // Uses the platform's default charset and overwrites an existing file.
            FileWriter fw = new FileWriter(dlg.getSelectedFile());
            fw.write("MsgType=");
            fw.write(getMessageTypeField().getText());
            // "head=" is written with an empty value; the loader only uses it to mark the end of
            // the header.
            fw.write("\nhead=");
            fw.write("\n[FieldValues]\n");
            for (int i = 0; i < fields.size(); i++) {
                ISO8583FieldInfo field = (ISO8583FieldInfo) fields.elementAt(i);
                // For example, an entry with fieldIdx 3 and value "000000" is written as
                // "3=000000".
                fw.write(field.fieldIdx + "=" + field.value + "\n");
            }
            // "#END#" closes the field section; the package text after it is for reading only,
            // because the loader stops at this marker.
            fw.write("#END#\n");
            fw.write(iso8583Package.toString());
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

        // Reads the layout NewCUPOperationDlg writes: MsgType before "head=", then "index=value"
        // lines after "[FieldValues]" up to "#END#"; '#' lines and lines shorter than 3
        // characters are skipped. Everything is cleared first.
        fields.removeAllElements();
        // Because everything is cleared first, a load that fails partway leaves an empty or partly
        // filled message.
        dataModel.removeAllItem();
        iso8583Package.reset();
        // Try-with-resources closes the FileReader, which releases the file that the
        // BufferedReader wraps.
        try (FileReader fr = new FileReader(dlg.getSelectedFile())) {
            BufferedReader br = new BufferedReader(fr);
            String aLine;
            while ((aLine = br.readLine()) != null) {
                // Skips comments and short lines such as blank ones in every section.
                if (aLine.startsWith("#") || aLine.length() < 3)
                    continue;
                if (aLine.startsWith("MsgType="))
                    getMessageTypeField().setText(aLine.substring(8).trim());
                else if (aLine.startsWith("head="))
                    break;
            }
            while ((aLine = br.readLine()) != null) {
                if (aLine.startsWith("#") || aLine.length() < 3)
                    continue;
                if (aLine.startsWith("[FieldValues]"))
                    break;
            }
            while ((aLine = br.readLine()) != null) {
                // Checked before the '#' skip below, because "#END#" itself starts with '#' and
                // would otherwise be skipped.
                if (aLine.compareTo("#END#") == 0)
                    break;
                if (aLine.startsWith("#") || aLine.length() < 3)
                    continue;
                int idx = aLine.indexOf('=');
                // A line without '=' also ends the section, just as "#END#" does.
                if (idx < 0)
                    break;
                // The split is at the first '='; for example, "35=1234=5" gives field 35 with
                // value "1234=5". A non-numeric index throws, keeping the fields read so far and
                // skipping the refresh.
                int fieldIdx = Integer.parseInt(aLine.substring(0, idx));
                String value = aLine.substring(idx + 1);
                iso8583Package.setFieldValue(fieldIdx, value);
                // Unlike add8583FieldData, this loop has no duplicate check, so a repeated index
                // in the file produces two rows.
                ISO8583FieldInfo field = ISO8583FieldInfo.getInstanceByFieldIdx(fieldIdx);
                field.value = value;
                fields.addElement(field);
                dataModel.addItem(field);
            }
            // Refreshes once, after all field lines have been read.
            showRequestData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JLabel getJLabel8() {
        if (jLabel8 == null) {
            jLabel8 = new JLabel();
            jLabel8.setText("Request Length:");
        }
        return jLabel8;
    }

    private JTextField getRequestLengthField() {
        if (requestLengthField == null) {
            requestLengthField = new JTextField();
            requestLengthField.setName("RequestLengthField");
            requestLengthField.setColumns(5);
            // Read-only; showRequestData writes the packed length in bytes here.
            requestLengthField.setEditable(false);
        }
        return requestLengthField;
    }

    private JTextField getStatusField() {
        if (statusField == null) {
            statusField = new JTextField();
            statusField.setName("StatusField");
            // Read-only; sendRequest reports each send's outcome here.
            statusField.setEditable(false);
        }
        return statusField;
    }

    private JLabel getJLabel9() {
        if (jLabel9 == null) {
            jLabel9 = new JLabel();
            jLabel9.setText("Status: ");
        }
        return jLabel9;
    }

    /**
     * Builds the frame and shows it; closing the window exits the JVM.
     */
    public static void main(String[] args) {
        try {
            DummyEFTClient thisClass = new DummyEFTClient();
            thisClass.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    // A JFrame's default close operation only hides the window, so this listener
                    // is what ends the process.
                    System.exit(0);
                }
            });
            thisClass.setVisible(true);
        } catch (Throwable exception) {
            // Catches any Throwable from building or showing the frame, for example a
            // HeadlessException when no display is available; the trace goes to standard output.
            System.err.println("Exception occurred in main() of javax.swing.JFrame");
            exception.printStackTrace(System.out);
        }
    }


}
