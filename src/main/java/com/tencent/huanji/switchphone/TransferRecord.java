package com.tencent.huanji.switchphone;

/**
 * A file offered or received in the current switch, kept by job id until its result arrives.
 */
class TransferRecord {
    final String name;
    final String type;
    final String path;

    TransferRecord(String name, String type, String path) {
        this.name = name;
        this.type = type;
        this.path = path;
    }
}
