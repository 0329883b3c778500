/*
 * Records the clicked group's position in the activity and returns true, which marks the click as
 * handled, so the list does not expand or collapse the group itself.
 */
package com.tencent.huanji.activity;

import android.view.View;
import android.widget.ExpandableListView;

class DownloadGroupClickListener implements ExpandableListView.OnGroupClickListener{

	final DownloadActivity activity;
	
	DownloadGroupClickListener(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView expandablelistview, View view, int groupPosition, long l)
    {
        activity.selectedGroupPosition = groupPosition;
        return true;
    }

}
