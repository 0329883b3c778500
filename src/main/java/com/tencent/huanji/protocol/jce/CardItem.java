package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CardItem extends JceStruct {

    /**
     * Each cache is a decoding template and never a field value. Each list cache holds one element
     * so the reader knows the element type, for instance CardItemTag for tag 35.
     */
    static SimpleAppInfo cache_appInfo;
    static ActionUrl cache_actionUrl;
    static byte[] cache_thumbnail;
    static ArrayList<SnapshotsPic> cache_snapshots;
    static RelatedInfo cache_relatedInfo;
    static ListRecommend cache_recommend;
    static RelateNews cache_relateNews;
    static ArrayList<SearchExplicitContent> cache_explicitContents;
    static SearchLiBaoContent cache_liBaoContent;
    static ActionUrl cache_moreAction;
    static ArrayList<CommentTagInfo> cache_commentTags;
    static ArrayList<CardItemTag> cache_cardTags;

    static {
        cache_appInfo = new SimpleAppInfo();
        cache_actionUrl = new ActionUrl();
        // The one-byte array only marks tag 8 as a byte array for the reader.
        cache_thumbnail = (new byte[]{0});
        cache_snapshots = new ArrayList<SnapshotsPic>();
        cache_snapshots.add(new SnapshotsPic());
        cache_relatedInfo = new RelatedInfo();
        cache_recommend = new ListRecommend();
        cache_relateNews = new RelateNews();
        cache_explicitContents = new ArrayList<SearchExplicitContent>();
        cache_explicitContents.add(new SearchExplicitContent());
        cache_liBaoContent = new SearchLiBaoContent();
        cache_moreAction = new ActionUrl();
        cache_commentTags = new ArrayList<CommentTagInfo>();
        cache_commentTags.add(new CommentTagInfo());
        cache_cardTags = new ArrayList<CardItemTag>();
        cache_cardTags.add(new CardItemTag());
    }

    /**
     * Tag 0, and the one field readFrom insists on.
     */
    public byte cardType = 0;

    public String cardTitle = "";

    public String subtitle = "";

    public String iconUrl = "";

    public String bannerUrl = "";

    public SimpleAppInfo appInfo = null;

    public ActionUrl actionUrl = null;

    public byte[] thumbnail = null;

    public int sortOrder = 0;

    public String summary = "";

    public ArrayList<SnapshotsPic> snapshots = null;

    public int width = 0;

    public int height = 0;

    public String author = "";

    public String source = "";

    public RelatedInfo relatedInfo = null;

    public byte flag = 0;

    public ListRecommend recommend = null;

    public int rank = 0;

    public String relatedTitle = "";

    public RelateNews relateNews = null;

    public long timestamp = 0L;

    public int count = 0;

    public ArrayList<SearchExplicitContent> explicitContents = null;

    public String extra = "";

    public SearchLiBaoContent liBaoContent = null;

    public String linkText = "";

    /**
     * moreAction shares the ActionUrl type with actionUrl, but it has its own template and tag: 28
     * rather than 6.
     */
    public ActionUrl moreAction = null;

    public ArrayList<CommentTagInfo> commentTags = null;

    public String headline = "";

    public String subhead = "";

    public String footer = "";

    public int level = 0;

    public int score = 0;

    public ArrayList<CardItemTag> cardTags = null;

    public String footnote = "";

    public long startTime = 0L;

    /**
     * The only double field, at tag 38, set between the two long times at tags 37 and 39.
     */
    public double ratio = 0.0;

    public long endTime = 0L;

    public CardItem() {
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        // cardType is written unconditionally because the reader requires tag 0.
        jceoutputstream.write(cardType, 0);
        if (cardTitle != null) {
            jceoutputstream.write(cardTitle, 1);
        }
        if (subtitle != null) {
            jceoutputstream.write(subtitle, 2);
        }
        if (iconUrl != null) {
            jceoutputstream.write(iconUrl, 3);
        }
        if (bannerUrl != null) {
            jceoutputstream.write(bannerUrl, 4);
        }
        if (appInfo != null) {
            jceoutputstream.write(appInfo, 5);
        }
        if (actionUrl != null) {
            jceoutputstream.write(actionUrl, 6);
        }
        // No field uses tag 7. thumbnail goes to tag 8 straight after actionUrl at tag 6, and
        // readFrom also reads 8. A new field must take a tag both methods agree on.
        if (thumbnail != null) {
            jceoutputstream.write(thumbnail, 8);
        }
        // Primitives carry no null check, so this writer always emits them, even when they are 0.
        jceoutputstream.write(sortOrder, 9);
        if (summary != null) {
            jceoutputstream.write(summary, 10);
        }
        if (snapshots != null) {
            jceoutputstream.write(snapshots, 11);
        }
        jceoutputstream.write(width, 12);
        jceoutputstream.write(height, 13);
        if (author != null) {
            jceoutputstream.write(author, 14);
        }
        if (source != null) {
            jceoutputstream.write(source, 15);
        }
        if (relatedInfo != null) {
            jceoutputstream.write(relatedInfo, 16);
        }
        // flag is a byte, so it is written with the byte overload at tag 17.
        jceoutputstream.write(flag, 17);
        if (recommend != null) {
            jceoutputstream.write(recommend, 18);
        }
        jceoutputstream.write(rank, 19);
        if (relatedTitle != null) {
            jceoutputstream.write(relatedTitle, 20);
        }
        if (relateNews != null) {
            jceoutputstream.write(relateNews, 21);
        }
        jceoutputstream.write(timestamp, 22);
        jceoutputstream.write(count, 23);
        // A null list is left out entirely. An empty but non-null list is still written.
        if (explicitContents != null) {
            jceoutputstream.write(explicitContents, 24);
        }
        if (extra != null) {
            jceoutputstream.write(extra, 25);
        }
        if (liBaoContent != null) {
            jceoutputstream.write(liBaoContent, 26);
        }
        if (linkText != null) {
            jceoutputstream.write(linkText, 27);
        }
        if (moreAction != null) {
            jceoutputstream.write(moreAction, 28);
        }
        if (commentTags != null) {
            jceoutputstream.write(commentTags, 29);
        }
        if (headline != null) {
            jceoutputstream.write(headline, 30);
        }
        if (subhead != null) {
            jceoutputstream.write(subhead, 31);
        }
        if (footer != null) {
            jceoutputstream.write(footer, 32);
        }
        jceoutputstream.write(level, 33);
        jceoutputstream.write(score, 34);
        if (cardTags != null) {
            jceoutputstream.write(cardTags, 35);
        }
        if (footnote != null) {
            jceoutputstream.write(footnote, 36);
        }
        jceoutputstream.write(startTime, 37);
        jceoutputstream.write(ratio, 38);
        // endTime at tag 39 is the highest tag and the last one written, matching the final read.
        jceoutputstream.write(endTime, 39);
    }

    public void readFrom(JceInputStream jceinputstream) {
        // If tag 0 is missing, readFrom fails here, before any other field is touched.
        cardType = jceinputstream.read(cardType, 0, true);
        // An optional string absent from the stream comes back null, replacing the "" initialiser.
        cardTitle = jceinputstream.readString(1, false);
        subtitle = jceinputstream.readString(2, false);
        iconUrl = jceinputstream.readString(3, false);
        bannerUrl = jceinputstream.readString(4, false);
        // A missing struct tag leaves appInfo null. cache_appInfo only names the struct type to
        // decode.
        appInfo = (SimpleAppInfo) jceinputstream.read(cache_appInfo, 5, false);
        actionUrl = (ActionUrl) jceinputstream.read(cache_actionUrl, 6, false);
        // Tag 8 is read here as well, in step with writeTo. Tag 7 is never read.
        thumbnail = (byte[]) jceinputstream.read(cache_thumbnail, 8, false);
        // An absent primitive tag keeps the field's current value, 0 on a new card.
        sortOrder = jceinputstream.read(sortOrder, 9, false);
        summary = jceinputstream.readString(10, false);
        // The element type comes from the single SnapshotsPic in cache_snapshots. An absent tag 11
        // gives null, not an empty list.
        snapshots = (ArrayList<SnapshotsPic>) jceinputstream.read(cache_snapshots, 11, false);
        width = jceinputstream.read(width, 12, false);
        height = jceinputstream.read(height, 13, false);
        author = jceinputstream.readString(14, false);
        source = jceinputstream.readString(15, false);
        relatedInfo = (RelatedInfo) jceinputstream.read(cache_relatedInfo, 16, false);
        flag = jceinputstream.read(flag, 17, false);
        recommend = (ListRecommend) jceinputstream.read(cache_recommend, 18, false);
        rank = jceinputstream.read(rank, 19, false);
        relatedTitle = jceinputstream.readString(20, false);
        relateNews = (RelateNews) jceinputstream.read(cache_relateNews, 21, false);
        timestamp = jceinputstream.read(timestamp, 22, false);
        count = jceinputstream.read(count, 23, false);
        explicitContents = (ArrayList<SearchExplicitContent>) jceinputstream.read(cache_explicitContents, 24, false);
        extra = jceinputstream.readString(25, false);
        liBaoContent = (SearchLiBaoContent) jceinputstream.read(cache_liBaoContent, 26, false);
        linkText = jceinputstream.readString(27, false);
        // This reuses the ActionUrl struct type at tag 28 through its own template, independent of
        // actionUrl at tag 6.
        moreAction = (ActionUrl) jceinputstream.read(cache_moreAction, 28, false);
        commentTags = (ArrayList<CommentTagInfo>) jceinputstream.read(cache_commentTags, 29, false);
        headline = jceinputstream.readString(30, false);
        subhead = jceinputstream.readString(31, false);
        footer = jceinputstream.readString(32, false);
        level = jceinputstream.read(level, 33, false);
        score = jceinputstream.read(score, 34, false);
        // CardItemTag elements are decoded at tag 35 through the one-element cache list.
        cardTags = (ArrayList<CardItemTag>) jceinputstream.read(cache_cardTags, 35, false);
        footnote = jceinputstream.readString(36, false);
        startTime = jceinputstream.read(startTime, 37, false);
        // ratio is read with the double overload. If tag 38 is absent, it keeps its current value,
        // 0.0 on a new card.
        ratio = jceinputstream.read(ratio, 38, false);
        endTime = jceinputstream.read(endTime, 39, false);
    }
}
