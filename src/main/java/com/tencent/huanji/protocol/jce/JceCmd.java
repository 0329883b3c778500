package com.tencent.huanji.protocol.jce;

/**
 * Command ids of the main table, looked up by the request name without "Request"; SyncJceCmd holds
 * the rest.
 */
public enum JceCmd {
    Auth(1), GetAppSimpleDetail(2), StatReport(24);

    private final int value;

    JceCmd(int value) {
        this.value = value;
    }

    /** Null when the name is not in this table. */
    public static JceCmd convert(String name) {
        for (JceCmd cmd : values()) {
            if (cmd.name().equals(name)) {
                return cmd;
            }
        }
        return null;
    }

    public int value() {
        return value;
    }
}
