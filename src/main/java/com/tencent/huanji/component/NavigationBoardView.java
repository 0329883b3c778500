/*
 * A centered LinearLayout inflated from navigation_board_layout, with a main and a sub text line
 * that setMainText and setSubText update.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.huanji.R;

public class NavigationBoardView extends LinearLayout {

	public NavigationBoardView(Context context ) {
		this (context, null);
		
	}
	
	public NavigationBoardView(Context context, AttributeSet attrs ) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.navigation_board_layout, this);
		setGravity(Gravity.CENTER);
		// Runs after inflation, since the two TextViews are looked up from the inflated layout.
		initView();
	}

    private TextView mainText;
    private TextView subText;
    private void initView() {
        mainText = (TextView)findViewById(R.id.mainText);
        subText = (TextView)findViewById(R.id.subText);
    }
    
    /**
     * Ignores the call when the layout has no mainText view.
     */
    public void setMainText(String strText) {
        if (mainText != null) {
            mainText.setText(strText);
        }
    }
    
    public void setSubText(String strText) {
        if (subText != null) {
            subText.setText(strText);
        }
    }
}
