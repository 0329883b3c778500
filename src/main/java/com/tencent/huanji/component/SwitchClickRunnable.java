/*
 * Runnable that, when the SwitchButton's isSwitchListenerOn flag is set, passes the current
 * isSwitchOn value to onSwitchChanged and then calls onSwitchClicked on the same listener.
 */
package com.tencent.huanji.component;

class SwitchClickRunnable
    implements Runnable
{

    final SwitchButton switchButton;

    SwitchClickRunnable(SwitchButton switchbutton)
    {
        super();
        switchButton = switchbutton;
    }

    @Override
    public void run()
    {
        if (switchButton.isSwitchListenerOn)
        {
            switchButton.onSwitchButtonClickListener.onSwitchChanged(switchButton.mView, switchButton.isSwitchOn);
            switchButton.onSwitchButtonClickListener.onSwitchClicked(switchButton.mView);
        }
    }
}
