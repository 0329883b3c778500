package com.tencent.huanji.component.txscrollview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TXRefreshListViewTest {

    @Test
    public void showsTheAdaptersRowsAndHandsBackTheAdapterItself() {
        TXRefreshListView list = new TXRefreshListView(RuntimeEnvironment.getApplication(), (AttributeSet) null);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c"));
        list.addHeaderView(new View(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertSame(adapter, list.getAdapter());
        assertEquals(4, list.getListView().getChildCount());
        assertEquals("c", ((TextView) list.getListView().getChildAt(3)).getText().toString());
    }
}
