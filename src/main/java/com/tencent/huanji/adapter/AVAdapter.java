/*
 * Shows local audio and video items as list rows. The constructor takes a loader from
 * LocalMediaManager, keeps it in the inherited mediaLoader field and registers this adapter as its
 * listener. createView inflates a row and caches its subviews in an AVViewHolder stored as the
 * view tag. bindView and updateSelection read that tag back to fill in the item data and the check
 * state.
 */
package com.tencent.huanji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.component.txscrollview.TXImageView;
import com.tencent.huanji.component.txscrollview.TXImageView.TXImageViewType;
import com.tencent.huanji.localres.LocalAVLoader;
import com.tencent.huanji.localres.LocalMediaManager;
import com.tencent.huanji.localres.model.LocalAV;
import com.tencent.huanji.utils.MediaTimeUtils;

public class AVAdapter extends WifiTransferMediaAdapter<LocalAV> {

	private LayoutInflater inflater;

	public AVAdapter(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		// bindView casts mediaLoader back to LocalAVLoader, so this field must keep holding that
		// type.
		super.mediaLoader = (LocalAVLoader) LocalMediaManager.getInstance().getLoader(6);
		super.mediaLoader.registerListener(this);
	}

	@Override
	protected View createView() {
		View view = inflater
				.inflate(R.layout.wifitransfer_video_listview_item, null);
		AVViewHolder avViewHolder = new AVViewHolder(this);
		avViewHolder.imageView = (TXImageView) view
				.findViewById(R.id.gridview_item_imageview);
		avViewHolder.labelView = (TextView) view
				.findViewById(R.id.gridview_item_label);
		avViewHolder.checkView = (TextView) view.findViewById(R.id.check);
		avViewHolder.mimeView = (TextView) view
				.findViewById(R.id.gridview_item_mime);
		avViewHolder.timeView = (TextView) view
				.findViewById(R.id.gridview_item_time);
		// bindView and updateSelection get the holder back through getTag and cast it, so every
		// view passed to them must have been built here.
		view.setTag(avViewHolder);
		return view;
	}

	@Override
	protected void bindView(View view, LocalAV av, int position) {
		LocalAVLoader avLoader = (LocalAVLoader) this.mediaLoader;
		// Reads the LocalAV fields while holding the loader's monitor, so other code that locks
		// the same loader object cannot run during the bind.
		synchronized (avLoader) {
			AVViewHolder avViewHolder = (AVViewHolder) view.getTag();
			avViewHolder.imageView.updateImageView(av.path,
					R.drawable.pic_default_video,
					TXImageViewType.LOCAL_VIDEO_THUMBNAIL);
			avViewHolder.labelView.setText(av.name);
			// Items whose type is 1 show the artist on the second line; any other type shows the
			// MIME type.
			if (av.type == 1) {
				avViewHolder.mimeView.setText(av.artist);
			} else {
				avViewHolder.mimeView.setText(av.mimeType);
			}
			avViewHolder.timeView.setText(MediaTimeUtils
					.formatDuration(av.duration));
		}
	}

	@Override
	protected void updateSelection(View view, int position) {
		AVViewHolder viewHolder = (AVViewHolder) view.getTag();
		// A view with no holder tag is left unchanged.
		if (viewHolder != null) {
			if (isChecked(position))
				viewHolder.checkView.setSelected(true);
			else
				viewHolder.checkView.setSelected(false);
		}
	}
}
