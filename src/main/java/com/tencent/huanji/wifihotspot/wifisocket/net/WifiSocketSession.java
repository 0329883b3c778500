/*
 * Runs one Wi-Fi socket connection with two worker threads started by the constructor. A reader
 * splits the incoming stream into length-prefixed frames and decodes each into a
 * ClientWifiSocketData; when a frame announces a file, it streams that file's bytes from the
 * channel to storage. A writer sends queued packets in order, each followed by the local file it
 * names. Callers enqueue with addTask and end the session with close. The threads share the closed
 * flag, the channel and the task queue: the queue is guarded by the session's own monitor, while
 * writeLock only carries wake-ups to the idle writer. Failures go to the receive listener, with a
 * negative code handed to PendingIdList; progress and results go to the report listener.
 */
package com.tencent.huanji.wifihotspot.wifisocket.net;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.qq.taf.jce.JceInputStream;
import com.tencent.huanji.switchphone.PendingIdList;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.SystemUtils;
import com.tencent.huanji.utils.StorageUtils;
import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiSocketData;
import com.tencent.huanji.wifihotspot.wifisocket.jce.FileOption;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.apache.http.util.ByteArrayBuffer;

/**
 * 该类是 WiFi 热点传输链接对象.
 */
public class WifiSocketSession {
    // Socket 通道
    protected Socket socket = null;
    public String description = "";
    public byte status = -1;

    /**
     * Null when the socket was not opened through a SocketChannel; both worker loops run only
     * while it is non-null, so they then exit at once.
     */
    private SocketChannel socketChannel = null;
    /**
     * Pending outgoing packets in send order; the writer keeps the head here until it has been
     * fully sent. Guarded by this object's monitor; close() clears it and later sets it to null.
     */
    private ArrayList<WifiSocketPacket> taskQueue = null;
    private Thread readThread = null;
    private Thread writeThread = null;
    /**
     * Set by close() and by the reader on failure; both loops check it to stop, and to skip
     * failure reporting while the session is being shut down.
     */
    private boolean closed = false;
    /**
     * 接收消息的接口
     */
    private ReceiveListener listener = null;
    /**
     * 进度报告监听器.
     */
    private ReportListener callback = null;
    /**
     * write 锁对象.
     */
    private final Object writeLock = new Object();

    /**
     * 读的时候使用的.
     */
    private long readElapsedMillis = 0;
    /**
     * 写的时候使用的.
     */
    private long writeElapsedMillis = 0;

    /**
     * 初始化 Socket 传输.
     */
    public WifiSocketSession(Socket socket, ReceiveListener listener, ReportListener callback) throws IOException {
        // Listeners are stored before the threads start at the end, since either loop may call
        // them from its first iteration.
        this.socket = socket;
        this.listener = listener;
        this.callback = callback;
        if (socket != null) {
            LogUtil.debug("BussinessEngine-WifiSocketSession", "socketSendBufferSize : " + socket.getSendBufferSize() + ", socketReceiveBufferSize : " + socket.getReceiveBufferSize());
            // All reading and writing below goes through this channel, never through the socket's
            // streams.
            socketChannel = socket.getChannel();
            if (socketChannel == null) {
                LogUtil.debug("BussinessEngine-WifiSocketSession", "mSocketChannel is null");
            } else {
                LogUtil.debug("BussinessEngine-WifiSocketSession", "socketChannel is not null");
            }
        }
        // Created before the threads start, so the writer's first peek finds a queue.
        synchronized (this) {
            taskQueue = new ArrayList<WifiSocketPacket>();
        }
        // Each thread calls back into this session: ReadRunnable runs readLoop and WriteRunnable
        // runs writeLoop.
        readThread = new Thread(new ReadRunnable(this), "Thread_WifiSocket_Read");
        writeThread = new Thread(new WriteRunnable(this), "Thread_WifiSocket_Write");
        readThread.start(); // 开启线程...
        writeThread.start();
    }

    /**
     * 添加 Task 到写入的队列当中去.
     *
     * @param packet
     */
    public void addTask(WifiSocketPacket packet) {
        // Packets are silently dropped once the session is closed, or when it has no writer
        // thread.
        if (packet == null || closed || writeThread == null) {
            return;
        }
        synchronized (this) {
            if (taskQueue == null) {
                return;
            }
            taskQueue.add(packet);
        }
        // Notifying under writeLock after the add pairs with writeLoop, which rechecks the queue
        // under the same lock before waiting, so a packet added just as the writer goes idle still
        // wakes it.
        synchronized (writeLock) {
            writeLock.notifyAll();
        }
    }

    /**
     * 关闭操作.
     */
    public void close() {
        // Set first so both loops stop, and treat the errors caused by the closing below as
        // expected rather than reporting them.
        closed = true;
        // taskQueue
        if (writeThread != null) {
            // Dropping unsent packets and waking the writer lets it see closed and return instead
            // of sending more.
            synchronized (this) {
                if (taskQueue != null) {
                    taskQueue.clear();
                }
            }
            synchronized (writeLock) {
                writeLock.notifyAll();
            }
        }
        // mSocketChannel
        if (socketChannel != null && socketChannel.isOpen()) {
            LogUtil.info("BussinessEngine-WifiSocketSession", "close() ---> mSocketChannel.close()");
            try {
                socketChannel.close();
                socketChannel = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // mSocket
        if (socket != null) {
            // A failing shutdown or close jumps to the catch and skips the remaining steps, but
            // the field is cleared either way.
            try {
                socket.shutdownInput();
                socket.shutdownOutput();
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
        // mReadThread
        if (readThread != null) {
            // Both threads are joined before the listeners are nulled at the end, so neither loop
            // is still running when they become null.
            try {
                readThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            readThread = null;
        }

        // mWriteThread
        if (writeThread != null) {
            // A null queue makes isTaskQueueEmpty false, so the writer no longer waits and returns
            // on its next check of closed.
            synchronized (this) {
                taskQueue = null;
            }
            try {
                writeThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            writeThread = null;
        }
        listener = null;
        callback = null;
    }


    /**
     * 读取的线程业务实现.
     */
    final void readLoop() {
        // Bytes are kept in dataBuffer from index 0 up to bufLength; each read appends after them
        // and every complete frame is cut from the front. A frame is a 4-byte length that counts
        // itself, followed by the encoded payload; a frame carrying a file is followed directly on
        // the wire by the file's bytes.
        int bufSize = 10240;
        byte[] dataBuffer = new byte[bufSize];
        ClientWifiSocketData instance = null;
        long startSumTime = 0;
        int validNumStreamOfEnd = 0; // 读到流末尾的次数
        int length = 0;
        int bufLength = 0;
        try {
            // Runs until close() or a failure ends it.
            while (!closed && socketChannel != null) {
                startSumTime = System.currentTimeMillis();//开始计时
                length = socketChannel.read(ByteBuffer.wrap(dataBuffer, bufLength, bufSize - bufLength));
                if (length < 0) {    // 读到流末尾时先重试3次
                    // The counter is reset after every read that did not hit the end, so it counts
                    // consecutive end-of-stream reads: the fourth in a row ends the loop.
                    if (validNumStreamOfEnd < 3) {
                        validNumStreamOfEnd++;
                        continue;
                    }
                    // Unless the session is being closed, the disconnect is reported to the
                    // listener and recorded with code -5 before the thread ends.
                    if (!closed) {
                        if (listener != null) {
                            listener.onReceive(this);
                        }
                        if (socketChannel.isOpen()) {
                            LogUtil.info("BussinessEngine-WifiSocketSession", "readThreadWorker ---> read ---> mSocketChannel.close()");
                            socketChannel.close();
                        }
                        PendingIdList.addId(-5);
                    }
                    return;
                }
                bufLength += length;
                // Cuts as many whole frames as the buffer holds; the 4 length bytes must be
                // present before the length can be read.
                while (bufLength >= 4) {
                    if (closed) {
                        return;
                    }
                    int packetLen = SystemUtils.bytesToInt(dataBuffer, 0);
                    // Incomplete frame: wait for more data. Example: with bufSize 10240, a header
                    // saying 20000 grows the buffer to 20000, so the next read has room for the
                    // whole frame.
                    if (bufLength < packetLen) {
                        if (packetLen > bufSize) { // 帧比缓冲区长: 扩到帧长
                            dataBuffer = Arrays.copyOf(dataBuffer, packetLen);
                            bufSize = packetLen;
                        }
                        break;
                    } else {
                        // packetLen counts the 4 header bytes. Example: bufLength 30 and packetLen
                        // 20 give a 16-byte payload at indices 4 to 19; the other 10 bytes move to
                        // the front and bufLength becomes 10.
                        int packetDataLen = packetLen - 4;
                        ByteArrayBuffer bab;
                        // Sized exactly to the payload, so the backing array that buffer() hands
                        // to parseData holds only payload bytes; a frame of length 4 has no
                        // payload and gets an empty buffer of bufSize capacity.
                        if (packetDataLen > 0) {
                            bab = new ByteArrayBuffer(packetDataLen);
                        } else {
                            bab = new ByteArrayBuffer(bufSize);
                        }
                        // 获取到所有的 dataBuffer 数据
                        bab.append(dataBuffer, 4, packetLen - 4);
                        System.arraycopy(dataBuffer, packetLen, dataBuffer, 0, bufLength - packetLen);
                        bufLength -= packetLen;
                        // 解析成功啦.
                        instance = parseData(bab.buffer());
                        // Cleared only when the file's bytes could not be stored, which suppresses
                        // the onData report for this frame.
                        boolean isNirvanaImpl = true;
                        /**
                         * 文件接收过程, 可能异常, 出现异常处理,
                         */
                        if (instance.haveAnnex) {// 接受文件流程.
                            long startTime = System.currentTimeMillis();
                            // The bytes left in dataBuffer after this frame are the start of the
                            // file, so receiveFile writes them first and reads the rest from the
                            // channel; pair.second is how many of this file's bytes it took from
                            // both together.
                            Pair<Integer, Long> pair = receiveFile(instance, socketChannel, dataBuffer, bufLength);
                            long useTime = (System.currentTimeMillis() - startTime) / 1000;
                            // -9 means the file's bytes were all read but not stored, so parsing
                            // goes on. -1, -5 and -6 mean the stream can no longer be followed:
                            // the code is recorded and the thread ends.
                            if (pair.first < 0) {
                                if (pair.first == -9) { //-9 为写文件或创建文件失败, 文件数据已读掉
                                    // The consumed bytes are trimmed as on success below so
                                    // parsing resumes at the next frame, but this frame is not
                                    // passed to onData.
                                    if (pair.second >= bufLength) {
                                        bufLength = 0;
                                    } else {
                                        System.arraycopy(dataBuffer, pair.second.intValue(), dataBuffer, 0, bufLength - pair.second.intValue());
                                        bufLength -= pair.second.intValue();
                                    }
                                    isNirvanaImpl = false;
                                } else {
                                    if (!closed) {
                                        if (listener != null) {
                                            listener.onReceive(this);
                                        }
                                        PendingIdList.addId(pair.first);
                                    }
                                    return;
                                }
                            } else {
                                // Consuming at least the buffered amount means the buffer was used
                                // up and the rest came from the channel; otherwise only the
                                // consumed part is removed. Example: 10 buffered bytes and a
                                // 4-byte file leave 6 bytes, moved to the front.
                                if (pair.second >= bufLength) {
                                    bufLength = 0;
                                } else {
                                    System.arraycopy(dataBuffer, pair.second.intValue(), dataBuffer, 0, bufLength - pair.second.intValue());
                                    bufLength -= pair.second.intValue();
                                }
                            }

                        }
                        // Reports the decoded frame after its file, if any, has been stored, with
                        // annexSavePath filled in by receiveFile.
                        if (callback != null && isNirvanaImpl) {
                            callback.onData(this, instance);
                        }
                    }
                }
                // 累加读取的时间消耗
                readElapsedMillis += System.currentTimeMillis() - startSumTime;
                validNumStreamOfEnd = 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (!closed) {
                closed = true;
                if (listener != null) {
                    listener.onReceive(this);
                }
                PendingIdList.addId(-6);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!closed) {
                closed = true;
                if (listener != null) {
                    listener.onReceive(this);
                }
            }
        }
    }

    /**
     * 接收文件的实现.
     *
     * @param bufferedData   接收文件之前内存内容.
     * @param bufferedLength 内存内容的长度.
     */
    private Pair<Integer, Long> receiveFile(ClientWifiSocketData cli, SocketChannel socketChannel, byte[] bufferedData, long bufferedLength) {
        // Returns a status code and the number of this file's bytes consumed, counted from the
        // resume position; for 0 and -9 that covers every byte still to come, so the caller knows
        // where the next frame starts. Only optionType 3 starts a file; a null decode gives -1.
        FileOption option = (FileOption) SubItemListUpdateTask.decode(cli);
        if (option != null && option instanceof FileOption) {
            if (option.optionType == 3) // 开始接受文件.
            {
                // 保存路径
                String savePath = null;
                // Each transfer subtype under switchphone/ maps to its own storage directory and
                // keeps only the sender's base file name; any subtype not listed here leaves
                // savePath null.
                if (option.fileType.startsWith("switchphone/")) {
                    String dir = option.fileType;
                    String filename = option.filePath.substring(option.filePath.lastIndexOf("/") + 1);// 存储的文件名.
                    // Example: a sender path ending in pkg-1/base.apk is saved as pkg-1.apk, so
                    // such files from different parent folders get different names.
                    if (filename.equals("base.apk")) {// 有些apk文件名叫做base.apk
                        // 就取用上级文件名
                        String[] l = option.filePath.split("/");
                        if (l != null) {
                            int i = -1;
                            for (i = l.length - 1; i >= 0; i--) {
                                if (l[i].equals("base.apk")) {
                                    break;
                                }
                            }
                            if (i - 1 >= 0) {
                                filename = l[i - 1] + ".apk";
                            }
                        }
                    }
                    if (dir.equals("switchphone/contacts") || dir.equals("switchphone/calllog")) { // 通讯录和通话记录
                        savePath = StorageUtils.getRecordDir(dir) + "/" + filename;
                    } else if (dir.equals("switchphone/browserMask") || dir.equals("switchphone/sms") || dir.equals("switchphone/music")) { // 浏览器书签、短信、音乐
                        savePath = StorageUtils.getBackupDir(dir) + "/" + filename;
                    } else if (dir.equals("switchphone/video")) { // 视频路径
                        String ext = StorageUtils.getFileExtension(filename);
                        // Example: clip.mov is saved as clip.mov.mp4, and a null extension also
                        // gets .mp4 appended.
                        if (ext == null || ext.toLowerCase().contains("wmv") || ext.toLowerCase().contains("flv") || ext.toLowerCase().contains("mov")) { // 没有后缀的和这些格式的要存成mp4
                            filename = filename + ".mp4";
                        }
                        savePath = StorageUtils.getMediaDir("switchphone/video") + "/" + filename;
                    } else if (dir.equals("switchphone/picture")) { // 图片
                        // Pictures go to the switchphone media directory itself, not to a
                        // subfolder named after the type.
                        savePath = StorageUtils.getMediaDir("switchphone") + "/" + filename;
                    } else if (dir.equals("switchphone/apk")) { // 软件
                        savePath = StorageUtils.getApkDir() + "/" + filename;
                    } else if (dir.equals("switchphone/setting")) { // 设置
                        savePath = StorageUtils.getBackupDir(dir) + "/" + filename;
                        Log.d("dev", "======DEV DEBUG ====== SAVE_PATH" + savePath);
                    }
                    if (hasParentSegment(filename)) {
                        savePath = null; // not opened below, so the file's bytes are dropped
                    }
                    // With clientDelFile set to 1, any existing file at the path is deleted before
                    // writing.
                    if (1 == option.clientDelFile && savePath != null) {    // 删除老文件
                        StorageUtils.deleteFile(savePath);
                    }
                    cli.annexSavePath = savePath;
                } else { // 其他路径
                    // Any other type is stored under the external path named by fileType.
                    String filename = option.filePath.substring(option.filePath.lastIndexOf("/") + 1);// 存储的文件名.
                    // A rejected path is not opened below, so the file's bytes are dropped.
                    savePath = hasParentSegment(option.fileType) || hasParentSegment(filename) ? null : StorageUtils.getExternalPath(option.fileType) + "/" + filename;
                    cli.annexSavePath = savePath;
                }
                long fileSize = option.fileSize;
                BufferedOutputStream bufferedOutputStream = null;
                long haveReviceLen = 0;
                long position = 0;
                boolean writeIsError = false;
                try {
                    // Appends only when the file exists, a resume checksum was sent and offset
                    // plus count is below the full size; writeLoop starts sending from the same
                    // sum. Example: offset 1000, count 500 and size 5000 resume at 1500. A null
                    // savePath ends in the catch below.
                    if (StorageUtils.fileExists(savePath) && !TextUtils.isEmpty(option.randMd5) && option.randDataOffset + option.randDataCount < option.fileSize) {
                        // 续传时追加写入
                        bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(savePath, true), 1024 * 1000);
                        position = option.randDataOffset + option.randDataCount;
                        haveReviceLen = position;
                    } else {
                        bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(savePath));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyFileError(this, cli, option.fileId);
                    // The sender streams the file all the same: its bytes are read and dropped, as
                    // after a write error, so that the next packet is found.
                    writeIsError = true;
                    bufferedOutputStream = new BufferedOutputStream(new ByteArrayOutputStream());
                }
                // 第一次先拿出来一些
                long needWriteSize = 0;
                // Writes the part of the file already in the read buffer, capped at what the file
                // still needs, so bytes of the next frame are left alone. Example: 10 buffered
                // bytes with 4 left to receive writes 4.
                if (bufferedLength > 0) {
                    needWriteSize = Math.min(fileSize - haveReviceLen, bufferedLength);
                    LogUtil.debug("BussinessEngine-WifiSocketSession", "readFileData ---> fileSize : " + fileSize + ", haveReviceLen : " + bufferedLength + ", needWriteSize : " + needWriteSize);
                    try {
                        bufferedOutputStream.write(bufferedData, 0, (int) needWriteSize);
                    } catch (IOException e) {
                        writeIsError = true;
                        try {
                            bufferedOutputStream.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        e.printStackTrace();
                        notifyFileError(this, cli, option.fileId);
                    } catch (Exception e) {
                        writeIsError = true;
                        try {
                            bufferedOutputStream.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        e.printStackTrace();
                        notifyFileError(this, cli, option.fileId);
                    }
                    // Counted even after a failed write, so the caller still skips these bytes.
                    haveReviceLen += needWriteSize;
                }
                int thisTimeReadLen;
                // Each read takes at most 1,024,000 bytes and never more than the file still
                // needs, so it cannot run into the next frame.
                int bufSize = 1024 * 1000; // 写大块1M
                byte[] allBuffer = new byte[bufSize];
                long startReadTime = System.currentTimeMillis();
                long readBytes = 0;
                while (true) {
                    if (haveReviceLen >= fileSize) {
                        break;
                    }
                    try {
                        Thread.yield();
                        // 写入的数量
                        long supplyWriteSize = fileSize - haveReviceLen;
                        // 大于指定大小的时候
                        if (supplyWriteSize > bufSize) {
                            supplyWriteSize = bufSize;
                        }
                        // 首先从 Socket 中去读取 byte 数组中
                        thisTimeReadLen = socketChannel.read(ByteBuffer.wrap(allBuffer, 0, (int) supplyWriteSize));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        try {
                            bufferedOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        e1.printStackTrace();
                        notifyFileError(this, cli, option.fileId);
                        // A read failure gives -6; the caller records it and ends the read thread.
                        return new Pair(-6, haveReviceLen);
                    }
                    // End of stream in mid-file gives -5, handled by the caller like a read
                    // failure.
                    if (thisTimeReadLen == -1) {
                        try {
                            bufferedOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        notifyFileError(this, cli, option.fileId);
                        return new Pair(-5, haveReviceLen);
                    }
                    // 记录接受的长度
                    haveReviceLen += thisTimeReadLen;
                    readBytes += thisTimeReadLen;
                    // 写入异常后继续读取, 丢弃该文件剩余的数据.
                    if (!writeIsError) {
                        try {
                            bufferedOutputStream.write(allBuffer, 0, thisTimeReadLen);
                        } catch (IOException e) {
                            e.printStackTrace();
                            writeIsError = true;
                            try {
                                bufferedOutputStream.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            e.printStackTrace();
                            notifyFileError(this, cli, option.fileId);
                        }
                    }
                    long newTime = System.currentTimeMillis();
                    // 每秒或接收完成时报告进度
                    if (((newTime - startReadTime) >= 1000) || (haveReviceLen >= fileSize)) {
                        // Speed is the bytes read since the last report divided by elapsed
                        // seconds. Example: 3,000,000 bytes over 1500 ms give 2,000,000 bytes/s,
                        // logged in MB/s since the count passed 1048576.
                        float totalTimeMillis = (((newTime - startReadTime) * 1.0f) / 1000);
                        // 计算速度, 单位为 byte/s
                        float speed = readBytes / totalTimeMillis;
                        if (readBytes > 1048576) { // 1m的大小
                            LogUtil.debug("BussinessEngine-WifiSocketSession", "readFileData ---> speed : " + ((speed / 1024) / 1024) + " MB/S");
                        } else {
                            LogUtil.debug("BussinessEngine-WifiSocketSession", "readFileData ---> speed : " + (speed / 1024) + " KB/S");
                        }
                        // Restarts the window, so each report covers only the bytes since the
                        // previous one.
                        startReadTime = newTime;
                        readBytes = 0;
                        // 更新进度
                        if (callback != null) {
                            callback.onDataProgress(this, cli, option.fileId, haveReviceLen, fileSize, speed);
                        }
                    }
                }
                // flush
                boolean hasError = false;
                try {
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    notifyFileError(this, cli, option.fileId);
                    try {
                        bufferedOutputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    hasError = true;
                }
                // Subtracting position leaves out bytes already on disk before a resume, so the
                // caller skips only what crossed the socket. Example: resuming at 1500 of 5000
                // returns 3500.
                if (writeIsError || hasError) {
                    return new Pair(-9, haveReviceLen - position);
                } else {
                    return new Pair(0, haveReviceLen - position);
                }
            } else {
                // Not a file start: none of the stream is taken.
                return new Pair(0, 0L);
            }
        } else {
            return new Pair(-1, 0L);
        }
    }

    /**
     * 解析 ClientWifiSocketData 从 byte[] 中去获取出来.
     *
     * @param bab
     * @return
     */
    private ClientWifiSocketData parseData(byte[] bab) {
        // Decodes the frame payload as a ClientWifiSocketData, reading strings as UTF-8.
        JceInputStream jis = new JceInputStream(bab);
        jis.setServerEncoding("utf-8");
        ClientWifiSocketData instance = new ClientWifiSocketData();
        instance.readFrom(jis);
        return instance;
    }

    /**
     * 写线程: 依次发送队列中的数据包及其文件.
     */
    final void writeLoop() {
        // Takes the head of the queue without removing it, sends the packet bytes and then the
        // named file, and removes the packet only after it has gone out. When the queue is empty
        // the thread sleeps on writeLock until addTask or close wakes it.
        WifiSocketPacket packet = null; // 控制变量.
        while (true) {
            // Ends once the session is closed or has no channel.
            if (!closed && socketChannel != null) {
                synchronized (this) {
                    if (!taskQueue.isEmpty()) {
                        packet = taskQueue.get(0);
                    } else {
                        packet = null;
                    }
                }
                if (packet == null) {
                    synchronized (writeLock) {
                        try {
                            // Rechecked under writeLock: addTask notifies while holding this lock,
                            // so a packet queued since the peek is either seen here or its notify
                            // wakes the wait.
                            if (!closed && isTaskQueueEmpty()) {
                                writeLock.wait();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // 消息体
                    long writeStartElapsedTime = System.currentTimeMillis();
                    byte[] dataBytes = packet.toBytes();
                    InputStream fis = null;
                    RandomAccessFile reader = null;
                    FileChannel fileChannel = null;
                    try {
                        /*** 写出byte[] */
                        if (dataBytes != null) {
                            // The packet bytes go out before the file, matching readLoop, which
                            // decodes the frame first and then reads the file through receiveFile.
                            socketChannel.write(ByteBuffer.wrap(dataBytes));
                        }
                        // 获取到文件操作对象
                        FileOption fileOption = packet.getFileOption();
                        /** 写出文件 */
                        if (!TextUtils.isEmpty(packet.name)) {
                            File file = new File(packet.name);
                            if (file.exists() && file.isFile()) {
                                fileChannel = new FileInputStream(file).getChannel();
                                long messageLen = fileChannel.size();
                                long blockSize = 1024 * 1000; // 每次最多传输的字节数
                                // 块大小
                                int currentCycleBlockNum = 0;
                                // 写入进度
                                long totalWrite = 0;
                                // 控制循环的读取位置
                                long startPos = 0;
                                // 续传开始
                                if (fileOption == null || fileOption.clientDelFile != 0 || TextUtils.isEmpty(fileOption.randMd5)) {
                                    // Full send from offset 0 when there is no option, deletion
                                    // was requested or no resume checksum was given.
                                    LogUtil.debug("BussinessEngine-WifiSocketSession", "writeThreadWorker ---> *** 完整传输 ***");
                                    startPos = 0;
                                } else {
                                    LogUtil.debug("BussinessEngine-WifiSocketSession", "writeThreadWorker ---> *** 断点续传 ***");
                                    // Resumes only when offset and count are both positive and
                                    // their sum is below the file size; progress then starts at
                                    // that point. Example: offset 1000 and count 500 on a
                                    // 5000-byte file send bytes 1500 to 4999.
                                    if (fileOption.randDataOffset > 0 && fileOption.randDataCount > 0 && fileOption.randDataOffset + fileOption.randDataCount < messageLen) {
                                        startPos = fileOption.randDataOffset + fileOption.randDataCount;
                                        totalWrite = startPos;
                                    }
                                }

                                // Sends blocks of at most 1,024,000 bytes and reports progress
                                // after each; transferTo may move fewer bytes than asked, so
                                // startPos advances by the count it returns until the file end.
                                while (true) {
                                    // 分割大块的
                                    if (startPos < messageLen) {
                                        currentCycleBlockNum = (int) (messageLen - startPos > blockSize ? blockSize : messageLen - startPos);
                                        if (socketChannel.isOpen()) {
                                            long transferred = fileChannel.transferTo(startPos, currentCycleBlockNum, socketChannel);
                                            startPos += transferred; // 文件读取初始指针移动
                                            totalWrite += transferred; // 累计写入的长度
                                            // 控制进度.
                                            if (callback != null) {
                                                callback.onCommandProgress(this, packet, packet.getPath(), totalWrite, messageLen, 0);
                                            }
                                        } else {
                                            // A channel closed mid-file stops the send early; the
                                            // packet is still removed and reported through
                                            // onCommand below.
                                            LogUtil.info("BussinessEngine-WifiSocketSession", "writeThreadWorker ---> transferTo ---> mSocketChannel is close");
                                            try {
                                                if (fileChannel != null && fileChannel.isOpen()) {
                                                    fileChannel.close();
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }
                        /*** 完成任务的逻辑*/
                        long writeEndElapsedTime = System.currentTimeMillis();
                        // 累加数据写的传输时间
                        writeElapsedMillis += (writeEndElapsedTime - writeStartElapsedTime);
                        // Removed by identity only after sending, so the head stays queued while
                        // in flight; if close() cleared the queue meanwhile, nothing is removed.
                        synchronized (this) {
                            Iterator<WifiSocketPacket> iterator = taskQueue.iterator();
                            while (iterator.hasNext()) {
                                WifiSocketPacket next = iterator.next();
                                if (next == packet) {
                                    taskQueue.remove(packet);
                                    break;
                                }
                            }
                        }
                        // 回馈出.
                        if (callback != null) {
                            callback.onCommand(this, packet);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A send failure ends the writer thread with the packet still queued;
                        // unless closing, the listener is told and code -7 is recorded.
                        if (!closed) {
                            if (listener != null) {
                                listener.onReceive(this);
                            }
                            PendingIdList.addId(-7);
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!closed) {
                            if (listener != null) {
                                listener.onReceive(this);
                            }
                            PendingIdList.addId(-7);
                        }
                        return;
                    } finally {
                        try {
                            if (fis != null) {
                                fis.close();
                                fis = null;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (reader != null) {
                                reader.close();
                                reader = null;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            // Closes the file channel whether the send succeeded or not.
                            if (fileChannel != null && fileChannel.isOpen()) {
                                fileChannel.close();
                                fileChannel = null;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                return;
            }
        }
    }

    /**
     * Checked under the monitor; a null queue after close() counts as not empty, so writeLoop does
     * not wait on it.
     */
    private synchronized boolean isTaskQueueEmpty() {
        return taskQueue != null && taskQueue.isEmpty();
    }

    /**
     * True when any segment, split on / or \, is exactly "..": a/../b is rejected, while ..b and
     * a..b are not. Null has no segments and gives false.
     */
    private static boolean hasParentSegment(String path) {
        if (path == null) {
            return false;
        }
        for (String segment : path.split("[/\\\\]")) {
            if (segment.equals("..")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports a failed file store through onDataTagged, passing the file id as the last argument.
     */
    private void notifyFileError(WifiSocketSession wifiSocketSession, ClientWifiSocketData data, String path) {
        if (callback != null) {
            callback.onDataTagged(wifiSocketSession, data, path);
        }
    }

    /**
     * Null after close().
     */
    public Socket getSocket() {
        return socket;
    }

}
