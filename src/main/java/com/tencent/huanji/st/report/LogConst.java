package com.tencent.huanji.st.report;

public class LogConst {

    /** Whether a record comes from the user or from a Wi-Fi triggered (automatic) action. */
    public enum LogTypeEnum {
        LOG_TYPE_ENUM_USER_ACTION((byte) 1),
        LOG_TYPE_ENUM_USER_ACTION_TRIGGER_WIFI((byte) 2);

        private final byte value;

        LogTypeEnum(byte value) {
            this.value = value;
        }

        public byte getValue() {
            return value;
        }
    }
}
