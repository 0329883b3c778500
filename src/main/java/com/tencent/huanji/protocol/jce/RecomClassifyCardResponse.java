/*
 * Carries a result code and a list of classification cards as a JCE struct. writeTo encodes the
 * two fields under tags 0 and 1, and readFrom decodes them, treating both tags as required. The
 * static defaultCardList is shared by every instance and serves readFrom only as a prototype that
 * tells the decoder what element type the list holds. equals compares the two fields, and display
 * and displaySimple render them as text.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RecomClassifyCardResponse extends JceStruct implements Cloneable {

    /**
     * Holds one empty card so the list reader can see the element type. It is never written out
     * and needs its single element to stay in place.
     */
    static ArrayList<RecomClassifyCard> defaultCardList;
    public int retCode;
    public ArrayList<RecomClassifyCard> cardList;

    static {
        defaultCardList = new ArrayList<RecomClassifyCard>();
        RecomClassifyCard _recomClassifyCard = new RecomClassifyCard();
        defaultCardList.add(_recomClassifyCard);
    }

    public RecomClassifyCardResponse() {
        this.retCode = 0;
        this.cardList = null;
    }

    /**
     * Compares retCode and cardList only.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof RecomClassifyCardResponse)) {
            return false;
        } else {
            RecomClassifyCardResponse _recomClassifyCardResponse = (RecomClassifyCardResponse) obj;
            return (JceUtil.equals(retCode, _recomClassifyCardResponse.retCode)) && (JceUtil.equals(cardList, _recomClassifyCardResponse.cardList));
        }
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public final void writeTo(JceOutputStream _os) {
        _os.write(retCode, 0);
        _os.write(cardList, 1);
    }

    public final void readFrom(JceInputStream _is) {
        // Both tags are required, so a stream that lacks tag 0 or tag 1 stops decoding instead of
        // leaving the defaults in place.
        retCode = _is.read(retCode, 0, true);
        cardList = (ArrayList<RecomClassifyCard>) _is.read(defaultCardList, 1, true);
    }

    public final void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(retCode, "ret");
        _ds.display(cardList, "cardList");
    }

    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Passing true puts a separator after retCode. The last field passes false so no separator
        // trails the line.
        _ds.displaySimple(retCode, true);
        _ds.displaySimple(cardList, false);
    }
}
