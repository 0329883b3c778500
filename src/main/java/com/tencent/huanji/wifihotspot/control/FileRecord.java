/*
 * Holds the name, id and path that FileOptionLogic records for each received file.
 */
package com.tencent.huanji.wifihotspot.control;

public class FileRecord {
    
    public String fileName = null;

    
    public String fileId = null;

    
    public String filePath = null;

    protected FileRecord() {
    }
}
