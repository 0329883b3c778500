/*
 * Packs a request into JCE tags 0 to 4: a byte-array token, an auth type, a device ID, a client
 * version and a FileItem list. writeTo and readFrom use the same order. Only the token is required
 * on read, and the static templates give readFrom the byte array and list element types.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AuthRequest extends JceStruct {
    static byte[] defaultBytes;
    static ArrayList<FileItem> defaultFileItemList;

    // 认证令牌
    public byte[] token = null;
    // 认证类型
    public int authType = 0;
    // 设备ID
    public String deviceId = "";
    // 客户端版本号
    public int clientVersion = 0;
    // 文件列表
    public ArrayList<FileItem> files = null;

    static {
        defaultBytes = new byte[1];
        defaultBytes[0] = 0;
        defaultFileItemList = new ArrayList<FileItem>();
        FileItem file = new FileItem();
        defaultFileItemList.add(file);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The token goes out without a null check, matching readFrom, which requires tag 0.
        _os.write(this.token, 0);
        _os.write(this.authType, 1);
        if (this.deviceId != null) {
            _os.write(this.deviceId, 2);
        }
        _os.write(this.clientVersion, 3);
        if (this.files != null) {
            _os.write(this.files, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.token = (byte[]) _is.read(defaultBytes, 0, true);
        this.authType = _is.read(this.authType, 1, false);
        this.deviceId = _is.readString(2, false);
        this.clientVersion = _is.read(this.clientVersion, 3, false);
        this.files = (ArrayList<FileItem>) _is.read(defaultFileItemList, 4, false);
    }
}
