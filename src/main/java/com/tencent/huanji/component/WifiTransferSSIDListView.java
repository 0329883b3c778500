/*
 * A Wi-Fi connection page that shows one of three states built from one inflated layout. The
 * scanning state shows a title, the SSID list and a create-hotspot button. The connecting state
 * and the waiting-for-approval state replace these with a panel for the chosen peer, and the
 * waiting state also shows a split line and the watchword. List item clicks and button clicks go
 * to a single listener, which gets the raw list position and resolves the item itself.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.utils.DisplayUtils;

public class WifiTransferSSIDListView extends RelativeLayout {

    public interface IWifiTransferSSIDListViewListener {
        void onWifiTransferSSIDListViewCreateAPWifi ();
        void onWifiTransferSSIDListViewSelected (int index);
    }

    private ListView mListView;
    private Button mCreateAPButton;
    private LinearLayout mTitleLayout;
    private TextView mTitleLayoutTextView;
    private LinearLayout mSelectItemLayout;
    private TextView mSelectItemUserName;
    private TextView mSelectItemState;
    private TextView mSelectItemWatchWord;
    private ImageView mSelectItemSplitLine;
    IWifiTransferSSIDListViewListener mListener;

    /**
     * initView must run before showScanView, because showScanView uses the views that initView
     * looks up.
     */
    public WifiTransferSSIDListView(Context context) {
        super(context);
        initView(context);
        showScanView();
    }

    public WifiTransferSSIDListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        showScanView();
    }

    protected void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.wifitransfer_ssidlist_view, this);

        mTitleLayout = (LinearLayout) findViewById(R.id.wifitransfer_ssidlist_title_layout);
        mTitleLayoutTextView = (TextView) findViewById(R.id.wifitransfer_ssidlist_title_layout_text);

        mListView = (ListView) findViewById(R.id.wifitransfer_ssidlist_listView);
        // A transparent 10dp divider spaces the rows apart without drawing a line, and the
        // transparent selector hides the press highlight.
        mListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        int pixPix = DisplayUtils.dipToPx(getContext(), 10);
        mListView.setDividerHeight(pixPix);
        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        mCreateAPButton = (Button) findViewById(R.id.wifitransfer_ssidlist_create_ap_btn);
        mSelectItemLayout = (LinearLayout) findViewById(R.id.wifitransfer_ssidlist_selectitem);
        mSelectItemUserName = (TextView) findViewById(R.id.wifitransfer_ssidlist_selectitem_username);
        mSelectItemState = (TextView) findViewById(R.id.wifitransfer_ssidlist_selectitem_state);
        mSelectItemSplitLine = (ImageView) findViewById(R.id.wifitransfer_ssidlist_selectitem_split_line);
        mSelectItemWatchWord = (TextView) findViewById(R.id.wifitransfer_ssidlist_selectitem_watchWord_textView);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onWifiTransferSSIDListViewSelected(position);
                }
            }
        });

        mCreateAPButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onWifiTransferSSIDListViewCreateAPWifi();
                }
            }
        });

    }

    /**
     * A null adapter is ignored, so the current adapter stays.
     */
    public void setAdapter(ListAdapter adatper) {
        if (adatper != null) {
            mListView.setAdapter(adatper);
        }
    }

    public ListAdapter getAdapter() {
        return mListView.getAdapter();
    }

    /**
     * mSelectItemState is not toggled in any state; it shows or hides with its parent
     * mSelectItemLayout.
     */
    public void showScanView() {
        mTitleLayout.setVisibility(View.VISIBLE);
        mTitleLayoutTextView.setText(getContext().getString(R.string.wifi_scaning));

        mListView.setVisibility(View.VISIBLE);
        mCreateAPButton.setVisibility(View.VISIBLE);

        mSelectItemLayout.setVisibility(View.GONE);
        mSelectItemUserName.setVisibility(View.GONE);
        mSelectItemSplitLine.setVisibility(View.GONE);
        mSelectItemWatchWord.setVisibility(View.GONE);

    }

    /**
     * Shows only the peer name and a connecting status; the split line and watchword are hidden in
     * case the waiting state showed them before.
     */
    public void showConnWifiView(String user) {
        mTitleLayout.setVisibility(View.GONE);

        mListView.setVisibility(View.GONE);
        mCreateAPButton.setVisibility(View.GONE);

        mSelectItemLayout.setVisibility(View.VISIBLE);
        mSelectItemUserName.setVisibility(View.VISIBLE);
        mSelectItemUserName.setText(user);
        mSelectItemState.setText("正在连接");
        mSelectItemSplitLine.setVisibility(View.GONE);
        mSelectItemWatchWord.setVisibility(View.GONE);
    }

    /**
     * Same panel as the connecting state plus the split line and the watchword, which is shown
     * after a fixed label prefix.
     */
    public void showWaitAgree(String user, String watchWord) {
        mTitleLayout.setVisibility(View.GONE);

        mListView.setVisibility(View.GONE);
        mCreateAPButton.setVisibility(View.GONE);

        mSelectItemLayout.setVisibility(View.VISIBLE);
        mSelectItemUserName.setVisibility(View.VISIBLE);
        mSelectItemUserName.setText(user);
        mSelectItemState.setText("等待通过");
        mSelectItemSplitLine.setVisibility(View.VISIBLE);
        mSelectItemWatchWord.setVisibility(View.VISIBLE);
        mSelectItemWatchWord.setText("暗号:" + watchWord);
    }

    /**
     * Only one listener is held; a new call replaces the previous one, and passing null silences
     * all clicks.
     */
    public void setListener(IWifiTransferSSIDListViewListener listener) {
        mListener = listener;
    }

}
