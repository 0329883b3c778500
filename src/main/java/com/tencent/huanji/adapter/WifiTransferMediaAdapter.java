/*
 * Base list adapter for media of type T, filled by LocalMediaLoader callbacks.
 * onLocalMediaLoaderFinish passes each batch to setMediaList, which replaces or appends items and
 * resets a parallel selection list; onLocalMediaLoaderOver signals the end of loading. Subclasses
 * supply the row view and its binding, and getView sets a status icon from statusMap before
 * binding.
 */
package com.tencent.huanji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.huanji.activity.LoadingStateListener;
import com.tencent.huanji.localres.LocalMediaLoader;
import com.tencent.huanji.switchphone.SwitchPhoneCallback;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class WifiTransferMediaAdapter<T>
		extends BaseAdapter
		implements LocalMediaLoader.ILocalMediaLoaderListener<T> {

	/**
	 * Null until setMediaList first stores a list, so isSelected and toggleSelected throw before
	 * then.
	 */
	public ArrayList<Boolean> selection;
	public ArrayList<T> items = null;
	protected LocalMediaLoader<T> mediaLoader;
	/**
	 * Gates both the redraw in setMediaList and the item-count callback in
	 * onLocalMediaLoaderFinish.
	 */
	protected boolean notifyEnabled = true;
	protected Context mContext = null;
	public SwitchPhoneCallback switchPhoneListener;
	private WifiMediaCallback loaderCallback = null;
	private LoadingStateListener finishListener;
	/**
	 * Keyed by Integer position, with PositionHolder values. A position counts as active only when
	 * an entry exists and its position field is non-zero.
	 */
	private HashMap statusMap;

	public WifiTransferMediaAdapter(Context context) {
		mContext = context;
		items = new ArrayList<T>();
		statusMap = new HashMap();
	}

	public void setSwitchPhoneListener(SwitchPhoneCallback switchPhoneCallback) {
		switchPhoneListener = switchPhoneCallback;
	}

	public void reloadMedia() {
		if (mediaLoader != null) {
			mediaLoader.getLocalMediaList();
		}
	}

	public boolean isStatusActive(int position) {
		PositionHolder holder = (PositionHolder) statusMap.get(Integer.valueOf(position));
		if (holder == null) {
			return false;
		} else if (holder.position != 0) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isSelected(int position) {
		return selection.get(position);
	}

	public void toggleSelected(int position) {
		// Unlike selectAll, this does not notify the adapter, so a redraw has to come from
		// elsewhere.
		selection.set(position, !selection.get(position));
	}

	public void selectAll(boolean selected) {
		if (selection != null) {
			for (int i = 0; i < selection.size(); i++) {
				selection.set(i, selected);
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * An empty selection list counts as all selected; a null one counts as not.
	 */
	public boolean isAllSelected() {
		if (selection != null) {
			for (int i = 0; i < selection.size(); i++) {
				if (!selection.get(i)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// createView must tag the view with a WifiMediaItemHolder for the status icon to change;
		// with no tag, the icon step is skipped.
		if (convertView == null) {
			convertView = createView();
		}
		T item = items.get(position);
		updateStatusIcon(convertView, position);
		bindView(convertView, item, position);
		return convertView;
	}

	protected abstract View createView();

	protected abstract void bindView(View view, T item, int position);

	protected void updateStatusIcon(View view, int position) {
		WifiMediaItemHolder wifiMediaItemHolder = (WifiMediaItemHolder) view.getTag();
		if (wifiMediaItemHolder != null) {
			if (isStatusActive(position)) {
				wifiMediaItemHolder.thumbnailView.setVisibility(View.VISIBLE);
			} else {
				wifiMediaItemHolder.thumbnailView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onLocalMediaLoaderFinish(LocalMediaLoader<T> localMediaLoader, ArrayList<T> arrayList, boolean refresh) {
		setMediaList(arrayList, refresh);
		if (loaderCallback != null && notifyEnabled) {
			loaderCallback.onItemAction(this, getCount());
		}
	}

	@Override
	public void onLocalMediaLoaderOver() {
		if (loaderCallback != null) {
			loaderCallback.onRefresh();
		}

		// If loading ends with nothing loaded, the finish listener gets true; a non-empty result
		// reports nothing.
		if ((items == null || items.isEmpty()) && finishListener != null) {
			finishListener.onLoadingChanged(true);
		}
	}

	/**
	 * Null lists are ignored, and empty lists are ignored unless refresh is true, in which case
	 * old items are cleared. With refresh false the new items are appended.
	 */
	public synchronized void setMediaList(ArrayList<T> list, boolean refresh) {
		if (list != null && (list.size() > 0 || refresh)) {
			if (refresh) {
				items.clear();
			}
			items.addAll(list);
			int count = items.size();
			// Rebuilt as all false on every accepted call, so appending drops earlier choices. For
			// example, 3 items with 2 selected plus 2 appended give 5 unselected entries.
			selection = new ArrayList<>(count);
			for (int i = 0; i < count; ++i) {
				selection.add(false);
			}
			if (notifyEnabled) {
				notifyDataSetChanged();
			}
		}
	}

	public void setLoaderCallback(WifiMediaCallback loaderCallback) {
		this.loaderCallback = loaderCallback;
	}

	public void setFinishListener(LoadingStateListener finishListener) {
		this.finishListener = finishListener;
	}
}
