/*
 * Shows local images in a grid with a checkbox per cell. The constructor takes the image loader,
 * sets its scene and registers this adapter for its updates. createView inflates a cell and caches
 * its image and checkbox views in an ImageViewHolder tag. bindView loads the thumbnail and sets
 * the padding by column, assuming rows of four cells, so the outermost columns get a wider gap at
 * the screen edge.
 */
package com.tencent.huanji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tencent.huanji.R;
import com.tencent.huanji.component.txscrollview.TXImageView;
import com.tencent.huanji.component.txscrollview.TXImageView.TXImageViewType;
import com.tencent.huanji.localres.LocalImageLoader;
import com.tencent.huanji.localres.LocalMediaManager;
import com.tencent.huanji.localres.model.LocalImage;
import com.tencent.huanji.utils.DisplayUtils;

/**
 * 本地图片适配器
 */
public class ImageGridViewAdapter extends WifiTransferMediaAdapter<LocalImage>
{

	private Context context = null;

	public ImageGridViewAdapter(Context context)
	{
		super(context);
		this.context = context;
		// The loader is cast to LocalImageLoader here and again on the next line to call setScene,
		// which is only available on that type.
		mediaLoader = (LocalImageLoader) LocalMediaManager.getInstance().getLoader(1);
		((LocalImageLoader) mediaLoader).setScene(1);
		mediaLoader.registerListener(this);
	}

	@Override
	protected View createView()
	{
		View convertView = View.inflate(mContext,
				R.layout.wifitransfer_pic_gridview_item, null);
		ImageViewHolder holder = new ImageViewHolder(this);
		holder.imageView = (TXImageView) convertView
				.findViewById(R.id.gridview_item_imageview);
		holder.checkBox = (ImageView) convertView
				.findViewById(R.id.gridview_item_checkbox);
		convertView.setTag(holder);
		return convertView;
	}

	@Override
	protected void bindView(View convertView, LocalImage data, int position)
	{
		ImageViewHolder holder = (ImageViewHolder) convertView.getTag();
		holder.imageView.updateImageView(data.thumbnailPath,
				R.drawable.pic_default_pic,
				TXImageViewType.LOCAL_LARGER_IMAGE_THUMBNAIL);
		// Every cell starts with 2.5 dp padding on all four sides.
		int paddingLeft = DisplayUtils.dpToPx(context, 2.5f);
		int paddingRight = DisplayUtils.dpToPx(context, 2.5f);
		int paddingTop = DisplayUtils.dpToPx(context, 2.5f);
		int paddingBottom = DisplayUtils.dpToPx(context, 2.5f);
		// Example: positions 0, 4 and 8 start a row and get a 4.5 dp left padding. Positions 3, 7
		// and 11 satisfy (position + 1) % 4 == 0 and get a 4.5 dp right padding. Positions 1 and 2
		// keep 2.5 dp all round.
		if ((position) % 4 == 0)
		{
			paddingLeft = DisplayUtils.dpToPx(context, 4.5f);
			paddingRight = DisplayUtils.dpToPx(context, 2.5f);
			paddingTop = DisplayUtils.dpToPx(context, 2.5f);
			paddingBottom = DisplayUtils.dpToPx(context, 2.5f);
		} else if ((position + 1) % 4 == 0)
		{
			paddingLeft = DisplayUtils.dpToPx(context, 2.5f);
			paddingRight = DisplayUtils.dpToPx(context, 4.5f);
			paddingTop = DisplayUtils.dpToPx(context, 2.5f);
			paddingBottom = DisplayUtils.dpToPx(context, 2.5f);
		}
		// Padding is set on every bind, so a view bound again at another position loses the values
		// from its previous column.
		convertView.setPadding(paddingLeft, paddingTop, paddingRight,
				paddingBottom);
	}

}
