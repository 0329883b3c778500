/*
 * Mutable message that carries a what code, two int arguments, a params object and a target
 * ViewInvalidateMessageHandler.
 */
package com.tencent.huanji.component.invalidater;

public class ViewInvalidateMessage {
    public int arg1;
    public int arg2;
    public int what;
    public Object params;
    public ViewInvalidateMessageHandler target;

    /**
     * Leaves arg1 and arg2 at 0 and params and target null.
     */
    public ViewInvalidateMessage(int what) {
        super();
        this.what = what;
    }

    public ViewInvalidateMessage(int what, Object params, ViewInvalidateMessageHandler target) {
        super();
        this.what = what;
        this.params = params;
        this.target = target;
    }

    @Override
    public String toString() {
        // The target is left out of the text.
        return "ViewInvalidateMessage{what=" + this.what + ", arg1=" + this.arg1 + ", arg2=" + this.arg2 + ", " + "params=" + this.params + '}';
    }
}
