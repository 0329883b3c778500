/*
 * Defines the wire form of one contact record for JCE encoding. It holds two int counters, one
 * name struct, fourteen typed lists of contact details, and two account strings, which together
 * occupy tags 0 through 18. writeTo and readFrom walk those tags in the same ascending order.
 * Every field is read as optional, so a partial record still decodes. The static prototypes are
 * built once in the class initializer and shared by every instance. readFrom depends on them to
 * learn the element types of the lists and the type of the name struct.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ContactsItem extends JceStruct implements Cloneable
{
    /**
     * Decode prototype for the tag-2 name struct. It is shared class-wide and only passed to the
     * reader, never returned as a field value.
     */
    static StructuredNameInfo defaultNameInfo = new StructuredNameInfo();
    /**
     * The prototype lists built in the static block each contain exactly one empty element. JCE
     * reads the element type from that element when decoding the matching tag. This list is
     * created here, and the other thirteen are created in the static block.
     */
    static ArrayList<PhoneInfo> defaultPhoneInfoList = new ArrayList<PhoneInfo>();
    static ArrayList<EmailInfo> defaultEmailInfoList;
    static ArrayList<EventInfo> defaultEventInfoList;
    static ArrayList<GroupMembershipInfo> defaultGroupMembershipInfoList;
    static ArrayList<ImInfo> defaultImInfoList;
    static ArrayList<NicknameInfo> defaultNicknameInfoList;
    static ArrayList<NoteInfo> defaultNoteInfoList;
    static ArrayList<OrganizationInfo> defaultOrganizationInfoList;
    static ArrayList<PhotoInfo> defaultPhotoInfoList;
    static ArrayList<RelationInfo> defaultRelationInfoList;
    static ArrayList<SipAddressInfo> defaultSipAddressInfoList;
    static ArrayList<StructuredPostalInfo> defaultStructuredPostalInfoList;
    static ArrayList<WebsiteInfo> defaultWebsiteInfoList;
    static ArrayList<IdentityInfo> defaultIdentityInfoList;
    /**
     * contactId (tag 0) and dataVersion (tag 1) are always written. On read, an absent tag keeps
     * the value they already hold, which is 0 for a new object.
     */
    public int contactId = 0;
    public int dataVersion = 0;
    /**
     * nameInfo and all list fields start as null. writeTo omits a null field, and readFrom may
     * store null again when its tag is absent, so callers must null-check before iterating.
     */
    public StructuredNameInfo nameInfo = null;
    public ArrayList<PhoneInfo> phoneInfoList = null;
    public ArrayList<EmailInfo> emailInfoList = null;
    public ArrayList<EventInfo> eventInfoList = null;
    public ArrayList<GroupMembershipInfo> groupMembershipInfoList = null;
    public ArrayList<ImInfo> imInfoList = null;
    public ArrayList<NicknameInfo> nicknameInfoList = null;
    public ArrayList<NoteInfo> noteInfoList = null;
    public ArrayList<OrganizationInfo> organizationInfoList = null;
    public ArrayList<PhotoInfo> photoInfoList = null;
    public ArrayList<RelationInfo> relationInfoList = null;
    public ArrayList<SipAddressInfo> sipAddressInfoList = null;
    public ArrayList<StructuredPostalInfo> structuredPostalInfoList = null;
    public ArrayList<WebsiteInfo> websiteInfoList = null;
    public ArrayList<IdentityInfo> identityInfoList = null;
    /**
     * accountName and accountType start as "". A decoded record can still carry null here, because
     * readString has no fallback argument.
     */
    public String accountName = "";
    public String accountType = "";

    /**
     * Fills each list prototype with a single default-constructed element. Without that element
     * the reader would have no element type to decode a list tag into.
     */
    static
    {
        PhoneInfo localPhoneInfo = new PhoneInfo();
        defaultPhoneInfoList.add(localPhoneInfo);
        defaultEmailInfoList = new ArrayList();
        EmailInfo localEmailInfo = new EmailInfo();
        defaultEmailInfoList.add(localEmailInfo);
        defaultEventInfoList = new ArrayList();
        EventInfo localEventInfo = new EventInfo();
        defaultEventInfoList.add(localEventInfo);
        defaultGroupMembershipInfoList = new ArrayList();
        GroupMembershipInfo localGroupMembershipInfo = new GroupMembershipInfo();
        defaultGroupMembershipInfoList.add(localGroupMembershipInfo);
        defaultImInfoList = new ArrayList();
        ImInfo localImInfo = new ImInfo();
        defaultImInfoList.add(localImInfo);
        defaultNicknameInfoList = new ArrayList();
        NicknameInfo localNicknameInfo = new NicknameInfo();
        defaultNicknameInfoList.add(localNicknameInfo);
        defaultNoteInfoList = new ArrayList();
        NoteInfo localNoteInfo = new NoteInfo();
        defaultNoteInfoList.add(localNoteInfo);
        defaultOrganizationInfoList = new ArrayList();
        OrganizationInfo localOrganizationInfo = new OrganizationInfo();
        defaultOrganizationInfoList.add(localOrganizationInfo);
        defaultPhotoInfoList = new ArrayList();
        PhotoInfo localPhotoInfo = new PhotoInfo();
        defaultPhotoInfoList.add(localPhotoInfo);
        defaultRelationInfoList = new ArrayList();
        RelationInfo localRelationInfo = new RelationInfo();
        defaultRelationInfoList.add(localRelationInfo);
        defaultSipAddressInfoList = new ArrayList();
        SipAddressInfo localSipAddressInfo = new SipAddressInfo();
        defaultSipAddressInfoList.add(localSipAddressInfo);
        defaultStructuredPostalInfoList = new ArrayList();
        StructuredPostalInfo localStructuredPostalInfo = new StructuredPostalInfo();
        defaultStructuredPostalInfoList.add(localStructuredPostalInfo);
        defaultWebsiteInfoList = new ArrayList();
        WebsiteInfo localWebsiteInfo = new WebsiteInfo();
        defaultWebsiteInfoList.add(localWebsiteInfo);
        defaultIdentityInfoList = new ArrayList();
        IdentityInfo localIdentityInfo = new IdentityInfo();
        defaultIdentityInfoList.add(localIdentityInfo);
    }

    /**
     * Returns true only when obj is a ContactsItem and all 19 fields match pairwise under
     * JceUtil.equals. For example, two records that differ only in accountType compare unequal.
     */
    public boolean equals(Object obj)
    {
        boolean bool = false;
        if (obj instanceof ContactsItem)
        {
            ContactsItem other = (ContactsItem)obj;
            if ((JceUtil.equals(this.contactId, other.contactId)) && (JceUtil.equals(this.dataVersion, other.dataVersion)) && (JceUtil.equals(this.nameInfo, other.nameInfo)) && (JceUtil.equals(this.phoneInfoList, other.phoneInfoList)) && (JceUtil.equals(this.emailInfoList, other.emailInfoList)) && (JceUtil.equals(this.eventInfoList, other.eventInfoList)) && (JceUtil.equals(this.groupMembershipInfoList, other.groupMembershipInfoList)) && (JceUtil.equals(this.imInfoList, other.imInfoList)) && (JceUtil.equals(this.nicknameInfoList, other.nicknameInfoList)) && (JceUtil.equals(this.noteInfoList, other.noteInfoList)) && (JceUtil.equals(this.organizationInfoList, other.organizationInfoList)) && (JceUtil.equals(this.photoInfoList, other.photoInfoList)) && (JceUtil.equals(this.relationInfoList, other.relationInfoList)) && (JceUtil.equals(this.sipAddressInfoList, other.sipAddressInfoList)) && (JceUtil.equals(this.structuredPostalInfoList, other.structuredPostalInfoList)) && (JceUtil.equals(this.websiteInfoList, other.websiteInfoList)) && (JceUtil.equals(this.identityInfoList, other.identityInfoList)) && (JceUtil.equals(this.accountName, other.accountName)) && (JceUtil.equals(this.accountType, other.accountType)))
                bool = true;
        }
        return bool;
    }

    /**
     * Throws and catches its own exception on every call, printing a stack trace and then
     * returning 0. Every instance therefore hashes to 0, whatever equals says.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        return 0;
    }

    /**
     * super.clone gives a shallow field copy, so the clone shares the same list and struct objects
     * as the original. If CloneNotSupportedException is raised, the assert fires when assertions
     * are enabled; otherwise the method returns null.
     */
    public Object clone()
    {
        Object copy = null;
        try
        {
            copy = super.clone();
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            assert (false);
        }
        return copy;
    }

    /**
     * Writes fields in ascending tag order. A reader built from readFrom must use the same tag
     * numbers, or the fields will decode into the wrong slots.
     */
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.write(this.contactId, 0);
        jceOutputStream.write(this.dataVersion, 1);
        // References are written only when they are non-null. A null field is simply absent on the
        // wire and later decodes as absent.
        if (this.nameInfo != null)
            jceOutputStream.write(this.nameInfo, 2);
        if (this.phoneInfoList != null)
            jceOutputStream.write(this.phoneInfoList, 3);
        if (this.emailInfoList != null)
            jceOutputStream.write(this.emailInfoList, 4);
        if (this.eventInfoList != null)
            jceOutputStream.write(this.eventInfoList, 5);
        if (this.groupMembershipInfoList != null)
            jceOutputStream.write(this.groupMembershipInfoList, 6);
        if (this.imInfoList != null)
            jceOutputStream.write(this.imInfoList, 7);
        if (this.nicknameInfoList != null)
            jceOutputStream.write(this.nicknameInfoList, 8);
        if (this.noteInfoList != null)
            jceOutputStream.write(this.noteInfoList, 9);
        if (this.organizationInfoList != null)
            jceOutputStream.write(this.organizationInfoList, 10);
        if (this.photoInfoList != null)
            jceOutputStream.write(this.photoInfoList, 11);
        if (this.relationInfoList != null)
            jceOutputStream.write(this.relationInfoList, 12);
        if (this.sipAddressInfoList != null)
            jceOutputStream.write(this.sipAddressInfoList, 13);
        if (this.structuredPostalInfoList != null)
            jceOutputStream.write(this.structuredPostalInfoList, 14);
        if (this.websiteInfoList != null)
            jceOutputStream.write(this.websiteInfoList, 15);
        if (this.identityInfoList != null)
            jceOutputStream.write(this.identityInfoList, 16);
        // A null account string is skipped rather than written. This pairs with readString
        // returning null for a missing tag.
        if (this.accountName != null)
            jceOutputStream.write(this.accountName, 17);
        if (this.accountType != null)
            jceOutputStream.write(this.accountType, 18);
    }

    /**
     * Every read passes false as the required flag, so a stream missing any tag still decodes. The
     * missing fields are left at their fallback value or null.
     */
    public void readFrom(JceInputStream jceInputStream)
    {
        // The current field value is passed as the fallback. With a stream lacking tag 0,
        // contactId stays 0 on a fresh object.
        this.contactId = jceInputStream.read(this.contactId, 0, false);
        this.dataVersion = jceInputStream.read(this.dataVersion, 1, false);
        // The shared prototype only tells the reader which struct type sits at tag 2. The decoded
        // result is stored, not the prototype itself.
        this.nameInfo = ((StructuredNameInfo)jceInputStream.read(defaultNameInfo, 2, false));
        // Each list read hands over its one-element prototype so the reader knows the element
        // class. The raw ArrayList cast relies on that prototype matching the field's declared
        // element type.
        this.phoneInfoList = ((ArrayList)jceInputStream.read(defaultPhoneInfoList, 3, false));
        this.emailInfoList = ((ArrayList)jceInputStream.read(defaultEmailInfoList, 4, false));
        this.eventInfoList = ((ArrayList)jceInputStream.read(defaultEventInfoList, 5, false));
        this.groupMembershipInfoList = ((ArrayList)jceInputStream.read(defaultGroupMembershipInfoList, 6, false));
        this.imInfoList = ((ArrayList)jceInputStream.read(defaultImInfoList, 7, false));
        this.nicknameInfoList = ((ArrayList)jceInputStream.read(defaultNicknameInfoList, 8, false));
        this.noteInfoList = ((ArrayList)jceInputStream.read(defaultNoteInfoList, 9, false));
        this.organizationInfoList = ((ArrayList)jceInputStream.read(defaultOrganizationInfoList, 10, false));
        this.photoInfoList = ((ArrayList)jceInputStream.read(defaultPhotoInfoList, 11, false));
        this.relationInfoList = ((ArrayList)jceInputStream.read(defaultRelationInfoList, 12, false));
        this.sipAddressInfoList = ((ArrayList)jceInputStream.read(defaultSipAddressInfoList, 13, false));
        this.structuredPostalInfoList = ((ArrayList)jceInputStream.read(defaultStructuredPostalInfoList, 14, false));
        this.websiteInfoList = ((ArrayList)jceInputStream.read(defaultWebsiteInfoList, 15, false));
        this.identityInfoList = ((ArrayList)jceInputStream.read(defaultIdentityInfoList, 16, false));
        // readString has no fallback argument, so a missing tag 17 or 18 replaces the ""
        // initializer.
        this.accountName = jceInputStream.readString(17, false);
        this.accountType = jceInputStream.readString(18, false);
    }

    /**
     * Writes a labelled dump into builder at the given indent level. The labels such as contact_id
     * and vPhoneInfoList differ from the Java field names, so search output by these labels.
     */
    public void display(StringBuilder builder, int level)
    {
        JceDisplayer localJceDisplayer = new JceDisplayer(builder, level);
        localJceDisplayer.display(this.contactId, "contact_id");
        localJceDisplayer.display(this.dataVersion, "data_version");
        localJceDisplayer.display(this.nameInfo, "nameInfo");
        localJceDisplayer.display(this.phoneInfoList, "vPhoneInfoList");
        localJceDisplayer.display(this.emailInfoList, "vEmailInfoList");
        localJceDisplayer.display(this.eventInfoList, "vEventInfoList");
        localJceDisplayer.display(this.groupMembershipInfoList, "vGroupMembershipInfoList");
        localJceDisplayer.display(this.imInfoList, "vImInfoList");
        localJceDisplayer.display(this.nicknameInfoList, "vNicknameInfoList");
        localJceDisplayer.display(this.noteInfoList, "vNoteInfoList");
        localJceDisplayer.display(this.organizationInfoList, "vOrganizationInfoList");
        localJceDisplayer.display(this.photoInfoList, "vPhotoInfoList");
        localJceDisplayer.display(this.relationInfoList, "vRelationInfoList");
        localJceDisplayer.display(this.sipAddressInfoList, "vSipAddressInfoList");
        localJceDisplayer.display(this.structuredPostalInfoList, "vStructuredPostalInfoList");
        localJceDisplayer.display(this.websiteInfoList, "vWebsiteInfoList");
        localJceDisplayer.display(this.identityInfoList, "vIdentityInfoList");
        localJceDisplayer.display(this.accountName, "accountName");
        localJceDisplayer.display(this.accountType, "accountType");
    }

    /**
     * Compact dump with no labels, in the same field order as the tags.
     */
    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer localJceDisplayer = new JceDisplayer(builder, level);
        localJceDisplayer.displaySimple(this.contactId, true);
        localJceDisplayer.displaySimple(this.dataVersion, true);
        localJceDisplayer.displaySimple(this.nameInfo, true);
        localJceDisplayer.displaySimple(this.phoneInfoList, true);
        localJceDisplayer.displaySimple(this.emailInfoList, true);
        localJceDisplayer.displaySimple(this.eventInfoList, true);
        localJceDisplayer.displaySimple(this.groupMembershipInfoList, true);
        localJceDisplayer.displaySimple(this.imInfoList, true);
        localJceDisplayer.displaySimple(this.nicknameInfoList, true);
        localJceDisplayer.displaySimple(this.noteInfoList, true);
        localJceDisplayer.displaySimple(this.organizationInfoList, true);
        localJceDisplayer.displaySimple(this.photoInfoList, true);
        localJceDisplayer.displaySimple(this.relationInfoList, true);
        localJceDisplayer.displaySimple(this.sipAddressInfoList, true);
        localJceDisplayer.displaySimple(this.structuredPostalInfoList, true);
        localJceDisplayer.displaySimple(this.websiteInfoList, true);
        localJceDisplayer.displaySimple(this.identityInfoList, true);
        localJceDisplayer.displaySimple(this.accountName, true);
        // The last field passes false so no separator follows it; every earlier field passes true.
        localJceDisplayer.displaySimple(this.accountType, false);
    }
}
