/*
 * Feeds a list view with a mixed list: String entries become group titles, two kinds of card model
 * become card views, and SimpleAppModel entries become inflated app rows with an icon, title, size
 * info, description and download button. refreshData stores the list and counts its non-app
 * entries. getItemViewType maps each entry to one of four view types, so each recycled view
 * matches the holder kept in its tag. While binding an app row, getView builds statistics info and
 * reports it. That info's slot id is the row's position minus the non-app count, and it is also
 * handed to the download button's click handling.
 */
package com.tencent.huanji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.activity.BaseActivity;
import com.tencent.huanji.component.DownloadButton;
import com.tencent.huanji.component.ListItemInfoView;
import com.tencent.huanji.component.ListItemInfoView.InfoType;
import com.tencent.huanji.component.SPFinishCommonCardView;
import com.tencent.huanji.component.SPFinishGroupSpaceView;
import com.tencent.huanji.component.SPFinishMicroLauncherCardView;
import com.tencent.huanji.component.TXAppIconView;
import com.tencent.huanji.component.txscrollview.TXImageView.TXImageViewType;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.protocol.report.st.STInfoReporter;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoBuilder;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.utils.SlotIdUtils;
import com.tencent.huanji.utils.XLog;

import java.util.ArrayList;
import java.util.Iterator;

public class SwitchPhoneFinishAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference from refreshData, not copied. It is read by getCount, getItem (and so
	 * getItemViewType) and isShowSpaceLine.
	 */
	private ArrayList<Object> items;
	/**
	 * Number of entries that are not SimpleAppModel, nulls included. Set by refreshData and used
	 * by buildStInfo to shift app positions into slot numbers.
	 */
	int nonSimpleCount;
	/**
	 * Created lazily by buildStInfo on the first app row bound under a BaseActivity context, then
	 * reused for each later report.
	 */
	public STInfoReporter reporter;

	public SwitchPhoneFinishAdapter(Context context) {
		this.context = null;
		this.items = new ArrayList<>();
		this.nonSimpleCount = 0;
		this.reporter = null;
		this.context = context;
	}

	/**
	 * A null argument keeps the previous list but still resets nonSimpleCount to 0, so later slot
	 * ids use raw positions. For example, [title, card, app, app] gives nonSimpleCount 2.
	 */
	public void refreshData(ArrayList<Object> arrayList) {
		this.nonSimpleCount = 0;
		if (arrayList != null) {
			this.items = arrayList;
			XLog.i("SwitchPhoneFinishAdapter", "refreshData ---> mDatas.size() = " + this.items.size());
			Iterator iterator = this.items.iterator();
			while (true) {
				if (!iterator.hasNext()) {
					XLog.i("SwitchPhoneFinishAdapter", "refreshData ---> nonSimpleAppModelCount = " + this.nonSimpleCount);
					break;
				}
				Object obj = iterator.next();
				if (obj instanceof SimpleAppModel) {
					continue;
				}
				this.nonSimpleCount += 1;
			}
		}
	}

	@Override
	public int getItemViewType(int position) {
		// String entries fall through to type 0. So does any entry matching none of the checks,
		// including the null returned for an out-of-range position.
		byte type = 0;
		Object obj = getItem(position);
		if (!(obj instanceof String)) {
			if (obj instanceof SPFinishCommonCardView.Model) {
				type = 1;
			} else if (obj instanceof SimpleAppModel) {
				type = 2;
			} else if (obj instanceof SPFinishMicroLauncherCardView.Model) {
				type = 3;
			}
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover the types 0 to 3 returned above, so the list view only offers getView a
		// recycled view whose tag holds the matching holder type.
		return 4;
	}

	@Override
	public int getCount() {
		XLog.i("SwitchPhoneFinishAdapter", "getCount ---> mDatas.size() = " + this.items.size());
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public boolean isEnabled(int index) {
		// No row is selectable as a whole; app rows react only through their download button's
		// listener.
		return false;
	}

	@Override
	public Object getItem(int position) {
		XLog.i("SwitchPhoneFinishAdapter", "getItem ---> position = " + position);
		// Positions at or past the end return null rather than throwing.
		return this.items != null && position < this.items.size() ? this.items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		XLog.i("SwitchPhoneFinishAdapter", "getItemId ---> position = " + position);
		// Ids are plain positions, so they do not follow an entry when refreshData reorders the
		// list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupSpaceHolder groupHolder;
		CardHolder cardHolder;
		View view = convertView;
		XLog.i("SwitchPhoneFinishAdapter", "getView ---> position = " + position);
		Object obj = getItem(position);
		// Computed before branching because card and app rows both use it; group titles ignore it.
		boolean isShow = isShowSpaceLine(position);
		if (obj instanceof String) {
			// A non-null convertView is cast to the holder for this same type, relying on
			// getItemViewType and getViewTypeCount to steer recycling.
			if (view == null) {
				groupHolder = new GroupSpaceHolder();
				groupHolder.groupSpaceView = new SPFinishGroupSpaceView(this.context);
				view = groupHolder.groupSpaceView;
				view.setTag(groupHolder);
			} else {
				groupHolder = (GroupSpaceHolder) view.getTag();
			}
			groupHolder.groupSpaceView.setGroupTitle((String) obj);
		} else if (obj instanceof SPFinishCommonCardView.Model) {
			if (view == null) {
				cardHolder = new CardHolder();
				cardHolder.cardView = new SPFinishCommonCardView(this.context);
				view = cardHolder.cardView;
				view.setTag(cardHolder);
			} else {
				cardHolder = (CardHolder) view.getTag();
			}
			cardHolder.cardView.setCardModel((SPFinishCommonCardView.Model) obj);
			cardHolder.cardView.showSpaceLine(isShow);
		} else if (obj instanceof SimpleAppModel) {
			AppItemHolder appItemHolder;
			if (view == null) {
				appItemHolder = new AppItemHolder();
				try {
					// Inflated with no parent and attachToRoot false, so the row is not added to
					// any parent here.
					view = LayoutInflater.from(this.context).inflate(R.layout.sp_finish_app_list_item, null, false);
				} catch (Exception e) {
					XLog.e("SwitchPhoneFinishAdapter", "getView ---> position = " + position + ", Error : " + e.toString());
					// If inflation fails, a bare untagged View is returned, so this row shows
					// nothing.
					return new View(this.context);
				}
				appItemHolder.appIcon = (TXAppIconView) view.findViewById(R.id.app_icon_img);
				appItemHolder.title = (TextView) view.findViewById(R.id.title);
				appItemHolder.downloadButton = (DownloadButton) view.findViewById(R.id.state_app_btn);
				appItemHolder.downloadInfo = (ListItemInfoView) view.findViewById(R.id.download_info);
				appItemHolder.description = (TextView) view.findViewById(R.id.tv_desc);
				appItemHolder.spaceLine = view.findViewById(R.id.space_line);
				view.setTag(appItemHolder);
			} else {
				appItemHolder = (AppItemHolder) view.getTag();
			}
			if (isShow) {
				// 0 and 8 are View.VISIBLE and View.GONE. GONE also removes the space the
				// separator takes up.
				appItemHolder.spaceLine.setVisibility(0);
			} else {
				appItemHolder.spaceLine.setVisibility(8);
			}
			SimpleAppModel simpleAppModel = (SimpleAppModel) obj;
			// Statistics info is built on every bind, not only when the row is first created. It
			// is also reported whenever the context is a BaseActivity.
			fillAppItem(appItemHolder, simpleAppModel, position, buildStInfo(simpleAppModel, position));
		} else if (obj instanceof SPFinishMicroLauncherCardView.Model) {
			MicroLauncherCardHolder microLauncherCardHolder;
			if (view == null) {
				microLauncherCardHolder = new MicroLauncherCardHolder();
				microLauncherCardHolder.cardView = new SPFinishMicroLauncherCardView(this.context);
				view = microLauncherCardHolder.cardView;
				view.setTag(microLauncherCardHolder);
			} else {
				microLauncherCardHolder = (MicroLauncherCardHolder) view.getTag();
			}
			microLauncherCardHolder.cardView.setCardModel((SPFinishMicroLauncherCardView.Model) obj);
			microLauncherCardHolder.cardView.showSpaceLine(isShow);
		}
		return view;
	}

	public void fillAppItem(AppItemHolder appItemHolder, SimpleAppModel simpleAppModel, int position, STInfoV2 stInfoV2) {
		// If either argument is null, the recycled holder keeps showing its previous contents.
		if (appItemHolder != null && simpleAppModel != null) {
			XLog.i("SwitchPhoneFinishAdapter", "fillValues ---> appModel.mAppName = " + simpleAppModel.mAppName);
			XLog.i("SwitchPhoneFinishAdapter", "fillValues ---> appModel.mIconUrl = " + simpleAppModel.mIconUrl);
			XLog.i("SwitchPhoneFinishAdapter", "fillValues ---> appModel.mApkUrl = " + simpleAppModel.mApkUrl);
			XLog.i("SwitchPhoneFinishAdapter", "fillValues ---> appModel.mEditorIntro = " + simpleAppModel.mEditorIntro);
			appItemHolder.appIcon.updateImageView(simpleAppModel.mIconUrl, R.drawable.pic_defaule, TXImageViewType.NETWORK_IMAGE_ICON);
			appItemHolder.title.setText(simpleAppModel.mAppName);
			appItemHolder.downloadInfo.setDownloadModel(simpleAppModel);
			appItemHolder.downloadInfo.setInfoType(InfoType.SIZE);
			appItemHolder.description.setText(simpleAppModel.mEditorIntro);
			appItemHolder.downloadButton.setDownloadModel(simpleAppModel);
			appItemHolder.downloadButton.setClickable(true);
			// The row's statistics info goes to the button's default click handling, together with
			// a listener bound to this row's position and the info view.
			appItemHolder.downloadButton.setDefaultClickListener(stInfoV2, new ItemClickListener(this, position), null, appItemHolder.downloadButton, appItemHolder.downloadInfo);
		}
	}

	public STInfoV2 buildStInfo(SimpleAppModel simpleAppModel, int position) {
		STInfoV2 sTInfo;
		if (simpleAppModel == null) {
			sTInfo = STInfoBuilder.buildSTInfo(this.context, 100);
		} else {
			// App slots are counted after the leading non-app items
			String buildSlotId = buildSlotId("04_", position >= this.nonSimpleCount ? position - this.nonSimpleCount : position);
			if (this.context instanceof BaseActivity) {
				if (this.reporter == null) {
					this.reporter = new STInfoReporter();
				}
				sTInfo = STInfoBuilder.buildSTInfo(this.context, simpleAppModel, buildSlotId, 100, null);
				this.reporter.report(sTInfo);
				XLog.i("SwitchPhoneFinishAdapter", "[logReport] ---> actionId = " + sTInfo.actionId + ", slotId = " + buildSlotId + ", extraData = " + sTInfo.extraData + ", stInfoV2.scene = " + sTInfo.scene);
			} else {
				// A context that is not a BaseActivity gets info without app or slot data, and
				// nothing is reported.
				sTInfo = STInfoBuilder.buildSTInfo(this.context, 100);
			}
		}
		return sTInfo;
	}

	public String buildSlotId(String str, int i) {
		// The index is shifted by one before formatting, so index 0 is formatted as 1.
		return str + SlotIdUtils.formatIndex(i + 1);
	}

	public void logReport(String str, String str2, int i) {
		// Builds fresh info on each call and reports it through STReporter.reportPage, unlike
		// buildStInfo, which uses the shared reporter field.
		STInfoV2 buildSTInfo = STInfoBuilder.buildSTInfo(this.context, i);
		buildSTInfo.slotId = str;
		buildSTInfo.extraData = str2;
		STReporter.reportPage(buildSTInfo);
		XLog.i("SwitchPhoneFinishAdapter", "[logReport] ---> actionId = " + i + ", slotId = " + str + ", extraData = " + str2 + ", stInfoV2.scene = " + buildSTInfo.scene);
	}

	// A separator is shown unless the next item is a group title or this is the last item
	private boolean isShowSpaceLine(int position) {
		// For [title, app, title, app]: position 0 is type 0, so it shows. Position 1 is followed
		// by type 0, so it hides. Position 2 shows, and position 3 is last, so it hides. A group
		// title shows the line even when another title follows it.
		boolean z = false;
		if (position < this.items.size() - 1) {
			int type = getItemViewType(position);
			int nextType = getItemViewType(position + 1);
			if (type == 0 || nextType != 0) {
				z = true;
			}
		} else if (position != this.items.size() - 1) {
			z = true;
		}
		XLog.i("SwitchPhoneFinishAdapter", "position : " + position + ", mDatas.size() : " + this.items.size() + ", type : " + getItemViewType(position) + ", isShow : " + z);
		return z;
	}
}
