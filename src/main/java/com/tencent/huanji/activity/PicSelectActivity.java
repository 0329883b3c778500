package com.tencent.huanji.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.component.WifiTransferTitleView;
import com.tencent.huanji.similar.ImageBucket;
import com.tencent.huanji.similar.ImageItem;
import com.tencent.huanji.switchphone.SPPicAdapter;
import com.tencent.huanji.switchphone.SwitchPhoneCallback;

import java.util.ArrayList;

/**
 * The photos of one album in a grid, to pick one by one; the album (set by SubItemActivity before
 * opening) is changed in place and its pick recorded when leaving.
 */
public class PicSelectActivity extends BaseActivity implements SwitchPhoneCallback {
    static ImageBucket bucket;
    CompoundButton selectToggle;
    boolean selectChecked;
    private SPPicAdapter adapter;
    private TextView summaryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_select);
        if (bucket == null) {
            finish();
            return;
        }
        WifiTransferTitleView titleView = (WifiTransferTitleView) findViewById(R.id.title_view);
        titleView.setTitle(bucket.bucketName);
        titleView.setListener(new PicSelectCallback(this));
        findViewById(R.id.pic_back).setOnClickListener(new PicSelectBackListener(this));
        this.summaryView = (TextView) findViewById(R.id.summary_text);
        this.selectToggle = (CheckBox) findViewById(R.id.select_toggle);
        this.adapter = new SPPicAdapter(this, bucket.items, this);
        this.selectChecked = this.adapter.getCount() > 0 && bucket.selectedImages.size() == bucket.items.size();
        this.selectToggle.setChecked(this.selectChecked);
        this.selectToggle.setOnCheckedChangeListener(new PicSelectCheckedListener(this));
        findViewById(R.id.select_toggle_text).setOnClickListener(new PicSelectToggleListener(this));
        ((GridView) findViewById(R.id.gridview)).setAdapter(this.adapter);
    }

    @Override
    public int getActivityPageId() {
        return 2005;
    }

    void selectAll(boolean checked) {
        this.selectChecked = checked;
        this.adapter.setChecked(checked);
    }

    @Override
    public void onSelectionChanged(boolean allSelected, long size, String description) {
        this.summaryView.setText(description);
        this.selectChecked = allSelected;
        if (this.selectToggle.isChecked() != allSelected) {
            this.selectToggle.setChecked(allSelected);
        }
    }

    /** Records the album's pick and goes back to the album list. */
    void finishPicking() {
        bucket.selectedImages = new ArrayList<>();
        for (ImageItem item : bucket.items) {
            if (item.selected) {
                bucket.selectedImages.add(item);
            }
        }
        bucket.selected = !bucket.items.isEmpty() && bucket.selectedImages.size() == bucket.items.size();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishPicking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
