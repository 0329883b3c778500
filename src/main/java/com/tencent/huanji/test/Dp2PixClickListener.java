/*
 * Converts the number in the input field between pixels and density-independent pixels using the
 * screen density, and writes the rounded result back into the same field. The direction depends on
 * the clicked view's ID.
 */
package com.tencent.huanji.test;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.tencent.huanji.R;

class Dp2PixClickListener implements View.OnClickListener
{
	final Dp2Pix pixActivity;
	
	Dp2PixClickListener(Dp2Pix pixActivity)
	{
		this.pixActivity = pixActivity;
	}
	@Override
	public void onClick(View v)
	{
		Context context = pixActivity.getApplicationContext();
		float f = context.getResources().getDisplayMetrics().density;
		int id = v.getId();
		switch (id)
		{
		case R.id.px2dp:
		{
			EditText input = (EditText) pixActivity.findViewById(R.id.input);
			try
			{
				// Empty or non-numeric input throws NumberFormatException, which is caught below,
				// so the field is left unchanged.
				float s1 = Float.parseFloat(input.getText().toString());
				// At density 2.0, 100 px becomes 50 here.
				input.setText(String.valueOf((int) (s1 / f + 0.5f)));
			}
			catch (NumberFormatException e)
			{
			}
		}
			break;
		case R.id.dp2px:
		{
			EditText input = (EditText) pixActivity.findViewById(R.id.input);
			try
			{
				float s1 = Float.parseFloat(input.getText().toString());
				// Adding 0.5 before the int cast rounds non-negative values to the nearest
				// integer: at density 1.5, 33 dp gives 49.5 + 0.5 = 50.0, so 50 px.
				input.setText(String.valueOf((int) (f * s1 + 0.5f)));
			}
			catch (NumberFormatException e)
			{
			}
		}
			break;
		default:
			break;
		}
	}
}
