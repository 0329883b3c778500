/*
 * Opens a zip file read-only and indexes its entries by name so callers can look up sizes, data
 * offsets and a content fingerprint. The constructor must run its three steps in order: the end
 * record gives the central directory offset, the central directory gives each local header offset,
 * and verification checks every local header's name against its directory entry. All reads map
 * regions of one shared FileChannel. A failure closes the file and rethrows with the stage code
 * reached, and close releases the channel and file once lookups are done.
 */
package com.tencent.yybsdk.apkpatch.zip;

import com.tencent.yybsdk.apkpatch.utils.Md5Utils;
import com.tencent.yybsdk.apkpatch.utils.ZipUtils;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 
 *  ZIP 文件格式 （*.zip） 
 *  
 *  1. ZIP_signature + [文件存储区]
 *  
 * 	 2. ZIP_signature + [文件存储区] 
 *     ZIP_signature = 0x04034b50 或者 LFH signature,PK,0x0304
 *     文件存储区 = [文件头] + [文件数据] 
 *     
 * 		3. 文件头 = LFH signature + 固定字段 + 变长字段 + 文件名 + 变长字段内容
 * 		   文件数据（已经过压缩） = 数据加密头 + 原始数据 （原始数据就是要压缩的文件的内容）
 * 
 *   4. 中央目录记录 = 中央目录文件头（CDFH） + ... + 中央目录文件头（CDFH）
 *      每一个中央目录文件头（CDFH） 是文件头（LFH）的副本，其中数据字段相同。
 *      中央目录文件头（CDFH） =  CDFH signature + 固定字段 + 变长字段 + 文件名 + 变长字段内容
 *      CDFH signature = 0x02014b50 即　PK12
 *      
 *   5. 目录结尾（无zip注释）= EOCDR signature + 固定字段 + 变长字段内容 
 *       EOCDR signature = 0x06054b50 即PK56
 */
public class ZipArchive {
	/**
	 * Filled by verifyLocalHeaders under the central directory name; getDataOffset needs it, so it
	 * is complete only after construction succeeds.
	 */
	HashMap<String, LocalFileHeader> localHeaders = new HashMap<String, LocalFileHeader>();
	// The entries.
	LinkedHashMap<String, CentralDirFileHeader> centralDirHeaders = new LinkedHashMap<String, CentralDirFileHeader>();

	/**
	 * Its centralDirOffset is where readCentralDirectory starts mapping.
	 */
	EndOfCentralDirRecord endRecord = new EndOfCentralDirRecord();
	String filePath = null;
	public RandomAccessFile randomAccessFile = null;
	private FileChannel channel = null;
	/**
	 * Progress code used in constructor errors: loadEndRecord leaves it at 0, readCentralDirectory
	 * moves it through 4 to 7, and verifyLocalHeaders failures therefore report 7.
	 */
	private int stage = 0;
	
	public ZipArchive(final String file) throws IOException{
		try{
			filePath = file;
			randomAccessFile = new RandomAccessFile(file,"r");
			channel = randomAccessFile.getChannel();
			loadEndRecord(file); //根据zip标准，先提取末端目录结束记录，确定了中央目录的位置，才有机会读取，分析
			readCentralDirectory(); //分析中央目录
			verifyLocalHeaders();
		}catch(IOException e){
			if (randomAccessFile != null) {
				try {
					randomAccessFile.close(); //同时关闭 channel
				} catch (IOException ignored) {
				}
			}
			// E.g. a failing header parse yields a message starting "proCode=5,".
			IOException newEx = new IOException("proCode=" + stage + "," + e.getMessage() );
			newEx.setStackTrace( e.getStackTrace( ) ); //往上抛的过程中使用原先的异常栈
			throw newEx;
		}
	}

	/**
	 *  目录结构的读取，最最最最最重要！
	 * @throws IOException
	 *
	 */
	private void readCentralDirectory( ) throws IOException {
		int realPos = endRecord.centralDirOffset;
		// Mapped from the directory start to the end of the file, so the end record lies inside
		// the buffer and stops the scan.
		MappedByteBuffer cbuf = this.channel.map(FileChannel.MapMode.READ_ONLY,
				realPos, channel.size() - realPos);
		boolean done = false;
		stage = 4;
		while ( cbuf.remaining( ) >= 4 && ! done ) {
			int curSign = cbuf.getInt( );
			switch ( curSign ) {
			case 1347092738: { // 中央目录文件头 PK12
				CentralDirFileHeader fileHeader = new CentralDirFileHeader( );
				stage = 5;
				fileHeader.parse( cbuf );
				String fileName = new String( fileHeader.fileName ,"UTF-8" );
				stage = 6;
				// A repeated name replaces the earlier header but keeps the first insertion
				// position in the LinkedHashMap.
				centralDirHeaders.put( fileName , fileHeader );
				break;
			}
			case 1347093766: { // 目录结尾 PK56
				done = true;
				break;
			}
			// An unrecognised signature consumes only its four bytes, and the scan tries the next
			// four.
			default:
				break;
			}
		}
		stage = 7;
	}

	/**
	 *  目录结尾－直到是文件的尾部,其内容包括：5. 目录结尾（无zip注释）= EOCDR signature + 固定字段 + 变长字段内容
	 * @param path
	 * @throws IOException
	 *
	 */
	private void loadEndRecord( String path ) throws IOException {
		// 可以直接将文件读取到内存，应注意端对端序转换
		int pos = ( int ) ZipUtils.findEocdOffset( path );
		// A negative offset from ZipUtils.findEocdOffset means no end record was found.
		if ( pos < 0 ) {
			throw new IOException( "end of central directory record not found" );
		}
		MappedByteBuffer cbuf = this.channel.map(FileChannel.MapMode.READ_ONLY, pos, channel.size() - pos);
		endRecord.parse( cbuf );
	}

	/**
	 * 通过文件名获取对应的中央目录文件头
	 * 
	 * @param name
	 * @return
	 */
	public CentralDirFileHeader getHeader(String name) {
		return centralDirHeaders.get( name );
	}
	
	/**
	 * 循环读取每一个本地文件头（LocalFileHeader）
	 * @throws IOException 
	 */
	public void verifyLocalHeaders( ) throws IOException {
		Collection<CentralDirFileHeader> cdfhs = centralDirHeaders.values();
		for (CentralDirFileHeader cdfh : cdfhs) {
			int offset = cdfh.localHeaderOffset;
			// The map runs to the end of the file: a fixed 256 bytes would reach past the end of a
			// small zip, which a read-only channel refuses.
			MappedByteBuffer cbuf = this.channel.map(FileChannel.MapMode.READ_ONLY, offset, channel.size() - offset);
			if(cbuf.getInt() == 1347093252){ // 本地文件头 PK34
				LocalFileHeader lfh = new LocalFileHeader(this);
				((Buffer) cbuf).position(cbuf.position() + 22);
				lfh.fileNameLength = LittleEndian.fromLittleEndian(cbuf.getShort());
				lfh.extraFieldLength = LittleEndian.fromLittleEndian(cbuf.getShort());
				if (lfh.fileNameLength < 0) {
					throw new NegativeArraySizeException("lfh.fileNameLen is negative!");
				}
				if (lfh.extraFieldLength < 0) {
					throw new NegativeArraySizeException("lfh.extraFieldLen is negative!");
				}
				lfh.fileName = new byte[lfh.fileNameLength];
				cbuf.get(lfh.fileName);
				String localFileName = new String(lfh.fileName, "UTF-8");
				String cdfhFileName = new String(cdfh.fileName, "UTF-8");
				// Names are compared after UTF-8 decoding; any mismatch aborts construction.
				if (!localFileName.equals(cdfhFileName)) {
					throw new IOException("Not equal!,lfh name=" + localFileName + ",cdfh name=" + cdfhFileName);
				}
				localHeaders.put(cdfhFileName, lfh);
			}else{
				throw new IOException("cdfh offset is error!offset=" + offset);
			}
		}
	}

	public int getDataOffset(String name) throws IOException {
		
		CentralDirFileHeader cdfh = centralDirHeaders.get(name);
		if (cdfh == null) {
			throw new FileNotFoundException("file cdf not found: " + name);
		}
		LocalFileHeader lfh = localHeaders.get(name);
		int dataOffset = cdfh.localHeaderOffset;
		// Data starts right after the local header, e.g. offset 1000 plus a header length of 46
		// gives 1046; lfh is non-null here because construction checks a local header for every
		// directory entry.
		dataOffset += lfh.getHeaderLength();
		return (dataOffset);
	}
	
	/**
	 * Returns the internal map itself, so changes by callers affect later lookups.
	 */
	public LinkedHashMap<String, CentralDirFileHeader> getCentralDirHeaders() {
		return centralDirHeaders;
	}

	/**
	 * 读取该目录下对应的文件的大小
	 * 
	 * @param name
	 * @return
	 * @throws FileNotFoundException
	 */
	public int getCompressedSize(String name) throws FileNotFoundException {
		CentralDirFileHeader header = getHeader(name);
		if (header == null) {
			throw new FileNotFoundException("file not found: " + name);
		}
		int compressedSize = header.compressedSize;
		return compressedSize;
	}
	
	/**
	 * 关闭相关的流
	 * 
	 * @throws IOException
	 */
	public void close() throws IOException {
		this.channel.close();
		this.randomAccessFile.close();
	}
	
	public String computeMd5( String name ) throws IOException {
		CentralDirFileHeader centralDirHeader = getHeader( name );
		String md5 = null;
		// Stored entries get no digest: the string is the decimal form of crc OR uncompressedSize,
		// e.g. crc 5 and size 2 give "7".
		if( centralDirHeader.compressionMethod == 0 ) { //没有压缩的直接通过头部信息确定
			md5 = "" + ( centralDirHeader.crc | centralDirHeader.uncompressedSize );
		} else {
			MessageDigest md5Digest = null;
			try {
				md5Digest = MessageDigest.getInstance("MD5");
			} catch ( NoSuchAlgorithmException e ) {
				e.printStackTrace( );
				throw new IOException( "MD5 is not support" );
			}
			int compressedSize = this.getCompressedSize( name );
			int dataOffset = this.getDataOffset( name );
			byte[ ] bytes = new byte[8192];
			// Reads the compressed bytes in chunks of at most 8192, mapping each chunk separately;
			// 20000 bytes are read as 8192, 8192 and 3616, and a size of 0 digests nothing.
			for( int readBytes = 0; readBytes < compressedSize; ) {
				int readSize = 8192;
				if( compressedSize - readBytes <= 8192 ) {
					readSize = compressedSize - readBytes;
				}
				MappedByteBuffer byteBuf = this.channel.map( FileChannel.MapMode.READ_ONLY , dataOffset + readBytes , readSize );
				byteBuf.get( bytes , 0 , readSize );
				md5Digest.update( bytes , 0 , readSize );
				readBytes += readSize;
				
			}
			byte[ ] binarymd5 = md5Digest.digest();
			md5 = Md5Utils.toHexString( binarymd5 ) ;
		}
		return md5;
	}
}
