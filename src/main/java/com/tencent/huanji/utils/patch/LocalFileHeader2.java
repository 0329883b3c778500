/*
 * Reads and writes the fixed fields of a ZIP local file header. The static writer serializes a
 * LocalFileHeader, not an instance of this class, at the current end of a DataOutputStream and
 * records where it began. The instance reader fills this class's own fields from a
 * DataInputStream. Every multi-byte field goes through EndianUtils.swap around the streams'
 * big-endian primitives.
 */
package com.tencent.huanji.utils.patch;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LocalFileHeader2 {
    /**
     * Filled only by readLocalHeader; writeLocalHeader takes its values from a LocalFileHeader
     * instead.
     */
    short compression;
    int compressedSize;
    int crc32;
    byte[] extraBytes;
    short extraLength;
    short flags;
    short lastModTime;
    int uncompressedSize;
    byte[] nameBytes;
    short nameLength;
    short version;
    short versionNeeded;

    public static void writeLocalHeader(LocalFileHeader localHeader, DataOutputStream dataOutputStream) throws IOException {
        // The stream's byte count is the header's file position only when the stream was opened at
        // the start of the file.
        localHeader.offset = dataOutputStream.size();
        // local file header signature
        dataOutputStream.writeInt(1347093252);
        dataOutputStream.writeShort(EndianUtils.swap(localHeader.versionNeeded));
        dataOutputStream.writeShort(EndianUtils.swap(localHeader.flags));
        dataOutputStream.writeShort(EndianUtils.swap(localHeader.compression));
        dataOutputStream.writeShort(EndianUtils.swap(localHeader.lastModTime));
        dataOutputStream.writeShort(EndianUtils.swap(localHeader.lastModDate));
        // When bit 3 (value 8) is set, CRC and sizes are written as zeros, the ZIP convention for
        // values that follow the data in a data descriptor.
        if ((localHeader.flags & 8) == 8) {
            dataOutputStream.writeInt(EndianUtils.swap(0));
            dataOutputStream.writeInt(EndianUtils.swap(0));
            dataOutputStream.writeInt(EndianUtils.swap(0));
        } else {
            dataOutputStream.writeInt(EndianUtils.swap(localHeader.crc32));
            dataOutputStream.writeInt(EndianUtils.swap(localHeader.compressedSize));
            dataOutputStream.writeInt(EndianUtils.swap(localHeader.uncompressedSize));
        }
        dataOutputStream.writeShort(EndianUtils.swap(localHeader.nameLength));
        dataOutputStream.writeShort(EndianUtils.swap(localHeader.extraLength));
        // The arrays are written whole, so their lengths must match nameLength and extraLength or
        // the length fields disagree with the bytes that follow.
        if (localHeader.nameLength > 0) {
            dataOutputStream.write(localHeader.nameBytes);
        }
        if (localHeader.extraLength > 0) {
            dataOutputStream.write(localHeader.extraBytes);
        }
    }

    /**
     * No signature is read or checked, so the stream must already sit at the first field; fields
     * are read in the order assigned below.
     */
    public void readLocalHeader(DataInputStream dataInputStream) throws IOException {
        this.version = EndianUtils.swap(dataInputStream.readShort());
        this.versionNeeded = EndianUtils.swap(dataInputStream.readShort());
        this.flags = EndianUtils.swap(dataInputStream.readShort());
        this.compression = EndianUtils.swap(dataInputStream.readShort());
        this.lastModTime = EndianUtils.swap(dataInputStream.readShort());
        this.crc32 = EndianUtils.swap(dataInputStream.readInt());
        this.compressedSize = EndianUtils.swap(dataInputStream.readInt());
        this.uncompressedSize = EndianUtils.swap(dataInputStream.readInt());
        this.nameLength = EndianUtils.swap(dataInputStream.readShort());
        this.extraLength = EndianUtils.swap(dataInputStream.readShort());
        this.nameBytes = new byte[this.nameLength];
        this.extraBytes = new byte[this.extraLength];
        dataInputStream.read(this.nameBytes, 0, this.nameLength);
        dataInputStream.read(this.extraBytes, 0, this.extraLength);
    }
}
