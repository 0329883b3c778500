/*
 * Test screen that lists recommended apps. onCreate sets up the list and its adapter, then
 * registers RecommendCallback with a SyncRequestManager and sends a request. The response comes
 * back through RecommendCallback and RecommendResultTask, which fill the adapter on the main
 * thread.
 */
package com.tencent.huanji.test;

import android.os.Bundle;
import android.widget.ListView;

import com.tencent.huanji.R;
import com.tencent.huanji.activity.BaseActivity;
import com.tencent.huanji.adapter.RecommendAppAdapter;
import com.tencent.huanji.module.SyncRequestManager;
import com.tencent.huanji.module.callback.AppRecomCardCallback;

public class TestDownloadActivity extends BaseActivity
{
	private ListView listView;
	RecommendAppAdapter adapter;
	private SyncRequestManager recommendManager = new SyncRequestManager();
	public AppRecomCardCallback recommendCallback = new RecommendCallback(this);

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.test_download_layout);
		// initListView must run before loadRecommend so the adapter already exists when results
		// arrive.
		initListView();
		loadRecommend();
	}

	private void initListView()
	{
		listView = (ListView) findViewById(R.id.listview);
		adapter = new RecommendAppAdapter(this);
		listView.setAdapter(adapter);
	}

	private void loadRecommend()
	{
		recommendManager.register(recommendCallback);
		recommendManager.sendRequest(null, null, null, null);
	}
}
