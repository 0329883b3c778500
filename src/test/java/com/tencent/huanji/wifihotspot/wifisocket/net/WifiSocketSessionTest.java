package com.tencent.huanji.wifihotspot.wifisocket.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.tencent.huanji.TestWait;
import com.tencent.huanji.utils.StorageUtils;
import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiCmd;
import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiSocketData;
import com.tencent.huanji.wifihotspot.wifisocket.jce.FileOption;
import com.tencent.huanji.wifihotspot.wifisocket.jce.Heartbeat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One receiving session reads what a sender wrote to 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class WifiSocketSessionTest {

    private static ReportListener recorder(List<ClientWifiSocketData> received) {
        return new ReportListener() {
            public void onCommand(WifiSocketSession connection, WifiSocketPacket packet) {}
            public void onData(WifiSocketSession connection, ClientWifiSocketData socketData) { received.add(socketData); }
            public void onDataProgress(WifiSocketSession connection, ClientWifiSocketData socketData, String key, long temp, long size, float progress) {}
            public void onCommandProgress(WifiSocketSession connection, WifiSocketPacket packet, String key, long temp, long size, float progress) {}
            public void onDataTagged(WifiSocketSession connection, ClientWifiSocketData socketData, String tag) {}
        };
    }

    /** Writes all of wire to 127.0.0.1 before a session starts reading it, and runs checks while the session is open. */
    private static void receive(ByteArrayOutputStream wire, List<ClientWifiSocketData> received, ThrowingRunnable checks) throws Throwable {
        try (ServerSocketChannel server = ServerSocketChannel.open().bind(new InetSocketAddress("127.0.0.1", 0));
             SocketChannel sender = SocketChannel.open(server.getLocalAddress())) {
            sender.write(ByteBuffer.wrap(wire.toByteArray()));
            WifiSocketSession session = new WifiSocketSession(server.accept().socket(), connection -> {}, recorder(received));
            checks.run();
            session.close();
        }
    }

    @Test
    public void resumedFileWithTheNextPacketInTheSameReadIsStoredWholeAndTheNextPacketArrives() throws Throwable {
        byte[] bytes = new byte[300];
        new Random(3).nextBytes(bytes);
        File saved = new File(StorageUtils.getMediaDir("switchphone"), "resume.jpg");
        Files.write(saved.toPath(), Arrays.copyOf(bytes, 100)); // received before the break
        FileOption option = new FileOption();
        option.optionType = 3;
        option.fileId = "resume";
        option.fileType = "switchphone/picture";
        option.filePath = "/sdcard/DCIM/resume.jpg";
        option.fileSize = bytes.length;
        option.randDataOffset = 60;
        option.randDataCount = 40;
        option.randMd5 = "0123456789abcdef0123456789abcdef";
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        wire.write(new WifiSocketPacket(option, "/sdcard/DCIM/resume.jpg").toBytes());
        wire.write(bytes, 100, 200); // the sender goes on after offset + count
        wire.write(new WifiSocketPacket(new Heartbeat()).toBytes());

        List<ClientWifiSocketData> received = new CopyOnWriteArrayList<>();
        // the session's first read takes the file's rest and the heartbeat
        receive(wire, received, () -> {
            TestWait.until(() -> received.size() >= 1);
            assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
            TestWait.until(() -> received.size() >= 2);
            assertEquals(ClientWifiCmd.CMD_HEARTBEAT.value(), received.get(1).cmdId);
        });
    }

    @Test
    public void fileThatCannotBeSavedIsSkippedAndTheNextPacketArrives() throws Throwable {
        byte[] bytes = new byte[300];
        new Random(5).nextBytes(bytes);
        // a folder of the same name takes the picture's save path, so the file cannot be created
        new File(StorageUtils.getMediaDir("switchphone"), "taken.jpg").mkdirs();
        FileOption option = new FileOption();
        option.optionType = 3;
        option.fileId = "taken";
        option.fileType = "switchphone/picture";
        option.filePath = "/sdcard/DCIM/taken.jpg";
        option.fileSize = bytes.length;
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        wire.write(new WifiSocketPacket(option, "/sdcard/DCIM/taken.jpg").toBytes());
        wire.write(bytes); // the sender streams the file all the same
        wire.write(new WifiSocketPacket(new Heartbeat()).toBytes());

        List<ClientWifiSocketData> received = new CopyOnWriteArrayList<>();
        receive(wire, received, () -> {
            TestWait.until(() -> received.size() >= 1);
            assertEquals(ClientWifiCmd.CMD_HEARTBEAT.value(), received.get(0).cmdId);
        });
    }
}
