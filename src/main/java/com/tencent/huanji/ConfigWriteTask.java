/*
 * Persists one setting on a worker thread: it updates the row for group and key in the owner's
 * table and inserts the row when the update reports no change. It does not touch the cache and
 * ignores the insert result.
 */
package com.tencent.huanji;

class ConfigWriteTask implements Runnable {
    final ConfigManager owner;
    final String group;
    final String key;
    final Object value;

    ConfigWriteTask(ConfigManager configManager, String prefix, String key, Object value) {
        this.owner = configManager;
        this.group = prefix;
        this.key = key;
        this.value = value;
    }

    public void run() {
        if (!this.owner.table
                .updateValue(this.group, this.key, String.valueOf(this.value))) {
            this.owner.table
                    .insertValue(this.group, this.key, String.valueOf(this.value));
        }
    }
}
