/*
 * Click handler for one photo cell. Each click toggles the check icon, copies the icon's new state
 * into the image item's selected flag, and shows or hides the selection mask to match. Its
 * reporting info carries the adapter's key for this position and the icon's current state.
 */
package com.tencent.huanji.switchphone;

import android.view.View;

import com.tencent.huanji.component.listener.ClickAdapter;
import com.tencent.huanji.similar.ImageItem;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoV2;

class PhotoSelectListener extends ClickAdapter {
	final SimilarImgAdapter adapter;
	final ImageViewHolder holder;
	final ImageItem item;
	final int position;

	PhotoSelectListener(SimilarImgAdapter adapter, ImageViewHolder holder, ImageItem item, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
		this.position = position;
	}

   
    @Override
    public void onViewClick(View v) {
    	holder.checkIcon.setSelected(!holder.checkIcon.isSelected());
    	// The item's flag follows the icon rather than being flipped separately, so the two cannot
    	// drift apart.
    	item.selected = holder.checkIcon.isSelected();
        if(item.selected)
        	holder.selectedMask.setVisibility(View.VISIBLE);
        else
        	holder.selectedMask.setVisibility(View.GONE);
    }

    @Override
    public STInfoV2 getStInfo() {
        STInfoV2 st = STInfoFactory.createInfo(adapter.context, 200);
        st.slotId = adapter.getItemKey(position);
        // The status reads the check icon at the time of the call: 02 when it is selected, 01
        // otherwise.
        st.status = (holder.checkIcon.isSelected() ? "02" : "01");
        return st;
    }
}
