/*
 * Writes the given aid string to the hidden .aid file under the storage root when run.
 */
package com.tencent.huanji.utils;

final class AidWriter implements Runnable {
    final String aid;

    AidWriter(String str) {
        this.aid = str;
    }

    @Override
    public void run() {
        StorageUtils.writeFile(StorageUtils.getStorageRootPath() + "/.aid", this.aid);
    }
}
