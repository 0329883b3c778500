/*
 * Reads structure from ZIP/APK files: it finds the end-of-central-directory record, lists entries,
 * hashes each entry and hashes the file prefix that holds the local entries. findEocdOffset scans
 * raw bytes backwards in chunks from readFileChunk. The other methods rely on the central
 * directory as parsed by ZipArchive. findFirstEntryDataOffset also walks the local file headers in
 * order with a DataInputStream. Errors are mostly printed and turned into -1, "" or partial
 * results instead of exceptions.
 */
package com.tencent.yybsdk.apkpatch.utils;

import com.tencent.yybsdk.apkpatch.zip.CentralDirFileHeader;
import com.tencent.yybsdk.apkpatch.zip.LittleEndian;
import com.tencent.yybsdk.apkpatch.zip.ZipArchive;
import com.tencent.yybsdk.apkpatch.zip.ZipEntryInfo;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
	/**
	 * Masks the signed short to 0..65535, so comment lengths above 32767 compare correctly.
	 */
	private static final int getUnsignedShort(ByteBuffer buffer, int offset) {
        return buffer.getShort(offset) & 0xFFFF;
    }
	
	/**
     * 返回EOCD记录在文件中的偏移，找不到时返回-1
     * 
     */
    public static final long findEocdOffset(String filePath) {
            File originalFile = new File(filePath);
            if (originalFile.length() < 22) {//EOCD最小长度22
                System.out.println("patchdev-ZipUtils"+"ERROR/"+
                    "[ZipUtils]findZipEndOfCentralDirectoryRecord, File size smaller than EOCD min size");
                return -1;
            }
            int lengthToFind = Math.min(65557, (int) originalFile.length());//最大查找长度，65535+22 = 65557
            int bufferSize = Math.min(8096, lengthToFind);//每次查找的长度
            long bufferOffset = originalFile.length() - bufferSize;//第一次查找从最后面往前查
            // Counts the candidate positions already checked. That count equals the comment length
            // a record at the current candidate would need in order to end exactly at the end of
            // the file.
            int lengthFound = 0;
            // The loop ends once the remaining search length drops below 22; a 22-byte file is
            // checked at its single candidate and then stops.
            while (bufferSize >= 22) {
                ByteBuffer buf = readFileChunk(originalFile, bufferOffset, bufferSize);
                checkLittleEndian(buf);
                // The last candidate in each chunk sits 22 bytes before the chunk end, since a
                // record needs 22 bytes from its start.
                int endSigOffset = buf.capacity() - 22;
                for (int offset = endSigOffset; offset >= 0; offset--) {//从后往前查找end of central dir signature [PK\005\006]
                    if (buf.getInt(offset) == 101010256) {//0x06054b50
                        int commentLen = getUnsignedShort(buf, offset + 20);//偏移20字节处为zip-comment长度
                        if (commentLen == lengthFound) {//读取值等于查找值，说明这里才是真正的数据起始点。
                        	if (ApkPatchLogger.debugEnabled) System.out.println("patchdev-ZipUtils"+"DEBUG/"+
                                    "[ZipUtils]findZipEndOfCentralDirectoryRecord"+"|actualCommentLength:"+commentLen);
                            return bufferOffset + offset;
                        }
                    }
                    lengthFound++;
                }

                bufferSize = Math.min(bufferSize, lengthToFind - lengthFound);//剩余可查找的长度
                // Stepping back by bufferSize - 21 makes the new chunk overlap the old one by 21
                // bytes, so scanning resumes exactly one byte before the previous candidate. For
                // example, in a 100000-byte file the first chunk starts at 91904 and checks 99978
                // down to 91904; the next chunk starts at 83829 and resumes at 91903.
                bufferOffset -= bufferSize - 21;

            }
            return -1;
    }
    
    /**
     * Returns a little-endian buffer of exactly bufferSize bytes; if opening or reading fails, the
     * unread part stays zero and simply fails the signature test.
     */
    private static final ByteBuffer readFileChunk(File originalFile, long bufferOffset, int bufferSize) {
    	byte[] bytes = new byte[bufferSize];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(originalFile);
            fis.skip(bufferOffset);
            fis.read(bytes, 0, bufferSize);
            
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ByteBuffer buf = ByteBuffer.wrap(bytes);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        return buf;
	}
    
    /**
     * Guards getInt and getShort, which would otherwise read multi-byte fields in reversed byte
     * order.
     */
    private static final void checkLittleEndian(ByteBuffer buf) {
        if (buf.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }
    
	/**
     * 计算从文件起始到本地entry数据结束处的md5
     * @param zipFile
     * @return md5 String, or "" if the offset cannot be found.
     */
    public static final String readZipComment(String zipFile) {
        // findFirstEntryDataOffset returns -1 on failure, and 0 is also treated as invalid, so
        // both give "".
        int firstZipStartPos = findFirstEntryDataOffset(zipFile);
        if (firstZipStartPos > 0) {//有效值
            // Inside computeFileMd5 the range [0, end) is checked against the file length, and
            // that check throws if the end lies past the file.
            return Md5Utils.computeFileMd5(zipFile, 0, firstZipStartPos);
        }
        return "";
    }
    
    /** may throw OOM exception*/
    public static final ArrayList<ZipEntryInfo> listEntries(String zipFile){
        // Entries follow ZipFile's enumeration order; any failure while opening or iterating stops
        // there and returns what was collected so far.
        ArrayList<ZipEntryInfo> infos = new ArrayList<ZipEntryInfo>();
        ZipFile file = null;
        try {
            file = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> enm = file.entries();
            while (enm.hasMoreElements()){
                ZipEntry ze = enm.nextElement();
                ZipEntryInfo info = new ZipEntryInfo();
                info.entryName = ze.getName();
                info.offset = ze.getCrc();
                info.offset|= ze.getSize();
                info.method = ze.getMethod();
                // size holds the compressed size, not the uncompressed one.
                info.size = ze.getCompressedSize();
                infos.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (file != null) file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return infos;
    }


    /**
     * @param fileName
     * @return LinkedHashMap<EntryName, Md5String>
     */
    public static Map<String, String> readAllEntries(String fileName) {
        // LinkedHashMap keeps the order in which ZipArchive yields the central directory headers.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        try {
            ZipArchive zipArchive = new ZipArchive(fileName);
            for (CentralDirFileHeader centralDirFileHeader : zipArchive.getCentralDirHeaders().values()) {
                // Names are decoded as UTF-8, and the same string is used to look the entry up
                // again for hashing.
                String entryName = new String(centralDirFileHeader.fileName, "UTF-8");
                map.put(entryName, zipArchive.computeMd5(entryName));
            }
            zipArchive.close();
        } catch (IOException e) {
            // An IOException returns the entries hashed before it.
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 顺序遍历本地文件头，返回最后一个entry数据(含data descriptor)结束的位置
     * @return the end offset, or -1 on failure
     */
    private static int findFirstEntryDataOffset(String fileName) {
        ZipArchive zipArchive = null;
        try {
            zipArchive = new ZipArchive(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        int firstZipEndPos = -1;
        // These are overwritten on each pass, so after the walk they describe the last local entry
        // found.
        String firstEntryName = null;
        DataInputStream in = null;
        CentralDirFileHeader firstCentralDirHeader = null;
        try {
            in = new DataInputStream(new BufferedInputStream(new FileInputStream(fileName)));
            // DataInputStream reads big-endian, so the signature bytes are compared in file order;
            // the walk stops at the first record that is not a local header, normally the start of
            // the central directory.
            while (in.readInt() == 1347093252) {//本地文件头签名 PK\003\004
                //跳过version、flag、method、time、date、crc、压缩与未压缩大小，共22字节
                in.skipBytes(22);
                // ZIP header fields are little-endian, so values that DataInputStream read
                // big-endian are byte-swapped.
                short filenameLength = LittleEndian.swapShort(in.readShort());//2B filename len
                short extraLength = LittleEndian.swapShort(in.readShort());//2B extra len
                byte[] filename = new byte[filenameLength]; 
                in.readFully(filename);
                firstEntryName = new String(filename, "UTF-8");
                firstCentralDirHeader = zipArchive.getHeader(firstEntryName);
                // The data size comes from the central directory rather than from the local
                // header, whose size fields were skipped.
                in.skipBytes(extraLength+firstCentralDirHeader.compressedSize);//跳过extra、压缩数据

                // Bit 3 of the central header's versionMadeBy decides whether a 16-byte data
                // descriptor follows the data, both during the walk and when the final offset is
                // computed.
                if ((firstCentralDirHeader.versionMadeBy & 8) == 8) {
                    in.skipBytes(16);//跳过data descriptor
                }
            }
            if (firstEntryName != null && firstCentralDirHeader != null) {
            	// The end offset comes from ZipArchive's data offset for that entry plus its
            	// compressed size, not from the stream position; data at 1000 with 500 compressed
            	// bytes and the bit set gives 1516.
            	int offset = zipArchive.getDataOffset(firstEntryName) + firstCentralDirHeader.compressedSize;
            	if ((firstCentralDirHeader.versionMadeBy & 8) == 8) {
            		offset += 16;
            	}
            	firstZipEndPos = offset;
            }
            return firstZipEndPos;
        } catch (Exception e) {
            // Any failure, including reaching end of file while reading a header, yields -1
            // through the return after the finally block.
            e.printStackTrace();
        }finally{
            try {
                if (in != null) {
                    in.close();
                }
                // Closes the archive on both normal and failed paths.
                zipArchive.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return -1;
    }
}
