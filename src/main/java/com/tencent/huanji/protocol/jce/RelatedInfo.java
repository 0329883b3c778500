/*
 * Holds four strings (title, url, iconUrl and label) as a JCE struct on tags 0 to 3. Each string
 * is written only when non-null and read as optional, so a null field travels as a missing tag.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RelatedInfo extends JceStruct {

    public String title;
    public String url;
    public String iconUrl;
    public String label;

    public RelatedInfo() {
        this.title = "";
        this.url = "";
        this.iconUrl = "";
        this.label = "";
    }

    public final void writeTo(JceOutputStream _os) {
        if (this.title != null) {
            _os.write(this.title, 0);
        }
        if (this.url != null) {
            _os.write(this.url, 1);
        }
        if (this.iconUrl != null) {
            _os.write(this.iconUrl, 2);
        }
        if (this.label != null) {
            _os.write(this.label, 3);
        }
    }

    /**
     * Each read is optional, so a stream that holds only tag 0 still decodes.
     */
    public final void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, false);
        this.url = _is.readString(1, false);
        this.iconUrl = _is.readString(2, false);
        this.label = _is.readString(3, false);
    }
}
