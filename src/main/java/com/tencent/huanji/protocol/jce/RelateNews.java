/*
 * Groups a title, a summary and an image URL with a list of news entries and three small numeric
 * fields, encoded as JCE tags 0 to 6. writeTo omits null strings and a null newsList. readFrom
 * reads each tag as optional, so a partial payload does not abort decoding.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RelateNews extends JceStruct {

    /**
     * Holds one empty NewsInfo so the list decoder in readFrom knows the element type. It is
     * shared across instances and never serialized.
     */
    static ArrayList<NewsInfo> defaultNewsList;

    public String title;
    public String summary;
    public String imageUrl;
    public ArrayList<NewsInfo> newsList;
    public byte styleType;
    public byte flag;
    public int position;

    static {
        defaultNewsList = new ArrayList<NewsInfo>();
        NewsInfo _newsInfo = new NewsInfo();
        defaultNewsList.add(_newsInfo);
    }

    public RelateNews() {
        this.title = "";
        this.summary = "";
        this.imageUrl = "";
        this.newsList = null;
        this.styleType = 0;
        this.flag = 0;
        this.position = 0;
    }

    public final void writeTo(JceOutputStream _os) {
        if (this.title != null) {
            _os.write(this.title, 0);
        }
        if (this.summary != null) {
            _os.write(this.summary, 1);
        }
        if (this.imageUrl != null) {
            _os.write(this.imageUrl, 2);
        }
        if (this.newsList != null) {
            _os.write(this.newsList, 3);
        }
        _os.write(this.styleType, 4);
        _os.write(this.flag, 5);
        _os.write(this.position, 6);
    }

    public final void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, false);
        this.summary = _is.readString(1, false);
        this.imageUrl = _is.readString(2, false);
        this.newsList = (ArrayList<NewsInfo>) _is.read(defaultNewsList, 3, false);
        // The current value is passed in as the default, so a missing tag keeps it. For example,
        // position stays 0 on a fresh instance when tag 6 is absent.
        this.styleType = _is.read(this.styleType, 4, false);
        this.flag = _is.read(this.flag, 5, false);
        this.position = _is.read(this.position, 6, false);
    }
}
