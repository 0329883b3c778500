package com.tencent.huanji.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.tencent.huanji.R;
import com.tencent.huanji.component.WifiTransferTitleView;
import com.tencent.huanji.similar.ScanListener;
import com.tencent.huanji.similar.SimilarImageManager;
import com.tencent.huanji.switchphone.SimilarImgAdapter;

/**
 * Groups of similar photos found on the phone, to pick among; the rescan button scans again.
 */
public class SimilarImageActivity extends BaseActivity {
    SimilarImgAdapter adapter;
    int selectionMode = SimilarImgAdapter.MODE_KEEP_FIRST;
    View contentView;
    View tipView;
    View progressView;
    /** Held here: SimilarImageManager keeps its listeners weakly. */
    private ScanListener scanListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_image);
        WifiTransferTitleView titleView = (WifiTransferTitleView) findViewById(R.id.title_view);
        titleView.setTitle(getString(R.string.similar_title));
        titleView.setListener(new SimilarImageTitleListener(this));
        this.contentView = findViewById(R.id.listview);
        this.tipView = findViewById(R.id.tip_text);
        this.progressView = findViewById(R.id.loading_view);
        findViewById(R.id.rescan).setOnClickListener(new SimilarImageClickListener(this));
        this.adapter = new SimilarImgAdapter(this);
        ((ListView) this.contentView).setAdapter(this.adapter);
        this.scanListener = new SimilarImageResultCallback(this);
        SimilarImageManager.getInstance().addListener(this.scanListener);
        startScan();
    }

    @Override
    public int getActivityPageId() {
        return 2006;
    }

    void startScan() {
        this.progressView.setVisibility(View.VISIBLE);
        this.contentView.setVisibility(View.GONE);
        this.tipView.setVisibility(View.GONE);
        SimilarImageManager.getInstance().startScan();
    }

    @Override
    protected void onDestroy() {
        SimilarImageManager.getInstance().removeListener(this.scanListener);
        super.onDestroy();
    }
}
