package com.tencent.huanji.st;

import static org.junit.Assert.assertEquals;

import com.tencent.huanji.db.table.StDataTable;
import com.tencent.huanji.st.business.PageStatManager;
import com.tencent.huanji.st.page.STInfoV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Pending: STManager and StDataTable need AstApp (the application this test runs with). */
@RunWith(RobolectricTestRunner.class)
public class PageStatTest {

    @Test
    public void flushedPageStatIsKeptInTheStatDatabase() {
        PageStatManager manager = new PageStatManager();
        STManager.getInstance().registerManager(PageStatManager.TYPE, manager);

        manager.report(new STInfoV2(2000, "03_001", 2000, "-1", 200));
        manager.flush();

        assertEquals(Collections.singletonList(6), StDataTable.getInstance().queryDistinctTypes());
    }
}
