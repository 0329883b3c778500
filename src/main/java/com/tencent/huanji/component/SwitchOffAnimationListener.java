/*
 * Animation listener that holds a SwitchButton; it handles only the end of the animation, by
 * calling the button's setOnToOffView.
 */
package com.tencent.huanji.component;

import android.view.animation.Animation;

class SwitchOffAnimationListener extends SwitchAnimationAdapter
{

    final SwitchButton switchButton;

    SwitchOffAnimationListener(SwitchButton switchbutton)
    {
        super();
        switchButton = switchbutton;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        switchButton.setOnToOffView();
    }
}
