/*
 * These tests open a new client window from its main for every test. The window builds a request
 * field by field, sends it to a port, shows the reply, saves and loads request files, and
 * exchanges those files with NewCUPOperationDlg. Each window is disposed after its test.
 */
package com.obmerex.cup.dummyhost;

import static com.obmerex.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.obmerex.echannels.format.ISO8583Package;
import com.obmerex.echannels.services.tcpip.TCPIPInputProcessor;

import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DummyEFTClientTest {
    private Frame frame;

    @BeforeEach
    void startFromMain() {
        onEdt(() -> DummyEFTClient.main(new String[0]));
        frame = shownFrame(DummyEFTClient.class);
    }

    @AfterEach
    void close() {
        onEdt(frame::dispose);
    }

    /**
     * The text is read on the EDT; the one-element array carries it out of the lambda.
     */
    private static String text(Container c, String name) {
        String[] t = new String[1];
        onEdt(() -> t[0] = find(c, JTextComponent.class, name).getText());
        return t[0];
    }

    private void type(String name, String text) {
        onEdt(() -> find(frame, JTextField.class, name).setText(text));
    }

    private void add(int fieldIdx, String value) {
        // The selector position is taken from ISO8583FieldInfo's idx for the field number.
        onEdt(() -> find(frame, JComboBox.class, "DataFieldSelector")
                .setSelectedIndex(ISO8583FieldInfo.getInstanceByFieldIdx(fieldIdx).idx));
        type("ValueField", value);
        click(find(frame, JButton.class, "Add"));
    }

    private static int rows(Container c) {
        return find(c, JList.class, "DataList").getModel().getSize();
    }

    @Test
    void sends0200AndShowsThe0210FieldByFieldThenLoadsTheSavedRequest(@TempDir File dir) throws Exception {
        // Port 0 binds any free port on loopback.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        String[] got = new String[1];
        // This one-shot host reads a single framed request and records its toString. It then
        // answers with the same fields, message type 0210 and field 39 set to "00".
        Thread host = new Thread(() -> {
            try (Socket s = server.accept()) {
                TCPIPInputProcessor framing = new TCPIPInputProcessor();
                byte[] req = framing.processInput(s.getInputStream());
                ISO8583Package pkg = new ISO8583Package();
                pkg.unpackage(req, 0, req.length);
                got[0] = pkg.toString();
                pkg.setMessageType("0210");
                pkg.setFieldValue(39, "00");
                s.getOutputStream().write(framing.wrapeMessagePackage(pkg.packageMessage()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        host.start();
        type("PortField", String.valueOf(server.getLocalPort()));
        add(2, "6222021234567890");
        add(3, "000000");
        add(4, "100");
        add(11, "123456");
        click(find(frame, JButton.class, "Send"));
        host.join(10000);
        server.close();

        // The amount 100 arrives padded to twelve digits.
        String fields = "[2]=6222021234567890\n[3]=000000\n[4]=000000000100\n[11]=123456\n";
        assertEquals("MsgType=0200\n" + fields, got[0]);
        assertTrue(text(frame, "ResponseTextArea").endsWith("MsgType=0210\n" + fields + "[39]=00\n"));
        assertEquals("00", text(frame, "ResponseCodeField"));

        File file = new File(dir, "request.txt");
        String request = text(frame, "RequestTextArea");
        clickLater(find(frame, JButton.class, "Save"));
        chooseFile(file);
        // "#END#" shows that the save has finished writing.
        waitUntil(() -> file.exists() && new String(readAll(file)).contains("#END#"));
        onEdt(() -> find(frame, JList.class, "DataList").setSelectedIndex(0));
        click(find(frame, JButton.class, "Delete"));
        // One of the four rows has been deleted; Load must restore it.
        assertEquals(3, rows(frame));
        clickLater(find(frame, JButton.class, "Load"));
        chooseFile(file);
        waitUntil(() -> rows(frame) == 4);
        assertEquals(request, text(frame, "RequestTextArea"));
    }

    /**
     * An unreadable or missing file gives no bytes, so waitUntil keeps polling.
     */
    private static byte[] readAll(File f) {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (Exception e) {
            return new byte[0];
        }
    }

    @Test
    void filesPassBothWaysBetweenThisWindowAndNewCUPOperationDlg(@TempDir File dir) {
        type("MessageTypeField", "0800");
        add(2, "6222021234567890");
        // A value that contains '=' must survive both file round trips.
        add(39, "A=B");
        String request = text(frame, "RequestTextArea");
        File mine = new File(dir, "mine.txt");
        clickLater(find(frame, JButton.class, "Save"));
        chooseFile(mine);
        waitUntil(() -> new String(readAll(mine)).contains("#END#"));

        NewCUPOperationDlg dlg = new NewCUPOperationDlg();
        clickLater(find(dlg.getContentPane(), JButton.class, "Load"));
        chooseFile(mine);
        waitUntil(() -> rows(dlg.getContentPane()) == 2);
        assertEquals("0800", text(dlg.getContentPane(), "MessageIdField"));
        File theirs = new File(dir, "theirs.txt");
        clickLater(find(dlg.getContentPane(), JButton.class, "Save"));
        chooseFile(theirs);
        waitUntil(() -> new String(readAll(theirs)).contains("#END#"));
        onEdt(dlg::dispose);

        // The type is changed first, so the wait below proves that Load took the message type from
        // the file.
        type("MessageTypeField", "0200");
        clickLater(find(frame, JButton.class, "Load"));
        chooseFile(theirs);
        waitUntil(() -> text(frame, "MessageTypeField").equals("0800"));
        assertEquals(2, rows(frame));
        assertEquals(request, text(frame, "RequestTextArea"));
    }

    @Test
    void badPortStoppedHostAndRepeatedFieldAreReportedInTheWindow() throws Exception {
        add(2, "6222021234567890");
        // The same field is added again, and the message dialog it opens would block a plain
        // click.
        clickLater(find(frame, JButton.class, "Add"));
        assertEquals("You can't add same fields.", dismissMessage());
        assertEquals(1, rows(frame));

        type("PortField", "80a");
        click(find(frame, JButton.class, "Send"));
        assertEquals("Invalid port: 80a", text(frame, "StatusField"));

        // Binding and then closing leaves a port with no listener, so Send is refused.
        ServerSocket stopped = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        stopped.close();
        type("PortField", String.valueOf(stopped.getLocalPort()));
        click(find(frame, JButton.class, "Send"));
        assertTrue(text(frame, "StatusField").contains("Connection refused"), text(frame, "StatusField"));
    }
}
