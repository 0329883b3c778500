/*
 * Runs a file-offer handshake over the Wi‑Fi socket engine. The sender offers a file with an
 * option of type 0 (sendFile or sendTypedFile), and the offer is recorded in offeredFiles under
 * its fileId. The receiver answers through onAskSendFile with the listener's decision, which
 * defaults to 1 (accept). The sender then answers 1 in onFileAccepted and 5 (resume a part file)
 * in onAgreeSendPartFile by sending a type 3 option with the file attached, and only for paths it
 * actually offered. Types 2 and 4 go straight to the listener.
 */
package com.tencent.huanji.wifihotspot.control;

import android.text.TextUtils;

import com.tencent.huanji.switchphone.SwitchFileUtil;
import com.tencent.huanji.switchphone.SwitchTypeUtil;
import com.tencent.huanji.utils.HashUtils;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.wifihotspot.WifiTransferCallback;
import com.tencent.huanji.wifihotspot.WifiTransferEngine;
import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiSocketData;
import com.tencent.huanji.wifihotspot.wifisocket.jce.FileOption;
import com.tencent.huanji.wifihotspot.wifisocket.net.SubItemListUpdateTask;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketPacket;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketSession;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FileOptionLogic {
    /**
     * Filled by addRecord with one entry for each incoming type 3 message.
     */
    private ArrayList<FileRecord> records = null;

    private WifiTransferCallback listener = null;

    /**
     * Maps each fileId created by createFileOption to its local path, so that getOfferedPath can
     * reject accept or resume requests for paths this instance never offered.
     */
    private final Map<String, String> offeredFiles = new ConcurrentHashMap<>();

    public FileOptionLogic() {
        this.records = new ArrayList<>();
    }

    
    /**
     * Builds a type 0 offer, replaces the extension-derived fileType with the type path for the
     * given type, and sends it to an IP address. Returns the new fileId, or null when the file
     * does not exist.
     */
    public String sendTypedFile(WifiTransferEngine engine, String file, String name, String targetIP, String objectName, int type) {
        FileOption fileOption = null;
        fileOption = createFileOption(file, name, (byte) 0, objectName);
        if (fileOption != null) {
        	fileOption.fileType = SwitchTypeUtil.getTypePath(type);
            engine.sendDataTo(new WifiSocketPacket(fileOption,null), targetIP);
            return fileOption.fileId;
        }
        return null;
    }

    
    /**
     * Same as sendTypedFile but keeps the extension-derived type and addresses the peer by user
     * id. objectName ends up as the option's sessionId.
     */
    public String sendFile(WifiTransferEngine engine, String file, String name, String userID, String objectName) {
        FileOption fileOption = null;
        fileOption = createFileOption(file, name, (byte) 0, objectName);
        if (fileOption != null) {
            engine.sendDataToClient(new WifiSocketPacket(fileOption,null), userID);
            return fileOption.fileId;
        }
        return null;
    }

    
    
    /**
     * Dispatches on optionType: 0 offer, 1 accepted, 3 file arrived, 5 resume a part file, 2 and 4
     * forwarded to onSwitchResult. Any other value is ignored, as are null arguments and
     * undecodable data.
     */
    public void handleMessage(WifiSocketSession session, ClientWifiSocketData data, WifiTransferEngine engine, WifiTransferEngine.EWifiTransferRole role) {
        if (session == null || data == null || engine == null) {
            return;
        }
        FileOption fileOption = (FileOption) SubItemListUpdateTask.decode(data);
        if (fileOption != null) {
            switch (fileOption.optionType) {
                case 0:
                    onAskSendFile(fileOption, session.description, engine, role);
                break;
                case 1:
                    onFileAccepted(fileOption, session.description, engine);
                break;
                case 3:
                    onSendFile(fileOption.fileId, fileOption.fileName, data.annexSavePath, fileOption.fileType, session.description, engine, role);
                break;
                case 2:
                case 4:
                    if (listener != null) {
                        listener.onSwitchResult(fileOption.fileId, fileOption.filePath, fileOption.fileType, fileOption.sessionId, fileOption.optionType);
                    }
                break;

                case 5:
                    onAgreeSendPartFile(fileOption, session.description, engine);
                break;
                default:
                    break;
            }
        }
    }

    protected void onAskSendFile(FileOption fileOption, String userID, WifiTransferEngine engine, WifiTransferEngine.EWifiTransferRole role) {
        LogUtil.log("Bussiness-WifiTransferFileOptionLogic", "*** onAskSendFile ***");
        if (fileOption == null || userID == null || engine == null) {
            return;
        }

        // With no listener the offer is accepted (1) by default.
        byte opt = 1;
        if (this.listener != null) {
            opt = this.listener.startTransfer(fileOption.fileId, fileOption.filePath, fileOption.fileName, fileOption.fileType, fileOption.sessionId, fileOption.fileSize);
        }

        // On the server, an answer of 4 makes this side offer the file at the same path back,
        // addressed to the request's sessionId. Nothing is offered if that path doesn't exist
        // locally. The reply below is still sent.
        if (opt == 4 && role == WifiTransferEngine.EWifiTransferRole.EWifiTransferServer) {
            sendFile(engine, fileOption.filePath, fileOption.fileName, fileOption.sessionId, fileOption.sessionId);
        }

        // The reply echoes the offer, including fileId and filePath, with the decision as its
        // optionType.
        FileOption sendOption = copyFileOption(fileOption, opt);
        if (sendOption != null) {
            if (WifiTransferEngine.EWifiTransferRole.EWifiTransferClient == role && 5 == opt) {
                String localPath = SwitchFileUtil.getLocalFilePath(fileOption.fileType, fileOption.fileName, fileOption.fileSize);
                
                // A split APK's base part is stored under the name of its parent folder
                if ("base.apk".equals(fileOption.fileName) && !TextUtils.isEmpty(fileOption.filePath)) {
                    // Example: "/data/app/com.x-1/base.apk" splits into ["", "data", "app",
                    // "com.x-1", "base.apk"]. The scan stops at index 4 and steps back to 3,
                    // giving "com.x-1.apk". If no element is "base.apk", or it is the first
                    // element, index drops below 0 and fileName is kept.
                    String[] folderStrArray = fileOption.filePath.split("/");
                    if (folderStrArray != null) {
                        int index = folderStrArray.length - 1;
                        while ((index >= 0) && !"base.apk".equals(folderStrArray[index])) {
                            index--;
                        }
                        index--;
                        String apkName = index >= 0 ? folderStrArray[index] + ".apk" : fileOption.fileName;
                        
                        localPath = SwitchFileUtil.getLocalFilePath(fileOption.fileType, apkName, fileOption.fileSize);
                    }
                }

                LogUtil.log("Bussiness-WifiTransferFileOptionLogic", "onAskSendFile ---> FILE_OPTION_TYPE_ThePartFile, localPath : " + localPath);
                if (!TextUtils.isEmpty(localPath)) {

                    File localFile = new File(localPath);
                    long fileSize = localFile.length();
                    if (localFile.exists() && fileSize > 0) {
                        // A partial file of 5 MB or less is deleted, so the reply goes out with
                        // the random-block fields as copied from the offer.
                        if (fileSize <= 5242880L) {

                            LogUtil.log("Bussiness-WifiTransferFileOptionLogic", "onAskSendFile ---> file size less than 5MB, delete it, transfer again...");
                            localFile.delete();
                        } else {

                                // Hash a random-sized block at the end of the partial file so the sender can verify it
                                int ranDivisor = new Random().nextInt(10240) % 9217 + 1024;
                                
                                // nextInt(10240) % 9217 + 1024 gives a block of 1024 to 10240
                                // bytes. Because fileSize is above 5 MB, the offset is positive.
                                // Example: fileSize 6,000,000 and block 2048 give offset
                                // 5,997,952, so the block is the last 2048 bytes.
                                sendOption.randDataOffset = fileSize - ranDivisor;
                                sendOption.randDataCount = ranDivisor;

                                RandomAccessFile accessFile;
                                // If the read fails, offset and count are already set and randMd5
                                // keeps the value copied from the offer.
                                try {
                                    // The cast cannot overflow, because the count is at most
                                    // 10240.
                                    byte[] dataBuffer = new byte[(int) sendOption.randDataCount];

                                    accessFile = new RandomAccessFile(localFile, "r");
                                    accessFile.seek(sendOption.randDataOffset);
                                    accessFile.readFully(dataBuffer);
                                    sendOption.randMd5 = HashUtils.getMd5(new ByteArrayInputStream(dataBuffer));

                                    accessFile.close();
                                } catch (Exception e) {
                                     e.printStackTrace();
                                }

                            }

                        LogUtil.log("Bussiness-WifiTransferFileOptionLogic", "onAskSendFile ---> " + sendOption.toString() + "\r\n ThePartFile fileSize : " + fileSize);
                    }
                }
            }

            // Sent for every non-null copy, whether or not the part-file branch ran.
            engine.sendDataTo(new WifiSocketPacket(sendOption,null), userID);
        }
    }

    /**
     * Runs on the sender when the receiver accepts (type 1). It sends a type 3 option with the
     * offered path as the packet's attachment, then reports onFileSent once the packet has been
     * handed to the engine. Requests for unknown or missing files are dropped.
     */
    protected void onFileAccepted(FileOption fileOption, String userID, WifiTransferEngine engine) {
        String offeredPath = getOfferedPath(fileOption);
        if (offeredPath == null) {
            return;
        }
        File file = new File(offeredPath);
        if (file != null && file.exists()) {
            FileOption sendOption = copyFileOption(fileOption, (byte) 3);
            if (sendOption != null) {
                engine.sendDataTo(new WifiSocketPacket(sendOption,sendOption.filePath), userID);
                if (this.listener != null) {
                    this.listener.onFileSent(sendOption.fileId, sendOption.filePath, sendOption.fileType, sendOption.sessionId);
                }
            }
        }

    }

    /**
     * Runs on the sender when the receiver answered 5 (it holds a partial copy). It replies with
     * type 3 and the whole file, plus a clientDelFile flag.
     */
    protected void onAgreeSendPartFile(FileOption fileOption, String userID, WifiTransferEngine engine) {
        if (TextUtils.isEmpty(fileOption.filePath)) {
            return;
        }
        String offeredPath = getOfferedPath(fileOption);
        if (offeredPath == null) {
            return;
        }
        File file = new File(offeredPath);
        if (file.exists()) {


            FileOption sendOption = copyFileOption(fileOption, (byte) 3);

            // Starts at 1 and drops to 0 only when the block hash below matches.
            sendOption.clientDelFile = 1;
            
            // Skip resending the part file when the block hash matches the receiver's
            if (sendOption.randDataOffset > 0 && sendOption.randDataCount > 0 && sendOption.randDataOffset + sendOption.randDataCount < file.length()) {
                // The block must lie wholly inside this file with bytes after it. Example: offset
                // 5,997,952 plus count 2048 equals 6,000,000, so the file must be longer than
                // 6,000,000 bytes. Otherwise the check is skipped and the flag stays 1.
                try {
                    LogUtil.log("Bussiness-WifiTransferFileOptionLogic", "onAgreeSendPartFile ---> randDataOffset : " + sendOption.randDataOffset + ", randDataCount : " + sendOption.randDataCount + ", file.length() : " + file.length());
                    byte[] dataBuffer = new byte[(int) sendOption.randDataCount];

                    RandomAccessFile accessFile = new RandomAccessFile(file, "r");
                    accessFile.seek(sendOption.randDataOffset);
                    accessFile.readFully(dataBuffer);
                    String md5 = HashUtils.getMd5(new ByteArrayInputStream(dataBuffer));
                    accessFile.close();

                    LogUtil.log("Bussiness-WifiTransferFileOptionLogic", "onAgreeSendPartFile ---> md5 : " + md5 + ", randMD5 : " + sendOption.randMd5);
                    if (!TextUtils.isEmpty(md5) && md5.equals(sendOption.randMd5)) {

                        sendOption.clientDelFile = 0;
                    }
                    
                       
                } catch (FileNotFoundException e) {
                     e.printStackTrace();
                } catch (IOException e) {
                     e.printStackTrace();
                }
            }
            // A read failure above also leaves clientDelFile at 1 before this send.
            engine.sendDataTo(new WifiSocketPacket(sendOption,sendOption.filePath), userID);
            if (this.listener != null) {
                this.listener.onFileSent(sendOption.fileId, sendOption.filePath, sendOption.fileType, sendOption.sessionId);
            }
        }
    }

    
    /**
     * Handles type 3. It notifies the listener and records the entry. On the server it then offers
     * the file at ownerID (the packet's annex save path) back to the sender, with userID as both
     * target and sessionId.
     */
    private void onSendFile(String id, String fileName, String ownerID, String extendName, String userID, WifiTransferEngine engine, WifiTransferEngine.EWifiTransferRole role) {
        if (this.listener != null) {
            this.listener.onRequestReceived(id, ownerID, fileName, extendName, userID);
        }
        addRecord(ownerID, fileName, userID);
        if (role == WifiTransferEngine.EWifiTransferRole.EWifiTransferServer) {
            sendFile(engine, ownerID, fileName, userID, userID);
        }
    }

    
    /**
     * Returns null when filePath is null or the file doesn't exist. Otherwise it builds an option
     * with a fresh random UUID as fileId and the file's current length as fileSize, and registers
     * it in offeredFiles.
     */
    protected FileOption createFileOption(String filePath, String fileName, byte optType, String userID) {

        FileOption fileOption = null;
        if (filePath != null) {
            File file = new File(filePath);
            if (file != null && file.exists()) {
                fileOption = new FileOption();
                fileOption.fileId = UUID.randomUUID().toString();
                if (fileName == null) {
                    fileOption.fileName = file.getName();
                } else {
                    fileOption.fileName = fileName;
                }
                fileOption.fileSize = file.length();
                
                // Takes the text after the last dot and lowercases it: "/sdcard/a/Photo.JPG" gives
                // "jpg". With no dot, lastIndexOf returns -1, so the whole path is used.
                String subFileStr = filePath.substring(filePath.lastIndexOf(".") + 1);
                fileOption.fileType = subFileStr.toLowerCase();
                fileOption.filePath = filePath;
                fileOption.optionType = optType;
                fileOption.sessionId = userID;
                fileOption.fileMd5 = "";
                offeredFiles.put(fileOption.fileId, filePath);
            }
        }
        return fileOption;
    }

    /**
     * Returns the path only if this fileId was registered here and the request's filePath equals
     * the registered path. Example: an id registered for "/sdcard/a.jpg" but asked for with
     * "/sdcard/b.jpg" yields null.
     */
    private String getOfferedPath(FileOption fileOption) {
        if (fileOption == null || fileOption.fileId == null || fileOption.filePath == null) {
            return null;
        }
        String path = offeredFiles.get(fileOption.fileId);
        return fileOption.filePath.equals(path) ? path : null;
    }

    /**
     * Copies every listed field, including the random-block fields, and sets a new optionType.
     * clientDelFile is not copied.
     */
    private FileOption copyFileOption(FileOption fileOption, byte optType) {
        if (fileOption == null) {
            return null;
        }
        FileOption fileOptionCopy = new FileOption();
        fileOptionCopy.optionType = optType;
        fileOptionCopy.fileId = fileOption.fileId;
        fileOptionCopy.fileName = fileOption.fileName;
        fileOptionCopy.filePath = fileOption.filePath;

        fileOptionCopy.fileSize = fileOption.fileSize;
        fileOptionCopy.fileType = fileOption.fileType;
        fileOptionCopy.fileMd5 = fileOption.fileMd5;
        fileOptionCopy.sessionId = fileOption.sessionId;

        fileOptionCopy.randDataOffset = fileOption.randDataOffset;
        fileOptionCopy.randDataCount = fileOption.randDataCount;
        fileOptionCopy.randMd5 = fileOption.randMd5;

        return fileOptionCopy;
    }

    /**
     * Stores ownerID in fileId and userID in filePath, as onSendFile passes them.
     */
    private void addRecord(String ownerID, String fileName, String userID) {
        FileRecord record = new FileRecord();
        record.fileId = ownerID;
        record.fileName = fileName;
        record.filePath = userID;
        this.records.add(record);
    }

    
    /**
     * A null listener turns off all callbacks and makes onAskSendFile answer 1.
     */
    public void setListener(WifiTransferCallback listener) {
        this.listener = listener;
    }
}
