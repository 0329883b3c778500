/*
 * Wraps a required AppDetail at tag 0 with optional comment data, update info and an activity on
 * tags 1 to 10. Nested structs decode through class-level prototypes, and the null-guarded fields
 * are dropped from the output when null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppDetailWithComment extends JceStruct {
    static AppDetail cache_appDetail = new AppDetail();
    static AppUpdateInfo cache_updateInfo = new AppUpdateInfo();
    static AppActivity cache_activity = new AppActivity();
    public AppDetail appDetail = null;
    public long commentId = 0;
    /**
     * hasComment and isAnonymous both default to true. An input missing tag 2 or 5 therefore
     * leaves them true on a fresh instance, because the read returns the current value.
     */
    public boolean hasComment = true;
    public AppUpdateInfo updateInfo = null;
    public byte commentType = (byte) 0;
    public boolean isAnonymous = true;
    public String commentText = "";
    public int likeCount = 0;
    public String replyText = "";
    public String commentTime = "";
    public AppActivity activity = null;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Only tag 0 is required, so decoding fails without an AppDetail but tolerates any missing
        // comment fields.
        this.appDetail = (AppDetail) jceInputStream.read(cache_appDetail, 0, true);
        this.commentId = jceInputStream.read(this.commentId, 1, false);
        // Boolean reads follow the same rule as the numeric ones: the passed-in current value is
        // returned when the tag is absent.
        this.hasComment = jceInputStream.read(this.hasComment, 2, false);
        this.updateInfo = (AppUpdateInfo) jceInputStream.read(cache_updateInfo, 3, false);
        this.commentType = jceInputStream.read(this.commentType, 4, false);
        this.isAnonymous = jceInputStream.read(this.isAnonymous, 5, false);
        this.commentText = jceInputStream.readString(6, false);
        this.likeCount = jceInputStream.read(this.likeCount, 7, false);
        this.replyText = jceInputStream.readString(8, false);
        this.commentTime = jceInputStream.readString(9, false);
        this.activity = (AppActivity) jceInputStream.read(cache_activity, 10, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // appDetail is written without a null check to match its required read, and the primitive
        // and boolean tags 1, 2, 4, 5 and 7 are always emitted.
        jceOutputStream.write(this.appDetail, 0);
        jceOutputStream.write(this.commentId, 1);
        jceOutputStream.write(this.hasComment, 2);
        if (this.updateInfo != null) {
            jceOutputStream.write(this.updateInfo, 3);
        }
        jceOutputStream.write(this.commentType, 4);
        jceOutputStream.write(this.isAnonymous, 5);
        if (this.commentText != null) {
            jceOutputStream.write(this.commentText, 6);
        }
        jceOutputStream.write(this.likeCount, 7);
        if (this.replyText != null) {
            jceOutputStream.write(this.replyText, 8);
        }
        if (this.commentTime != null) {
            jceOutputStream.write(this.commentTime, 9);
        }
        if (this.activity != null) {
            jceOutputStream.write(this.activity, 10);
        }
    }
}
