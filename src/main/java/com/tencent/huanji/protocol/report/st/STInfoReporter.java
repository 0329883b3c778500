package com.tencent.huanji.protocol.report.st;

import com.tencent.huanji.protocol.exposure.ExposureFilter;
import com.tencent.huanji.st.page.STInfoV2;

/**
 * Reports item exposures, dropping repeats of the same scene, page and slot within 20 minutes.
 */
public class STInfoReporter extends ExposureFilter {

    public void report(STInfoV2 info) {
        reportExposure(info);
    }
}
