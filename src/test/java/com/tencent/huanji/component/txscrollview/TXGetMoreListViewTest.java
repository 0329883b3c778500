package com.tencent.huanji.component.txscrollview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TXGetMoreListViewTest {

    @Test
    public void showsRowsAndFooterTapAsksForMoreOnce() {
        TXGetMoreListView list = new TXGetMoreListView(RuntimeEnvironment.getApplication(), (AttributeSet) null);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c"));
        list.setAdapter(adapter);
        final List<TXScrollViewBase.ScrollState> asked = new ArrayList<>();
        list.setRefreshListViewListener(new TXRefreshListView.RefreshListViewListener() {
            @Override
            public void onRefresh(TXScrollViewBase.ScrollState state) {
                asked.add(state);
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(adapter, list.getAdapter());
        assertEquals(4, list.getListView().getChildCount()); // three rows and the loading footer

        list.addClickLoadMore();
        list.mFooterLoadingView.performClick();
        list.mFooterLoadingView.performClick(); // still loading: not asked again
        assertEquals(Arrays.asList(TXScrollViewBase.ScrollState.ScrollState_FromEnd), asked);
    }

    @Test
    public void screenScrollListenerIsCalledBesideTheListsOwn() {
        TXGetMoreListView list = new TXGetMoreListView(RuntimeEnvironment.getApplication(), (AttributeSet) null);
        final int[] calls = new int[1];
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                calls[0]++;
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
        AbsListView.OnScrollListener onList = ReflectionHelpers.getField(list.getListView(), "mOnScrollListener");
        assertSame(list, onList);
        onList.onScrollStateChanged(list.getListView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, calls[0]);
    }
}
