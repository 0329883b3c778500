/*
 * Forwards clicks on the view with id guide_btn to the activity's onGuideButtonClick; clicks from
 * any other view id are ignored.
 */
package com.tencent.huanji.activity;

import android.view.View;

import com.tencent.huanji.R;

class GuideButtonClickListener implements View.OnClickListener{

	final GuideActivity activity;

	GuideButtonClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){	
		case R.id.guide_btn:				
			activity.onGuideButtonClick();
			break;			
		default:			
			break;			
		}
	}

}
