/*
 * An EditText that keeps a collapsed caret away from position 0 whenever there is text. It wraps
 * every input connection in a DeleteKeyInputConnection and holds a KeyImeChangeListener for
 * delete-key callbacks.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class KeyPreEditText extends EditText {

    KeyImeChangeListener keyImeChangeListener;

    public void setKeyImeChangeListener(KeyImeChangeListener listener) {
        keyImeChangeListener = listener;
    }

    public KeyPreEditText(Context context) {
        this(context, null);
    }

    public KeyPreEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Example: with text "abc", a caret placed at 0 is moved to 3. A selection range, or a
        // caret elsewhere, is left alone.
        if (getText().length() >= 1 && selStart == selEnd && selEnd == 0) {
            setSelection(getText().length());
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Every connection the platform would return is wrapped, so all IME input passes through
        // DeleteKeyInputConnection.
        return new DeleteKeyInputConnection(this, super.onCreateInputConnection(outAttrs), true);
    }

    public interface KeyImeChangeListener {
        /**
         * 删除键按下时的回调
         */
        public boolean onDeleteKeyPressed();
    }

}
