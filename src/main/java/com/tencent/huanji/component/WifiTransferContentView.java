/*
 * A tabbed page for Wi-Fi file transfer that switches between two layouts. One has two tabs,
 * connection and received files; the other has four tabs, APK, picture, audio/video and received
 * files. The constructor creates the adapters once and reuses them, and each page view is built on
 * first use and kept across layout switches. A send click from a media adapter goes through
 * onTabViewPageItemClicksendFile to the external listener, which returns a tag, and
 * mSendingFileMap uses that tag to route the result in onSendFileFinish back to the right adapter.
 * Receive events update mReceiveAdapter and the count badge on the receive tab, while
 * scrollListener places a floating group header (mPopView) over the receive list.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.huanji.R;
import com.tencent.huanji.adapter.AVAdapter;
import com.tencent.huanji.adapter.ApkGridViewAdapter;
import com.tencent.huanji.adapter.ImageGridViewAdapter;
import com.tencent.huanji.adapter.TXTabViewPageAdapter;
import com.tencent.huanji.adapter.WifiTransferMediaAdapter;
import com.tencent.huanji.adapter.WifiTransferMediaAdapterListener;
import com.tencent.huanji.adapter.WifiTransferReceiveAdapter;
import com.tencent.huanji.adapter.WifiTransferReceiveAdapterListener;
import com.tencent.huanji.adapter.WifiTransferSSIDAdapter;
import com.tencent.huanji.component.txscrollview.TXExpandableListView;
import com.tencent.huanji.component.txscrollview.TXGridView;
import com.tencent.huanji.component.txscrollview.TXRefreshListView;
import com.tencent.huanji.component.txscrollview.TXScrollViewBase;
import com.tencent.huanji.component.txscrollview.TXTabViewPage;
import com.tencent.huanji.utils.DisplayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class WifiTransferContentView extends TXTabViewPage {

	public interface IWifiTransferContentViewListener {
		void onWifiTransferContentViewSSIDListViewItemSelected (WifiTransferContentView view, String ssid);
		String onWifiTransferContentViewMediaFileItemClicked (WifiTransferContentView view, View imageView, String filePath, String packname, byte type);
		void onWifiTransferContentViewCreateAPWifiButtonClicked (WifiTransferContentView view);
		void onWifiTransferContentViewReceiveFileItemClicked (WifiTransferContentView view, String seriail, String fileName, String savePath);
	}

	private static final String TAG = WifiTransferContentView.class.getSimpleName(); 

	/**
	 * Gets fresh scan results through updateSSIDList and is cleared each time the connection
	 * layout is rebuilt.
	 */
	WifiTransferSSIDAdapter mSsidAdapter = null;
	
	public ImageGridViewAdapter mImageAdapter = null;
	ApkGridViewAdapter mApkAdapter = null;
	AVAdapter mAVAdapter = null;
	WifiTransferReceiveAdapter mReceiveAdapter = null;

	/**
	 * Page views below are null until a layout builder first creates them, and are then reused by
	 * both layouts.
	 */
	private WifiTransferSSIDListView mSsidListView = null;
	TXGridView mImageGridView = null;
	TXRefreshListView mApkListView = null;
	TXRefreshListView mAVListView = null;
	TXExpandableListView mRecevieListView = null;
	private RelativeLayout mReceiveLayout = null;

	/**
	 * Tab whose badge shows the receive count: index 1 in the two-tab layout and index 3 in the
	 * four-tab layout.
	 */
	LinearLayout mReceiveTabItemView = null;

	/**
	 * Maps the tag returned by the listener for a send to the adapter that started it, so
	 * onSendFileFinish can update the right list; cleared whenever the layout is switched.
	 */
	private HashMap<String, WifiTransferMediaAdapter<?>> mSendingFileMap = new HashMap<String, WifiTransferMediaAdapter<?>>();
	IWifiTransferContentViewListener mContentViewListener = null;

	ViewGroup mPopView = null;

	TextView textV = null;

	/**
	 * Top margin of the floating group header; -1 means not yet placed, and it is reset to -1
	 * whenever the receive list is empty.
	 */
	private int mPopTopMargin = -1;

	public WifiTransferContentView(Context context) {
		this(context, null);
	}

	/**
	 * Adapters must exist before showConnectionAndRecevieView runs, because it hands mSsidAdapter
	 * to the SSID list and reads the receive count for the badge.
	 */
	public WifiTransferContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		createAdapterAndLoadData();
		showConnectionAndRecevieView();
	}

	/**
	 * Unlike showSendFileAndReceiveView, this also drops all received items, so the badge set at
	 * the end reflects the cleared adapter.
	 */
	public void showConnectionAndRecevieView() {
		clearAllAdapterSendingFileState();

		if (mReceiveAdapter != null) {
			mReceiveAdapter.clearData();
		}

		// Page views are created inside the builder, so listeners can only be attached after this
		// call.
		setAdapter(createConnectionAndRecevieAdapter());
		mSsidListView.showScanView();

		mReceiveTabItemView = getTabItemView(1);
		setTabViewItemListener();

		setPageSelected(0);
		int receiveSize = mReceiveAdapter.getReceiveCount();
		setTabItemTipsViewNumber(mReceiveTabItemView, receiveSize, false, 0);
	}

	/**
	 * Received items are kept here, so the badge on tab 3 carries over the count from the
	 * connection layout.
	 */
	public void showSendFileAndReceiveView() {

		clearAllAdapterSendingFileState();
		setAdapter(createSendFileAndReceiveAdapter());

		mReceiveTabItemView = getTabItemView(3);
		setTabViewItemListener();

		setPageSelected(0);

		int receiveSize = mReceiveAdapter.getReceiveCount();
		setTabItemTipsViewNumber(mReceiveTabItemView, receiveSize, false, 0);
	}

	public void showConnWaitAgreeWiew(String user, String watchWord) {
		if (mSsidListView != null) {
			mSsidListView.showWaitAgree(user, watchWord);
		}
	}

	public void showConningWifiView(String user) {
		if (mSsidListView != null) {
			mSsidListView.showConnWifiView(user);
		}
	}

	/**
	 * Returns 0 before any layout is set; notifyDataSetChanged uses the count of 2 or 4 to tell
	 * which layout is showing.
	 */
	public int getTabCount() {
		if (mTxTabViewPageAdapter != null) {
			return mTxTabViewPageAdapter.getCount();
		}
		return 0;
	}

	/**
	 * Only the image adapter loads at once; the APK adapter loads when its list is first built in
	 * createSendFileAndReceiveAdapter.
	 */
	public void createAdapterAndLoadData() {
		mSsidAdapter = new WifiTransferSSIDAdapter(getContext());
		mImageAdapter = new ImageGridViewAdapter(getContext());
		mImageAdapter.setListener(mWifiTransferMediaAdapterListener);
		mImageAdapter.loadData();
		mApkAdapter = new ApkGridViewAdapter(getContext());
		mApkAdapter.setListener(mWifiTransferMediaAdapterListener);
		mApkAdapter.setAutoLoad(false);
		mAVAdapter = new AVAdapter(getContext());
		mAVAdapter.setListener(mWifiTransferMediaAdapterListener);
		mAVAdapter.setAutoLoad(false);
		mReceiveAdapter = new WifiTransferReceiveAdapter(getContext());
		mReceiveAdapter.setAutoLoad(false);
		mReceiveAdapter.setListener(receiveItemClickListener);

	}

	/**
	 * Binds a page's adapter the first time that page is shown; the null-adapter check makes each
	 * binding one-time. For example, with four tabs, page 2 attaches mAVAdapter to mAVListView on
	 * the first visit and does nothing after that. Page 0 is absent from both layouts because the
	 * SSID list and the APK list get their adapters when they are built.
	 */
	public void notifyDataSetChanged(int page) {
		if (getTabCount() == 2) {
			switch (page) {
			case 1:
				if (mRecevieListView.getAdapter() == null) {
					mReceiveAdapter.setPageVisible(true);
					mRecevieListView.setAdapter(mReceiveAdapter);
					mReceiveAdapter.notifyDataSetChanged();
					expandAllGroup();
				}
				break;
			}

		} else if (getTabCount() == 4) {
			switch (page) {
			case 1:
				if (mImageGridView.getAdapter() == null) {
					mImageAdapter.setPageVisible(true);
					mImageGridView.setAdapter(mImageAdapter);
					mImageAdapter.notifyDataSetChanged();
				}
				break;
			case 2:
				if (mAVListView.getAdapter() == null) {
					mAVAdapter.setPageVisible(true);
					mAVListView.setAdapter(mAVAdapter);
					mAVAdapter.notifyDataSetChanged();
				}
				break;
			case 3:
				if (mRecevieListView.getAdapter() == null) {
					mReceiveAdapter.setPageVisible(true);
					mRecevieListView.setAdapter(mReceiveAdapter);
					mReceiveAdapter.notifyDataSetChanged();
					expandAllGroup();

				}
				break;
			}
		}
	}

	/**
	 * A null result list is ignored, so the shown SSIDs stay as they were.
	 */
	public void updateSSIDList(ArrayList<ScanResult> results) {

		if (mSsidAdapter != null && results != null) {
			mSsidAdapter.setResults(results);
			if (mSsidListView.getAdapter() == null) {
				mSsidListView.setAdapter(mSsidAdapter);
			}
		}
	}

	public void clearAllAdapterSendingFileState() {
		if (mImageAdapter != null) {
			mImageAdapter.clearSendingState();
		}
		if (mApkAdapter != null) {
			mApkAdapter.clearSendingState();
		}
		if (mAVAdapter != null) {
			mAVAdapter.clearSendingState();
		}
		mSendingFileMap.clear();
	}

	final View createNoDataTipsView() {
		TextView tips = new TextView(getContext());
		tips.setText("没有数据可以加载");
		tips.setGravity(Gravity.CENTER);
		return tips;
	}

	/**
	 * The first text gets id 111 so the second text's BELOW rule can place it 13dp under it.
	 */
	final View createReceiveNoDataView() {
		RelativeLayout allNullView = new RelativeLayout(getContext());
		allNullView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		// 暂无接收记录
		TextView tips = new TextView(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tips.setText("暂无接收记录");
		tips.setTextColor(getContext().getResources().getColor(
				R.color.disconnected));
		tips.setTextSize(17);
		tips.setId(111);
		tips.setLayoutParams(params);
		tips.setGravity(Gravity.CENTER_HORIZONTAL);
		allNullView.addView(tips);

		TextView tips1 = new TextView(getContext());
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tips1.setText("好友传给你的内容将会出现在这里");
		tips1.setTextColor(getContext().getResources().getColor(
				R.color.disconnected_tips));
		tips1.setTextSize(12);
		params1.addRule(RelativeLayout.BELOW, 111);
		params1.setMargins(0, DisplayUtils.dpToPx(13), 0, 0);
		tips1.setLayoutParams(params1);
		tips1.setGravity(Gravity.CENTER_HORIZONTAL);
		allNullView.addView(tips1);

		allNullView.setGravity(Gravity.CENTER);

		return allNullView;
	}

	/**
	 * Removes the closed user's received entries and sets the badge to the new count without
	 * animation.
	 */
	public void onUserConnSessionClose(String user) {
		if (user != null && mReceiveAdapter != null) {
			mReceiveAdapter.removeUser(user);
			int receiveSize = mReceiveAdapter.getReceiveCount();
			setTabItemTipsViewNumber(mReceiveTabItemView, receiveSize, false, 0);
		}
	}

	/**
	 * A result of 2 sets the item's send state to 0, and any other result sets it to 3; a tag not
	 * in the map is ignored.
	 */
	public void onSendFileFinish(String tag, byte result) {

		if (tag != null) {
			WifiTransferMediaAdapter<?> adapter = mSendingFileMap.get(tag);
			if (adapter != null) {
				if (result == 2) {
					adapter.updateSendState(tag, 0);
				} else {
					adapter.updateSendState(tag, 3);
				}
			}
		}

	}

	public void addReceiveingFileItem(String user, String fileName,
			String savPath, String tag, long size) {

		if (mReceiveAdapter != null) {
			// The adapter is set again after each add so the list is bound even if the receive
			// page was never visited; the groups are then re-expanded so a new group opens.
			mReceiveAdapter.addReceiveItem(user, fileName, savPath, tag, size);
			mRecevieListView.setAdapter(mReceiveAdapter);
			expandAllGroup();
		}
	}

	/**
	 * An aceCount of -1 equals Animation.INFINITE, so the badge keeps pulsing until a later call
	 * passes isAce false.
	 */
	public void onReceiveFileDataStart(String tag, String user) {
		if (mReceiveAdapter != null) {
			int receiveSize = mReceiveAdapter.getReceiveCount();
			setTabItemTipsViewNumber(mReceiveTabItemView, receiveSize, true, -1);
		}
	}

	/**
	 * Passing isAce false clears the pulsing that started when the data began to arrive.
	 */
	public void onReceiveFileFial(String tag) {
		if (mReceiveAdapter != null && tag != null) {
			mReceiveAdapter.removeReceiveItem(tag);
			int receiveSize = mReceiveAdapter.getReceiveCount();
			setTabItemTipsViewNumber(mReceiveTabItemView, receiveSize, false, 0);
		}
	}

	/**
	 * State 1 marks the item as finished; the badge then pulses with a repeat count of 5 and stops
	 * on its own.
	 */
	public void onReceiveingFileFinish(String tag, String savPath) {
		if (mReceiveAdapter != null) {
			mReceiveAdapter.updateReceiveState(tag, savPath, 1);
			expandAllGroup();
			setTabItemTipsViewNumber(mReceiveTabItemView,
					mReceiveAdapter.getReceiveCount(), true, 5);
		}
	}

	/**
	 * The progress bar is found by the transfer tag, so only a row currently on screen is redrawn,
	 * while the adapter stores the progress for rows drawn later.
	 */
	public void onReceiveingFileProgress(String tag, long size, long total) {
		if (mRecevieListView != null && mReceiveAdapter != null) {
			DownloadProgressBar pb = (DownloadProgressBar) mRecevieListView
					.findViewWithTag(tag);
			if (pb != null) {
				int progress = 0;
				if (total != 0) {
					// Truncates to a whole percent, so size 512 of total 2048 gives 25; a total of
					// 0 leaves the progress at 0.
					progress = (int) ((((float) size * 1.f / total) * 1.f) * 100.f);
				}
				pb.setProgressAndDownloading(progress,
						DownloadProgressBar.ProgressDownloadType.DOWNLOADING);
			}
			mReceiveAdapter.updateReceiveProgress(tag, size, total);
			expandAllGroup();
		}
	}

	private TXTabViewPageAdapter createConnectionAndRecevieAdapter() {
		TXTabViewPageAdapter adapter = new TXTabViewPageAdapter();

		String connectionTitle = getContext().getString(R.string.wifi_tab_connection);
		if (mSsidAdapter != null) {
			// Old scan results are dropped on each rebuild, so the list starts empty until
			// updateSSIDList runs.
			mSsidAdapter.clearResults();
		}
		if (mSsidListView == null) {
			mSsidListView = new WifiTransferSSIDListView(getContext());
			mSsidListView.setBackgroundColor(getContext().getResources().getColor(
					R.color.connection_bg));
			mSsidListView.setAdapter(mSsidAdapter);
		}
		adapter.addPageItem(connectionTitle, mSsidListView);

		String receiveTitle = getContext().getString(R.string.wifi_tab_have_receive);
		// The receive layout is built only once, by whichever builder runs first; if the send
		// layout builds it first, the group-click handler below is not installed.
		if (mReceiveLayout == null) {
			mReceiveLayout = new RelativeLayout(getContext());
			mReceiveLayout.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			if (mRecevieListView == null) {
				mRecevieListView = new TXExpandableListView(getContext());
				mRecevieListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					// Consuming every group click stops the groups from collapsing, which keeps
					// them matched to expandAllGroup.
					@Override
					public boolean onGroupClick(ExpandableListView parent, View v,
							int groupPosition, long id) {
						// keep the groups expanded
						return true;
					}
				});
				mRecevieListView.setBackgroundColor(getContext().getResources().getColor(
						R.color.connection_bg));
				mRecevieListView.setDivider(null);
				LoadingView loadingView = new LoadingView(getContext());
				mRecevieListView.setTipsView(loadingView);
				mRecevieListView.setOnScrollListener(scrollListener);
				mReceiveLayout.addView(mRecevieListView, new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			}
			if (mPopView == null) {
				// The header is inflated without a parent, added above the list in the same
				// RelativeLayout, and stays hidden until the scroll listener shows it.
				mPopView = (ViewGroup) LayoutInflater.from(getContext()).inflate(
						R.layout.wifi_receive_group, null);
				mPopView.setVisibility(View.GONE);
				textV = (TextView) mPopView.findViewById(R.id.group_title);
				mReceiveLayout.addView(mPopView, new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			}
		}
		adapter.addPageItem(receiveTitle, mReceiveLayout);
		return adapter;
	}

	private TXTabViewPageAdapter createSendFileAndReceiveAdapter() {
		TXTabViewPageAdapter adapter = new TXTabViewPageAdapter();

		String apkTitle = getContext().getString(R.string.wifi_tab_apk);
		// The APK list is bound and loaded right away, while the picture and audio/video lists are
		// left without adapters until notifyDataSetChanged binds them.
		if (mApkListView == null) {
			mApkListView = new TXRefreshListView(getContext(), TXScrollViewBase.ScrollMode.NONE);
			mApkListView.setDivider(null);
			mApkListView.setAdapter(mApkAdapter);
			mApkAdapter.loadData();
		}
		adapter.addPageItem(apkTitle, mApkListView);

		String pictureTitle = getContext().getString(R.string.wifi_tab_picture);
		if (mImageGridView == null) {
			mImageGridView = new TXGridView(getContext());
			mImageGridView.setNumColumns(4);
			mImageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			mImageGridView.setBackgroundColor(getContext().getResources().getColor(
					R.color.connection_bg));
		}
		adapter.addPageItem(pictureTitle, mImageGridView);

		String avTitle = getContext().getString(R.string.wifi_tab_audio_video);
		if (mAVListView == null) {
			mAVListView = new TXRefreshListView(getContext(), TXScrollViewBase.ScrollMode.NONE);
			mAVListView.setDivider(null);
		}
		adapter.addPageItem(avTitle, mAVListView);

		String receiveTitle = getContext().getString(R.string.wifi_tab_have_receive);
		if (mReceiveLayout == null) {
			mReceiveLayout = new RelativeLayout(getContext());
			mReceiveLayout.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			if (mRecevieListView == null) {
				mRecevieListView = new TXExpandableListView(getContext());
				mRecevieListView.setBackgroundColor(getContext().getResources().getColor(
						R.color.connection_bg));
				mRecevieListView.setDivider(null);
				LoadingView loadingView = new LoadingView(getContext());
				mRecevieListView.setTipsView(loadingView);
				mRecevieListView.setOnScrollListener(scrollListener);
				mReceiveLayout.addView(mRecevieListView);
			}
			if (mPopView == null) {
				mPopView = (ViewGroup) LayoutInflater.from(getContext()).inflate(
						R.layout.wifi_receive_group, null);
				mPopView.setVisibility(View.GONE);
				textV = (TextView) mPopView.findViewById(R.id.group_title);
				mReceiveLayout.addView(mPopView, new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			}
		}
		adapter.addPageItem(receiveTitle, mReceiveLayout);
		return adapter;
	}

	/**
	 * Re-attached after every layout switch; the SSID callbacks read mContentViewListener at click
	 * time, so a listener set later still gets the events.
	 */
	private void setTabViewItemListener() {
		if (mSsidListView != null) {
			mSsidListView.setListener(new WifiTransferSSIDListView.IWifiTransferSSIDListViewListener() {

				@Override
				public void onWifiTransferSSIDListViewCreateAPWifi() {
					if (mContentViewListener != null) {
						mContentViewListener
								.onWifiTransferContentViewCreateAPWifiButtonClicked(WifiTransferContentView.this);
					}
				}

				@Override
				public void onWifiTransferSSIDListViewSelected(int index) {
					if (mContentViewListener != null) {
						// Maps the clicked list position back to its ScanResult and forwards only
						// the SSID; a null item is skipped.
						ScanResult result = (ScanResult) mSsidAdapter.getItem(index);
						if (result != null) {
							mContentViewListener
									.onWifiTransferContentViewSSIDListViewItemSelected(
											WifiTransferContentView.this, result.SSID);
						}
					}
				}
			});
		}
		if (mApkListView != null) {
			// The click handlers for the media lists do nothing; sends start from the adapters'
			// buttons through mWifiTransferMediaAdapterListener.
			mApkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				}
			});
		}
		if (mImageGridView != null) {
			mImageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				}
			});
		}
		if (mAVListView != null) {
			mAVListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				}
			});
		}
	}

	private WifiTransferMediaAdapterListener mWifiTransferMediaAdapterListener = new WifiTransferMediaAdapterListener() {

		// A plain button click passes a null view, while an image-button click passes the clicked
		// view on to the listener.
		@Override
		public void onWifiTransferMediaAdapterItemButtonClicked(
				WifiTransferMediaAdapter<?> adapter, String filePath,
				String packageName, int position, byte type) {
			onTabViewPageItemClicksendFile(adapter, null, filePath,
					packageName, position, type);
		}

		@Override
		public void onWifiTransferMediaAdapterItemImgButtonClicked(
				WifiTransferMediaAdapter<?> adapter, View view, String filePath,
				String packageName, int position, byte type) {
			onTabViewPageItemClicksendFile(adapter, view, filePath,
					packageName, position, type);
		}

		// Checkbox changes are ignored here.
		@Override
		public void onWifiTransferMediaAdapterCheckedBoxClicked(
				WifiTransferMediaAdapter<?> adapter, String filePath,
				String packageName, int position, byte type, boolean selected) {
		}

	};



	/**
	 * A position that is already sending is skipped. If the file no longer exists, a toast is
	 * shown and the item is removed from its adapter. Otherwise the listener returns a tag; a null
	 * or empty tag records nothing, so onSendFileFinish can never reach that item.
	 */
	final void onTabViewPageItemClicksendFile(
			WifiTransferMediaAdapter<?> adapter, View view, String filePath,
			String packageName, int position, byte type) {

		if (!adapter.isSending(position)) {

			File file = new File(filePath);
			if (file != null && file.exists()) {
				String uniTag = null;
				if (mContentViewListener != null) {
					uniTag = mContentViewListener
							.onWifiTransferContentViewMediaFileItemClicked(
									this, view, filePath, packageName, type); // 向用户传文件
				}
				if (!TextUtils.isEmpty(uniTag)) {
					adapter.setSendingTag(uniTag, position);
					mSendingFileMap.put(uniTag, adapter);
				}
			} else {
				String toastText = getContext().getString(R.string.wifi_file_del);
				Toast.makeText(getContext(), toastText, Toast.LENGTH_LONG)
						.show();
				adapter.removeItem(position);
			}
		}
	}

	private WifiTransferReceiveAdapterListener receiveItemClickListener = new WifiTransferReceiveAdapterListener() {

		@Override
		public void onItemButtonClicked(String user, String fileName,
				String savePath) {
			if (mContentViewListener != null) {
				mContentViewListener
						.onWifiTransferContentViewReceiveFileItemClicked(
								WifiTransferContentView.this, user, fileName,
								savePath);
			}

		}

	};

	public void setContentViewListener(IWifiTransferContentViewListener listener) {
		mContentViewListener = listener;
	}

	/**
	 * Finds the badge text by id 101 inside the tab item. A count of 0 or less hides it. With
	 * isAce true it pulses from alpha 1 to 0.2 over 300ms, reversing on each of aceCount repeats;
	 * with isAce false any running pulse is cleared.
	 */
	final void setTabItemTipsViewNumber(ViewGroup parentView, int num,
			boolean isAce, int aceCount) {
		if (parentView != null) {
			TextView tipsNumber = (TextView) parentView.findViewById(101);
			for (int i = 0; i < parentView.getChildCount(); i++) {
				View childView = parentView.getChildAt(i);
				int id = childView.getId();
			}

			if (tipsNumber != null) {
				if (num > 0) {
					tipsNumber.setVisibility(View.VISIBLE);
					tipsNumber.setText("" + num);
					if (isAce) {
						AlphaAnimation anim = new AlphaAnimation(1.f, 0.2f);
						anim.setRepeatMode(Animation.REVERSE);
						anim.setRepeatCount(aceCount);
						anim.setDuration(300);
						tipsNumber.startAnimation(anim);
					}
				} else {
					tipsNumber.setVisibility(View.GONE);
				}
				if (!isAce) {
					tipsNumber.clearAnimation();
				}
			}
		}
	}

	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		// An empty adapter or an invalid first position hides the header and resets its margin.
		// Otherwise a fling leaves it as it is, an idle state fades it out (fill-after keeps it
		// transparent while still VISIBLE), and a touch scroll fades it in and shows it.
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			int firstPosition = mRecevieListView.getFirstVisiblePosition();

			if (mReceiveAdapter.getGroupCount() == 0
					|| firstPosition == AdapterView.INVALID_POSITION) {
				// 只要是空数据
				Animation animation = new AlphaAnimation(1.0f, 0f);
				animation.setDuration(20);
				animation.setFillAfter(true);
				mPopView.startAnimation(animation);
				mPopView.setVisibility(View.GONE);
				mPopTopMargin = -1;
			} else {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					Animation animation = new AlphaAnimation(1.0f, 0.f);
					animation.setDuration(20);
					animation.setFillAfter(true);
					mPopView.startAnimation(animation);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					Animation animation1 = new AlphaAnimation(0.f, 1.0f);
					animation1.setDuration(20);
					animation1.setFillAfter(true);
					mPopView.startAnimation(animation1);
					mPopView.setVisibility(View.VISIBLE);
					break;
				}
			}
		}

		// Keeps the floating header in place and titled with the group of the first visible row;
		// it hides when there is nothing to show.
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if (mReceiveAdapter.getGroupCount() == 0
					|| firstVisibleItem == AdapterView.INVALID_POSITION) {
				mPopView.setVisibility(View.GONE);
				mPopTopMargin = -1;
				return;
			}
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPopView.getLayoutParams();

			// The first scroll away from the top row sets a fixed margin of 40, or 48 when the
			// display density is 1.5 or more. After that, every scroll takes the margin from
			// getTMHeight. While still at row 0 the margin stays -1.
			if (mPopTopMargin == -1 && firstVisibleItem != 0) {
				mPopTopMargin = Integer
						.parseInt(getResources().getDisplayMetrics().density < 1.5 ? "40"
								: "48");
			} else if (mPopTopMargin != -1) {

				mPopTopMargin = getTMHeight();

			}

			if (null != lp) {

				lp.topMargin = mPopTopMargin;

				TextView tx = (TextView) mPopView
						.findViewById(R.id.group_title);
				if (tx != null) {
					// firstVisibleItem is a flat list position, so it is mapped to its group index.
					tx.setText((String) (mReceiveAdapter
							.getGroup(ExpandableListView.getPackedPositionGroup(
									mRecevieListView.getExpandableListPosition(firstVisibleItem)))));
				}

				mPopView.setLayoutParams(lp);
			}

		}

	};

	int indicatorGroupHeight = 0;
	boolean switchflag = false;
	int expandPosition = -1;

	/**
	 * Checks the row at y = indicatorGroupHeight (0 unless assigned). If that row belongs to a
	 * group other than expandPosition, which starts at -1, the result is the row's top; a missing
	 * child view gives 100. An invalid position gives indicatorGroupHeight.
	 */
	final int getTMHeight() {
		int height = indicatorGroupHeight;
		// expandableListView的getChildAt是获得当前一屏幕所能见到的第几个child,
		int viewPos = mRecevieListView.pointToPosition(0, indicatorGroupHeight);
		if (viewPos != AdapterView.INVALID_POSITION) {
			long pos = mRecevieListView
					.getExpandableListPosition(viewPos);
			int groupPos = ExpandableListView.getPackedPositionGroup(pos);
			if (groupPos != expandPosition) {
				// The child index is relative to the first visible row, hence the subtraction.
				View viewUnder = mRecevieListView.getExpandChildAt(viewPos
						- mRecevieListView.getFirstVisiblePosition());
				if (viewUnder != null) {
					height = viewUnder.getTop();
				} else {
					height = 100;
				}
			}
		}
		return height;
	}

	/**
	 * Expands groups 0 to count-1 and is called after each change to the receive data, so new
	 * groups are never left collapsed.
	 */
	public void expandAllGroup() {
		int size = mReceiveAdapter.getGroupCount();
		for (int i = 0; i < size; i++) {
			mRecevieListView.expandGroup(i);
		}
	}

	public void onDestroy() {
		mReceiveAdapter.destroy();
	}
}
