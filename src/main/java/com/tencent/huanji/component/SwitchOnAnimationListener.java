/*
 * Animation listener that holds a SwitchButton; it handles only the end of the animation, by
 * calling the button's setOffToOnView.
 */
package com.tencent.huanji.component;

import android.view.animation.Animation;

class SwitchOnAnimationListener extends SwitchAnimationAdapter
{

    final SwitchButton switchButton;

    SwitchOnAnimationListener(SwitchButton switchbutton)
    {
        super();
        switchButton = switchbutton;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        switchButton.setOffToOnView();
    }
}
