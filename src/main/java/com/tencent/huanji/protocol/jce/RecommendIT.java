/*
 * Holds a name, a URL and a sort order as a JCE struct on tags 0 to 2. Every tag is optional on
 * read, and null strings are left out on write.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RecommendIT extends JceStruct {

    public String name;
    public String url;
    public int sortOrder;

    public RecommendIT() {
        this.name = "";
        this.url = "";
        // -1 is the starting sort order, and readFrom keeps it when tag 2 is absent.
        this.sortOrder = -1;
    }

    public final void writeTo(JceOutputStream _os) {
        if (this.name != null) {
            _os.write(this.name, 0);
        }
        if (this.url != null) {
            _os.write(this.url, 1);
        }
        _os.write(this.sortOrder, 2);
    }

    public final void readFrom(JceInputStream _is) {
        this.name = _is.readString(0, false);
        this.url = _is.readString(1, false);
        this.sortOrder = _is.read(this.sortOrder, 2, false);
    }
}
