package com.tencent.huanji.component;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Input connection of KeyPreEditText: a pressed delete key goes to the edit text's
 * KeyImeChangeListener first, which may consume it.
 */
class DeleteKeyInputConnection extends InputConnectionWrapper {

    final KeyPreEditText editText;

    DeleteKeyInputConnection(KeyPreEditText editText, InputConnection target, boolean mutable) {
        super(target, mutable);
        this.editText = editText;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                && editText.keyImeChangeListener != null && editText.keyImeChangeListener.onDeleteKeyPressed()) {
            return true;
        }
        return super.sendKeyEvent(event);
    }
}
