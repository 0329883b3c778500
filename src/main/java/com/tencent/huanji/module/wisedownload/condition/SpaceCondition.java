/*
 * Checks that the pending self-update fits in free storage with a configured margin to spare. The
 * margin is read once from the config's maxConcurrent field. The update size is queried from
 * WiseDownloadQuery on each call. checkAll writes OK before running the check, so a pass leaves
 * OK.
 */
package com.tencent.huanji.module.wisedownload.condition;

import com.tencent.huanji.module.wisedownload.WiseDownloadPolicy;
import com.tencent.huanji.module.wisedownload.WiseDownloadQuery;
import com.tencent.huanji.protocol.jce.AutoDownloadCfg;

public class SpaceCondition extends ThresholdCondition {
    public int spaceMb;

    public SpaceCondition(WiseDownloadPolicy policy) {
        loadConfig(policy);
    }

    @Override
    public void loadConfig(WiseDownloadPolicy policy) {
        if (policy != null) {
            AutoDownloadCfg downloadConfig = policy.getDownloadConfig();
            if (downloadConfig != null) {
                this.spaceMb = downloadConfig.maxConcurrent;
            }
        }
    }

    @Override
    public boolean checkAll() {
        setResult(CONDITION_RESULT_CODE.OK);
        return checkSpace();
    }

    public boolean checkSpace() {
        boolean space = false;
        long updateSize = WiseDownloadQuery.getSelfUpdateSize();
        // Size 0 means no update is pending and fails as FAIL_OTHER_NO_APP.
        if (updateSize == 0) {
            setResult(CONDITION_RESULT_CODE.FAIL_OTHER_NO_APP);
        } else {
            // Example: margin 100 and a 30,000,000-byte update request 104,857,600 + 30,000,000 =
            // 134,857,600 bytes. The long literal keeps the product from overflowing int.
            space = hasSpaceFor((this.spaceMb * 1048576L) + updateSize);
            if (!space) {
                setResult(CONDITION_RESULT_CODE.FAIL_OTHER_SPACE);
            }
        }
        return space;
    }

    public boolean checkSpaceForNext() {
        boolean space = true;
        long updateSize = WiseDownloadQuery.getSelfUpdateSize();
        // No pending update counts as a pass here, and no result code is written.
        return updateSize != 0 ? hasSpaceFor((this.spaceMb * 1048576L) + updateSize) : space;
    }

    public boolean hasApp() {
        return WiseDownloadQuery.getSelfUpdateSize() != 0;
    }
}
