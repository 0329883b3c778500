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
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketDecoder;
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
    private ArrayList<FileRecord> records = null;

    private WifiTransferCallback listener = null;

    private final Map<String, String> offeredFiles = new ConcurrentHashMap<>();

    public FileOptionLogic() {
        this.records = new ArrayList<>();
    }

    
    public String sendTypedFile(WifiTransferEngine engine, String file, String name, String targetIP, String objectName, int type) {
        FileOption fileOption = null;
        fileOption = createFileOption(file, name, (byte) 0, objectName);
        if (fileOption != null) {
        	fileOption.f = SwitchTypeUtil.getTypePath(type);
            engine.sendDataTo(new WifiSocketPacket(fileOption,null), targetIP);
            return fileOption.b;
        }
        return null;
    }

    
    public String sendFile(WifiTransferEngine engine, String file, String name, String userID, String objectName) {
        FileOption fileOption = null;
        fileOption = createFileOption(file, name, (byte) 0, objectName);
        if (fileOption != null) {
            engine.sendDataToClient(new WifiSocketPacket(fileOption,null), userID);
            return fileOption.b;
        }
        return null;
    }

    
    
    public void handleMessage(WifiSocketSession session, ClientWifiSocketData data, WifiTransferEngine engine, WifiTransferEngine.EWifiTransferRole role) {
        if (session == null || data == null || engine == null) {
            return;
        }
        FileOption fileOption = (FileOption) WifiSocketDecoder.decode(data);
        if (fileOption != null) {
            switch (fileOption.c) {
                case 0:
                    onAskSendFile(fileOption, session.description, engine, role);
                break;
                case 1:
                    onFileAccepted(fileOption, session.description, engine);
                break;
                case 3:
                    onSendFile(fileOption.b, fileOption.a, data.e, fileOption.f, session.description, engine, role);
                break;
                case 2:
                case 4:
                    if (listener != null) {
                        listener.onSwitchResult(fileOption.b, fileOption.g, fileOption.f, fileOption.h, fileOption.c);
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

        byte opt = 1;
        if (this.listener != null) {
            opt = this.listener.startTransfer(fileOption.b, fileOption.g, fileOption.a, fileOption.f, fileOption.h, fileOption.d);
        }

        if (opt == 4 && role == WifiTransferEngine.EWifiTransferRole.EWifiTransferServer) {
            sendFile(engine, fileOption.g, fileOption.a, fileOption.h, fileOption.h);
        }

        FileOption sendOption = copyFileOption(fileOption, opt);
        if (sendOption != null) {
            if (WifiTransferEngine.EWifiTransferRole.EWifiTransferClient == role && 5 == opt) {
                String localPath = SwitchFileUtil.getLocalFilePath(fileOption.f, fileOption.a, fileOption.d);
                
                // A split APK's base part is stored under the name of its parent folder
                if ("base.apk".equals(fileOption.a) && !TextUtils.isEmpty(fileOption.g)) {
                    String[] folderStrArray = fileOption.g.split("/");
                    if (folderStrArray != null) {
                        int index = folderStrArray.length - 1;
                        while ((index >= 0) && !"base.apk".equals(folderStrArray[index])) {
                            index--;
                        }
                        index--;
                        String apkName = folderStrArray[index] + ".apk";
                        
                        localPath = SwitchFileUtil.getLocalFilePath(fileOption.f, apkName, fileOption.d);
                    }
                }

                LogUtil.log("Bussiness-WifiTransferFileOptionLogic", "onAskSendFile ---> FILE_OPTION_TYPE_ThePartFile, localPath : " + localPath);
                if (!TextUtils.isEmpty(localPath)) {

                    File localFile = new File(localPath);
                    long fileSize = localFile.length();
                    if (localFile.exists() && fileSize > 0) {
                        if (fileSize <= 5242880L) {

                            LogUtil.log("Bussiness-WifiTransferFileOptionLogic", "onAskSendFile ---> file size less than 5MB, delete it, transfer again...");
                            localFile.delete();
                        } else {

                                // Hash a random-sized block at the end of the partial file so the sender can verify it
                                int ranDivisor = new Random().nextInt(10240) % 9217 + 1024;
                                
                                sendOption.i = fileSize - ranDivisor;
                                sendOption.j = ranDivisor;

                                RandomAccessFile accessFile;
                                try {
                                    byte[] dataBuffer = new byte[(int) sendOption.j];

                                    accessFile = new RandomAccessFile(localFile, "r");
                                    accessFile.seek(sendOption.i);
                                    accessFile.readFully(dataBuffer);
                                    sendOption.k = HashUtils.getMd5(new ByteArrayInputStream(dataBuffer));

                                    accessFile.close();
                                } catch (Exception e) {
                                     e.printStackTrace();
                                }

                            }

                        LogUtil.log("Bussiness-WifiTransferFileOptionLogic", "onAskSendFile ---> " + sendOption.toString() + "\r\n ThePartFile fileSize : " + fileSize);
                    }
                }
            }

            engine.sendDataTo(new WifiSocketPacket(sendOption,null), userID);
        }
    }

    protected void onFileAccepted(FileOption fileOption, String userID, WifiTransferEngine engine) {
        String offeredPath = getOfferedPath(fileOption);
        if (offeredPath == null) {
            return;
        }
        File file = new File(offeredPath);
        if (file != null && file.exists()) {
            FileOption sendOption = copyFileOption(fileOption, (byte) 3);
            if (sendOption != null) {
                engine.sendDataTo(new WifiSocketPacket(sendOption,sendOption.g), userID);
                if (this.listener != null) {
                    this.listener.onFileSent(sendOption.b, sendOption.g, sendOption.f, sendOption.h);
                }
            }
        }

    }

    protected void onAgreeSendPartFile(FileOption fileOption, String userID, WifiTransferEngine engine) {
        if (TextUtils.isEmpty(fileOption.g)) {
            return;
        }
        String offeredPath = getOfferedPath(fileOption);
        if (offeredPath == null) {
            return;
        }
        File file = new File(offeredPath);
        if (file.exists()) {


            FileOption sendOption = copyFileOption(fileOption, (byte) 3);

            sendOption.l = 1;
            
            // Skip resending the part file when the block hash matches the receiver's
            if (sendOption.i > 0 && sendOption.j > 0 && sendOption.i + sendOption.j < file.length()) {
                try {
                    LogUtil.log("Bussiness-WifiTransferFileOptionLogic", "onAgreeSendPartFile ---> randDataOffset : " + sendOption.i + ", randDataCount : " + sendOption.j + ", file.length() : " + file.length());
                    byte[] dataBuffer = new byte[(int) sendOption.j];

                    RandomAccessFile accessFile = new RandomAccessFile(file, "r");
                    accessFile.seek(sendOption.i);
                    accessFile.readFully(dataBuffer);
                    String md5 = HashUtils.getMd5(new ByteArrayInputStream(dataBuffer));
                    accessFile.close();

                    LogUtil.log("Bussiness-WifiTransferFileOptionLogic", "onAgreeSendPartFile ---> md5 : " + md5 + ", randMD5 : " + sendOption.k);
                    if (!TextUtils.isEmpty(md5) && md5.equals(sendOption.k)) {

                        sendOption.l = 0;
                    }
                    
                       
                } catch (FileNotFoundException e) {
                     e.printStackTrace();
                } catch (IOException e) {
                     e.printStackTrace();
                }
            }
            engine.sendDataTo(new WifiSocketPacket(sendOption,sendOption.g), userID);
            if (this.listener != null) {
                this.listener.onFileSent(sendOption.b, sendOption.g, sendOption.f, sendOption.h);
            }
        }
    }

    
    private void onSendFile(String id, String fileName, String ownerID, String extendName, String userID, WifiTransferEngine engine, WifiTransferEngine.EWifiTransferRole role) {
        if (this.listener != null) {
            this.listener.onRequestReceived(id, ownerID, fileName, extendName, userID);
        }
        addRecord(ownerID, fileName, userID);
        if (role == WifiTransferEngine.EWifiTransferRole.EWifiTransferServer) {
            sendFile(engine, ownerID, fileName, userID, userID);
        }
    }

    
    protected FileOption createFileOption(String filePath, String fileName, byte optType, String userID) {

        FileOption fileOption = null;
        if (filePath != null) {
            File file = new File(filePath);
            if (file != null && file.exists()) {
                fileOption = new FileOption();
                fileOption.b = UUID.randomUUID().toString();
                if (fileName == null) {
                    fileOption.a = file.getName();
                } else {
                    fileOption.a = fileName;
                }
                fileOption.d = file.length();
                
                String subFileStr = filePath.substring(filePath.lastIndexOf(".") + 1);
                fileOption.f = subFileStr.toLowerCase();
                fileOption.g = filePath;
                fileOption.c = optType;
                fileOption.h = userID;
                fileOption.e = "";
                offeredFiles.put(fileOption.b, filePath);
            }
        }
        return fileOption;
    }

    private String getOfferedPath(FileOption fileOption) {
        if (fileOption == null || fileOption.b == null || fileOption.g == null) {
            return null;
        }
        String path = offeredFiles.get(fileOption.b);
        return fileOption.g.equals(path) ? path : null;
    }

    private FileOption copyFileOption(FileOption fileOption, byte optType) {
        if (fileOption == null) {
            return null;
        }
        FileOption fileOptionCopy = new FileOption();
        fileOptionCopy.c = optType;
        fileOptionCopy.b = fileOption.b;
        fileOptionCopy.a = fileOption.a;
        fileOptionCopy.g = fileOption.g;

        fileOptionCopy.d = fileOption.d;
        fileOptionCopy.f = fileOption.f;
        fileOptionCopy.e = fileOption.e;
        fileOptionCopy.h = fileOption.h;

        fileOptionCopy.i = fileOption.i;
        fileOptionCopy.j = fileOption.j;
        fileOptionCopy.k = fileOption.k;

        return fileOptionCopy;
    }

    private void addRecord(String ownerID, String fileName, String userID) {
        FileRecord record = new FileRecord();
        record.fileId = ownerID;
        record.fileName = fileName;
        record.filePath = userID;
        this.records.add(record);
    }

    
    public void setListener(WifiTransferCallback listener) {
        this.listener = listener;
    }
}
