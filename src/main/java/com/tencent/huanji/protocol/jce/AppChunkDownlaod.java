/*
 * Describes one download chunk (URL, checksum, byte range, retry and thread data, an optional
 * payload) and maps it onto JCE tags 0 to 15. readFrom treats every tag as optional. writeTo
 * always writes the primitive fields and writes the strings, the backup URL list and the byte
 * payload only when they are non-null. The two static cache_ values are shared type templates for
 * the list and byte-array reads.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AppChunkDownlaod extends JceStruct {
    /**
     * Shared templates for the reader. The list gets one empty-string element in the static block
     * below so the list reader decodes elements as strings, and the one-byte array marks tag 13 as
     * a byte array.
     */
    static ArrayList<String> cache_backupUrls = new ArrayList<>();
    static byte[] cache_chunkData = new byte[]{(byte) 0};
    public byte chunkType = 0;
    public String chunkUrl = "";
    public String chunkMd5 = "";
    public long chunkOffset = 0;
    public long chunkSize = 0;
    public long chunkEnd = 0;
    public long totalSize = 0;
    public ArrayList<String> backupUrls = null;
    public byte priority = 0;
    public int retryCount = 0;
    public String savePath = "";
    public int threadId = 0;
    public byte resumeFlag = 0;
    public byte[] chunkData = null;
    public String tempName = "";
    public String extraData = "";

    static {
        // Without this dummy entry the prototype list would be empty and carry no element type for
        // decoding tag 7.
        cache_backupUrls.add("");
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag order differs from field declaration order: chunkUrl is tag 0 and chunkType is tag
        // 2. Keep readFrom and writeTo in step when adding fields.
        this.chunkUrl = jceInputStream.readString(0, false);
        this.chunkMd5 = jceInputStream.readString(1, false);
        this.chunkType = jceInputStream.read(this.chunkType, 2, false);
        this.chunkOffset = jceInputStream.read(this.chunkOffset, 3, false);
        this.chunkSize = jceInputStream.read(this.chunkSize, 4, false);
        this.chunkEnd = jceInputStream.read(this.chunkEnd, 5, false);
        this.totalSize = jceInputStream.read(this.totalSize, 6, false);
        this.backupUrls = (ArrayList) jceInputStream.read(cache_backupUrls, 7, false);
        this.priority = jceInputStream.read(this.priority, 8, false);
        this.retryCount = jceInputStream.read(this.retryCount, 9, false);
        this.savePath = jceInputStream.readString(10, false);
        this.threadId = jceInputStream.read(this.threadId, 11, false);
        this.resumeFlag = jceInputStream.read(this.resumeFlag, 12, false);
        // The payload is returned by the reader as a byte array for tag 13; when the tag is absent
        // the field gets whatever the library returns for a missing optional value.
        this.chunkData = (byte[]) jceInputStream.read(cache_chunkData, 13, false);
        this.tempName = jceInputStream.readString(14, false);
        this.extraData = jceInputStream.readString(15, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Strings, the list and the byte payload are null-guarded, so leaving one null drops that
        // tag from the encoding.
        if (this.chunkUrl != null) {
            jceOutputStream.write(this.chunkUrl, 0);
        }
        if (this.chunkMd5 != null) {
            jceOutputStream.write(this.chunkMd5, 1);
        }
        // Primitive fields are always written, even at 0, so a decoder always sees tags 2 to 6, 8,
        // 9, 11 and 12.
        jceOutputStream.write(this.chunkType, 2);
        jceOutputStream.write(this.chunkOffset, 3);
        jceOutputStream.write(this.chunkSize, 4);
        jceOutputStream.write(this.chunkEnd, 5);
        jceOutputStream.write(this.totalSize, 6);
        if (this.backupUrls != null) {
            jceOutputStream.write(this.backupUrls, 7);
        }
        jceOutputStream.write(this.priority, 8);
        jceOutputStream.write(this.retryCount, 9);
        if (this.savePath != null) {
            jceOutputStream.write(this.savePath, 10);
        }
        jceOutputStream.write(this.threadId, 11);
        jceOutputStream.write(this.resumeFlag, 12);
        if (this.chunkData != null) {
            jceOutputStream.write(this.chunkData, 13);
        }
        if (this.tempName != null) {
            jceOutputStream.write(this.tempName, 14);
        }
        if (this.extraData != null) {
            jceOutputStream.write(this.extraData, 15);
        }
    }
}
