/*
 * Reads, writes, deduplicates and merges entries of the Android contacts provider, and keeps one
 * serialized cache file under the app's files directory. queryContacts (reached through
 * loadContacts) builds RecodItem and ContactsItem records from the Contacts and Data tables, and
 * insertContacts turns such records back into batched provider inserts. Before inserting, it drops
 * records whose hashed name-and-numbers key matches one from buildContactKeys, using isDuplicate.
 * mergeDuplicates chains findDuplicateGroups, loadContacts, mergeItems, deleteRawContacts and
 * insertContacts, so each group of same-name contacts with nested numbers is replaced by one
 * combined contact. The columnNames list loaded at construction filters every insert value in
 * toContentValues, so it must be filled before an insert runs.
 */
package com.tencent.huanji.contact;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Contactables;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Identity;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.Relation;
import android.provider.ContactsContract.CommonDataKinds.SipAddress;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.contact.model.SimpleContactInfo;
import com.tencent.huanji.protocol.jce.ContactsItem;
import com.tencent.huanji.protocol.jce.EmailInfo;
import com.tencent.huanji.protocol.jce.EventInfo;
import com.tencent.huanji.protocol.jce.GroupMembershipInfo;
import com.tencent.huanji.protocol.jce.IdentityInfo;
import com.tencent.huanji.protocol.jce.ImInfo;
import com.tencent.huanji.protocol.jce.NicknameInfo;
import com.tencent.huanji.protocol.jce.NoteInfo;
import com.tencent.huanji.protocol.jce.OrganizationInfo;
import com.tencent.huanji.protocol.jce.PhoneInfo;
import com.tencent.huanji.protocol.jce.PhotoInfo;
import com.tencent.huanji.protocol.jce.RecodItem;
import com.tencent.huanji.protocol.jce.RelationInfo;
import com.tencent.huanji.protocol.jce.SipAddressInfo;
import com.tencent.huanji.protocol.jce.StructuredNameInfo;
import com.tencent.huanji.protocol.jce.StructuredPostalInfo;
import com.tencent.huanji.protocol.jce.WebsiteInfo;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.JceUtils;
import com.tencent.huanji.utils.HashUtils;
import com.tencent.huanji.utils.PermissionUtils;
import com.tencent.huanji.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Used as one shared instance: getInstance creates it on the first call and returns that same
 * object afterwards, so columnNames and context are shared by every caller.
 */
public class ContactCacheManager {
    /**
     * Set once by getInstance; it stays null until the first call.
     */
    private static ContactCacheManager instance = null;
    private MappingTable store = null;
    /**
     * Field names that serializeFields leaves out of its text, so these members never affect
     * whether two info objects count as equal during a merge.
     */
    private static HashSet<String> ignoredFieldNames = new HashSet<>();
    /**
     * Application context taken from AstApp in the constructor; it supplies the content resolver
     * for the insert, delete and count paths and the files directory for the cache path.
     */
    Context context = null;
    /**
     * Column names that the Data table reports, filled by loadColumnNames. toContentValues drops
     * any key missing from this list, so while it is empty every data row would be built with no
     * values.
     */
    private ArrayList<String> columnNames = new ArrayList<>();

    static {
        // Filled once when the class loads, before any instance can call serializeFields.
        ignoredFieldNames.add("$assertionsDisabled");
        ignoredFieldNames.add("$change");
    }

    /**
     * Lazy creation on first use; the constructor queries the contacts provider, so the first call
     * does provider I/O on the calling thread.
     */
    public static ContactCacheManager getInstance() {
        if (instance == null) {
            instance = new ContactCacheManager();
        }
        return instance;
    }

    /**
     * Takes the application object from AstApp, so that object must exist before the first
     * getInstance call. Column names are loaded here, so later inserts normally find the list
     * already filled.
     */
    private ContactCacheManager() {
        this.context = AstApp.getApp();
        this.store = new MappingTable();
		// A failed load leaves the list empty, and insertContacts retries it before building rows.
		loadColumnNames();
    }
	
	/**
     * 功  能：加载联系人表的列名
     */
	private void loadColumnNames() {
		long start = System.currentTimeMillis();
		
		// The field is created where it is declared, so this only matters if it was set to null.
		// The method appends to the list and does not clear it, which is why insertContacts calls
		// it only when the list is empty.
		if (this.columnNames == null) {
			this.columnNames = new ArrayList<>();
		}
		
		//query all columns from contact table
		Context ctx = AstApp.getApp();
		Cursor cr = null;
		try {
			// A null projection asks for every column, and the sort text carries LIMIT 0, so the
			// cursor holds no rows and only its column metadata is read. If the provider throws,
			// the cursor stays null and the list is left unchanged.
			cr = ctx.getContentResolver().query(Data.CONTENT_URI, null, null, null, Data._ID + " DESC " + " LIMIT 0");
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// With no cursor, columnNames keeps whatever it held, possibly nothing.
		if (cr != null) {
			int colCount = cr.getColumnCount();
			if (colCount > 0) {
				StringBuilder builder = new StringBuilder();

				for (int i = 0; i < colCount; i ++) {
					String colName = cr.getColumnName(i);
					
					// Blank names are skipped so they never reach the filter in toContentValues.
					if (!TextUtils.isEmpty(colName)) {
						builder.append(colName).append (" | ");
						this.columnNames.add(colName);
					}
				}
			}
			// Closed only on the path where the query returned a cursor; a null cursor needs no
			// close.
			cr.close();
		}
	}

	/**
	 * Counts raw contacts by fetching only their ids and reading the cursor's row count. It
	 * returns 0 when the provider gives no cursor; the finally block closes the cursor even if
	 * getCount throws.
	 */
	public int getRawContactCount() {
        Cursor cr = null;
        int ret = 0;
        try {
            // DELETED = 0 leaves out raw contacts the provider keeps flagged as deleted, so the
            // count matches what queryRawContactMap reads.
            cr = context.getContentResolver().query(RawContacts.CONTENT_URI, new String[]{RawContacts._ID}, RawContacts.DELETED + " = " + 0, null, RawContacts._ID);
            if (cr != null) {
                ret = cr.getCount();
            }
        } finally {
            if (cr != null) {
                cr.close();
            }
        }
        return ret;
    }

    /**
     * 功  能：导出联系人，specifyContactIds为null时导出全部联系人
     * @param specifyContactIds contactId的列表
     * @return 返回联系人列表
     */
    public ArrayList<RecodItem> loadContacts(ArrayList<Integer> specifyContactIds) {
        // Delegates to queryContacts. A null list loads every contact. A non-null empty list makes
        // the Contacts query unfiltered, but every id then fails the membership check there, so
        // the result is empty. Only contacts with at least one phone number come back.
        return queryContacts(specifyContactIds);
    }

    /**
     * 功    能：从系统通讯录数据库中查询指定联系人列表的所有联系人实体
     * @param specifyContactIds contactId的列表
     * @return 返回查询到的联系人实体列表，如果无，则返回一个空List
     */
    private ArrayList<RecodItem> queryContacts(ArrayList<Integer> specifyContactIds) {
        long start = System.currentTimeMillis();

        ArrayList<RecodItem> contactList = new ArrayList<>();

        // LinkedHashMap keeps the order in which contact ids came back from the Contacts table,
        // and that becomes the order of the returned list.
        HashMap<Integer, RecodItem> contactMap = new LinkedHashMap<>();

        // The first query reads only contact ids. With a non-empty id list the selection becomes
        // an IN clause, e.g. [3, 7] gives "_id in (3,7)". With a null or empty list there is no
        // selection and every contact is read.
        ContentResolver resolver = AstApp.getApp().getContentResolver();

        //1、构建contactId->RecordItem的映射关系
        Cursor cursor = resolver.query(Uri.parse("content://com.android.contacts/contacts"),
                new String[]{Contactables._ID}, (specifyContactIds == null || specifyContactIds.size() <= 0) ? null : (Contactables._ID + " in (" + TextUtils.join(",", specifyContactIds) + ")"), null, null);
        // moveToFirst returns false on an empty cursor, so the do-while body never runs for zero
        // contacts.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int contactId = cursor.getInt(cursor.getColumnIndex(Contactables._ID));

                // Ids of 0 or less are skipped. With a non-null list the id must also be in it,
                // which repeats the IN filter and also turns an empty list into an empty result.
                if (contactId > 0 && (specifyContactIds == null || specifyContactIds.contains(contactId))) {
                    RecodItem item = new RecodItem();
                    item.operate = 0;
                    item.contact = new ContactsItem();
                    item.contact.contactId = contactId;

                    // Each contact starts as an empty shell; all its fields come from the Data
                    // scan below.
                    contactMap.put(item.contact.contactId, item);
                }
            } while (cursor.moveToNext());
        }

        // The id cursor is closed outside a finally block, so it is closed only when the loop ends
        // without a throw.
        if (cursor != null) {
            cursor.close();
        }

        // The Data query has no selection, so it reads every data row of every contact, and the
        // map lookup below drops rows for contacts that were not requested. The version, account
        // and group source id columns are requested by their raw names.
        Cursor contactsCs = resolver.query(Data.CONTENT_URI, new String[]{
                Data.CONTACT_ID, Data.DISPLAY_NAME, Data.MIMETYPE, "version", "account_name", "account_type",
                Data.DATA1, Data.DATA2, Data.DATA3, Data.DATA4, Data.DATA5, Data.DATA6, Data.DATA7, Data.DATA8, Data.DATA9, Data.DATA10, Data.DATA11, Data.DATA12, Data.DATA13, Data.DATA14, Data.DATA15, "group_sourceid", Data.DATA10

        }, null, null, null);

        try {
        // The try/finally that encloses this scan closes the data cursor even if a getter throws
        // partway through.
        if (contactsCs != null && contactsCs.moveToFirst()) {
            do {
                //1、根据mimeType来填充不同的信息
                String mimeType = null;
                // A throw while reading the mimetype is printed and leaves it null, so the row is
                // skipped by the check below.
                try {
                    mimeType = contactsCs.getString(contactsCs.getColumnIndex(Data.MIMETYPE));
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                //某些情况下，出现空的mimeType，跳过
                if (TextUtils.isEmpty(mimeType)) {
                    // continue inside a do-while jumps to the moveToNext test, so the scan goes on
                    // with the next row and does not end.
                    continue;
                }

                // Rows whose contact id has no entry in the map, such as contacts left out by the
                // id filter, yield a null item and are ignored.
                int contactId = contactsCs.getInt(contactsCs.getColumnIndex(Data.CONTACT_ID));

                RecodItem item = contactMap.get(contactId);
                if (item != null && item.contact != null) {

                    {
                        // Every matching row overwrites these three fields, so a contact's version
                        // and account come from whichever of its data rows is read last.
                        item.contact.dataVersion = contactsCs.getInt(contactsCs.getColumnIndex("version"));
                        item.contact.accountName = contactsCs.getString(contactsCs.getColumnIndex("account_name"));
                        item.contact.accountType = contactsCs.getString(contactsCs.getColumnIndex("account_type"));
                    }

                    // A later name row for the same contact replaces an earlier one, so only one
                    // structured name is kept per contact. DATA1 to DATA9 map to display, given,
                    // family, prefix, middle, suffix and the three phonetic parts.
                    if (StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        //2、姓名信息
                        String displayName = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA1));

                        //StructuredName
                        String givenName = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA2));
                        String familyName = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA3));
                        String prefix = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA4));
                        String middleName = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA5));
                        String suffix = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA6));
                        String phoneticGivenName = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA7));
                        String phoneticMiddleName = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA8));
                        String phoneticFamilyName = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA9));


                        // The constructor takes the nine parts in the order they were read,
                        // display name first.
                        StructuredNameInfo nameInfo = new StructuredNameInfo(displayName,
                                givenName, familyName, prefix, middleName, suffix, phoneticGivenName, phoneticMiddleName, phoneticFamilyName);

                        item.contact.nameInfo = nameInfo;

                    } else if (Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        //3、电话信息
                        if (item.contact.phoneInfoList == null) {
                            item.contact.phoneInfoList = new ArrayList<>();
                        }
                        // Runs of space characters are removed, e.g. "555 123 4567" becomes
                        // "5551234567". Dashes and brackets stay. queryRawContactMap strips
                        // numbers the same way, so keys built on both paths agree.
                        String phoneNums = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA1));
                        if (!TextUtils.isEmpty(phoneNums)) {
                            phoneNums = phoneNums.replaceAll(" +", "");
                        }

                        // A number that is empty after stripping is not stored. The list has
                        // already been created, so a contact whose numbers are all blank ends with
                        // an empty list and is dropped at the end.
                        if (!TextUtils.isEmpty(phoneNums)) {
                            //Phone
                            int type = contactsCs.getInt(contactsCs.getColumnIndex(Data.DATA2));
                            String label = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA3));

                            PhoneInfo phoneInfo = new PhoneInfo(phoneNums, type, label);

                            item.contact.phoneInfoList.add(phoneInfo);
                        }
                    } else if (Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        //4、邮件信息
                        if (item.contact.emailInfoList == null) {
                            item.contact.emailInfoList = new ArrayList<>();
                        }
                        // Unlike phones, an email row is stored even when its address is null or
                        // empty.
                        String email = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA1));

                        //email
                        int type = contactsCs.getInt(contactsCs.getColumnIndex(Data.DATA2));
                        String label = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA3));

                        EmailInfo emailInfo = new EmailInfo(email, type, label);

                        item.contact.emailInfoList.add(emailInfo);

                    } else if (StructuredPostal.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        //5、邮政地址信息
                        if (item.contact.structuredPostalInfoList == null) {
                            item.contact.structuredPostalInfoList = new ArrayList<>();
                        }
                        // DATA1 is the formatted address and DATA2 to DATA10 hold type, label,
                        // street, PO box, neighborhood, city, region, postcode and country, in the
                        // same order the StructuredPostalInfo constructor takes them.
                        String fullAddress = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA1));

                        ///StructuredPostal
                        int type = contactsCs.getInt(contactsCs.getColumnIndex(Data.DATA2));
                        String label = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA3));
                        String street = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA4));
                        String poBox = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA5));
                        String neiBourHood = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA6));
                        String city = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA7));
                        String region = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA8));
                        String postalCode = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA9));
                        String country = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA10));

                        StructuredPostalInfo postalInfo = new StructuredPostalInfo(fullAddress, type,
                                label, street, poBox,
                                neiBourHood, city, region, postalCode, country);

                        item.contact.structuredPostalInfoList.add(postalInfo);
                    } else if (CommonDataKinds.Event.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        //6、生日信息
                        if (item.contact.eventInfoList == null) {
                            item.contact.eventInfoList = new ArrayList<>();
                        }
                        // DATA1 holds the event date as the text the provider stores; it is copied
                        // without parsing.
                        String eventAndBirthday = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA1));

                        //event
                        int type = contactsCs.getInt(contactsCs.getColumnIndex(Data.DATA2));
                        String label = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA3));


                        EventInfo event = new EventInfo(eventAndBirthday, type, label);

                        item.contact.eventInfoList.add(event);
                    }

                    // The mimetype checks are split into several if and else-if chains. A row has
                    // exactly one mimetype and the constants differ, so at most one branch across
                    // all chains runs for a row.
                    if (GroupMembership.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        //7、组信息
                        if (item.contact.groupMembershipInfoList == null) {
                            item.contact.groupMembershipInfoList = new ArrayList<>();
                        }
                        //Data
                        long groupId = contactsCs.getLong(contactsCs.getColumnIndex(Data.DATA1));

                        //GroupMembership
                        String groupSourceId = contactsCs.getString(contactsCs.getColumnIndex("group_sourceid"));

                        GroupMembershipInfo groupMembershipInfo = new GroupMembershipInfo(groupId, groupSourceId);

                        item.contact.groupMembershipInfoList.add(groupMembershipInfo);
                    } else if (Im.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        //8、IM信息
                        if (item.contact.imInfoList == null) {
                            item.contact.imInfoList = new ArrayList<>();
                        }
                        // For IM rows, DATA5 and DATA6 hold the protocol and custom protocol;
                        // DATA4 is not read.
                        String imAddress = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA1));

                        //IM
                        int type = contactsCs.getInt(contactsCs.getColumnIndex(Data.DATA2));
                        String label = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA3));
                        String protocol = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA5));
                        String customProtocol = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA6));


                        ImInfo imInfo = new ImInfo(imAddress, type, label, protocol, customProtocol);

                        item.contact.imInfoList.add(imInfo);
                    }

                    if (Nickname.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        //9、昵称信息
                        if (item.contact.nicknameInfoList == null) {
                            item.contact.nicknameInfoList = new ArrayList<>();
                        }
                        // Nickname rows follow the same value, type and label layout in DATA1 to
                        // DATA3 as phones and emails.
                        String nickName = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA1));

                        //nickname
                        int type = contactsCs.getInt(contactsCs.getColumnIndex(Data.DATA2));
                        String label = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA3));


                        NicknameInfo nicknameInfo = new NicknameInfo(nickName, type, label);

                        item.contact.nicknameInfoList.add(nicknameInfo);

                    } else if (Note.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        //10、备注信息
                        if (item.contact.noteInfoList == null) {
                            item.contact.noteInfoList = new ArrayList<>();
                        }
                        // Notes keep only the text in DATA1; type and label are not read for this
                        // kind.
                        String note = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA1));

                        //Note
                        NoteInfo noteInfo = new NoteInfo(note);

                        item.contact.noteInfoList.add(noteInfo);
                    }

                    if (Organization.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        //11、单位信息
                        if (item.contact.organizationInfoList == null) {
                            item.contact.organizationInfoList = new ArrayList<>();
                        }
                        String company = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA1));

                        //单位
                        int type = contactsCs.getInt(contactsCs.getColumnIndex(Data.DATA2));

                        String label = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA3));
                        String title = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA4));
                        String department = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA5));
                        String jobDescription = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA6));
                        String symbol = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA7));
                        String phoneticName = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA8));
                        String officeLocation = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA9));
                        // DATA10 of an organization row is the phonetic name style.
                        String phoneticNamestyle = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA10));

                        OrganizationInfo organizationInfo = new OrganizationInfo(company, type, label, title, department,
                                jobDescription, symbol, phoneticName, officeLocation, phoneticNamestyle);

                        item.contact.organizationInfoList.add(organizationInfo);
                    } else if (Photo.CONTENT_ITEM_TYPE.equals(mimeType)) {

                        if (item.contact.photoInfoList == null) {
                            item.contact.photoInfoList = new ArrayList<>();
                        }
                        // DATA15 holds the photo bytes stored in the row, and DATA14 holds the id
                        // of the photo file, kept here as a number.
                        int photoFileId = contactsCs.getInt(contactsCs.getColumnIndex(Data.DATA14));
                        byte[] picData = contactsCs.getBlob(contactsCs.getColumnIndex(Data.DATA15));

                        PhotoInfo photoInfo = new PhotoInfo(photoFileId, picData);

                        item.contact.photoInfoList.add(photoInfo);


                    }

                    if (Relation.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        //12、关系信息
                        if (item.contact.relationInfoList == null) {
                            item.contact.relationInfoList = new ArrayList<>();
                        }
                        // Relations and SIP addresses also use DATA1 for the value and DATA2 and
                        // DATA3 for type and label.
                        String name = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA1));

                        //type
                        int type = contactsCs.getInt(contactsCs.getColumnIndex(Data.DATA2));

                        String label = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA3));

                        RelationInfo relationInfo = new RelationInfo(name, type, label);

                        item.contact.relationInfoList.add(relationInfo);
                    } else if (SipAddress.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        //13、SIP信息
                        if (item.contact.sipAddressInfoList == null) {
                            item.contact.sipAddressInfoList = new ArrayList<>();
                        }
                        String address = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA1));

                        //type
                        int type = contactsCs.getInt(contactsCs.getColumnIndex(Data.DATA2));

                        String label = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA3));

                        SipAddressInfo sipAddressInfo = new SipAddressInfo(address, type, label);

                        item.contact.sipAddressInfoList.add(sipAddressInfo);
                    }

                    if (Website.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        //14、网站信息
                        if (item.contact.websiteInfoList == null) {
                            item.contact.websiteInfoList = new ArrayList<>();
                        }
                        String url = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA1));

                        //type
                        int type = contactsCs.getInt(contactsCs.getColumnIndex(Data.DATA2));

                        String label = contactsCs.getString(contactsCs.getColumnIndex(Data.DATA3));

                        WebsiteInfo websiteInfo = new WebsiteInfo(url, type, label);

                        item.contact.websiteInfoList.add(websiteInfo);
                    } else if (Identity.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        //15、身份信息
                        if (item.contact.identityInfoList == null) {
                            item.contact.identityInfoList = new ArrayList<>();
                        }
                        // Identity rows are read through the named IDENTITY and NAMESPACE columns
                        // and not by DATA index, though they point into the same generic data
                        // columns.
                        String identity = contactsCs.getString(contactsCs.getColumnIndex(Identity.IDENTITY));

                        //namespace
                        String namespace = contactsCs.getString(contactsCs.getColumnIndex(Identity.NAMESPACE));

                        IdentityInfo identityInfo = new IdentityInfo(identity, namespace);

                        item.contact.identityInfoList.add(identityInfo);
                    }
                }

            } while (contactsCs.moveToNext());
        }
        } finally {
            if (contactsCs != null) {
                contactsCs.close();
            }
        }

        // The map is turned into the result list in insertion order, keeping only contacts that
        // hold at least one stored phone number; e.g. a contact with only an email is left out.
        Set<Map.Entry<Integer, RecodItem>> entries = contactMap.entrySet();

        if (entries != null) {
            contactList.clear();


            Iterator<Map.Entry<Integer, RecodItem>> iterator = entries.iterator();

            while (iterator != null && iterator.hasNext()) {
                Map.Entry<Integer, RecodItem> entry = iterator.next();
                if (entry != null) {
                    RecodItem item = entry.getValue();

                    //必须有手机号
                    if (item != null && item.contact != null && item.contact.phoneInfoList != null && item.contact.phoneInfoList.size() > 0) {

                        // Records are added as they are, so the caller receives the same objects
                        // the scan filled in.
                        contactList.add(item);
                    }
                }
            }

        }


        for (RecodItem temp : contactList) {
        }

        System.currentTimeMillis();

        return contactList;
    }

    /**
     * Deletes raw contacts by owning contact id, with one delete call per id. Every raw contact
     * under a listed contact id goes, not just the ones a caller had in mind.
     */
    public void deleteRawContacts(ArrayList<Integer> contactIds) {
        long start = System.currentTimeMillis();
        ContentResolver resolver = context.getContentResolver();
        if (resolver != null) {
            // Ids are Integer values, so each selection is plain "contact_id=<n>" text.
            if (contactIds != null && contactIds.size() > 0) {
                for (Integer id : contactIds) {
                    resolver.delete(ContactsContract.RawContacts.CONTENT_URI, RawContacts.CONTACT_ID + "=" + id, null);
                }
            } else {
                // A null or empty list deletes with no selection, which targets every raw contact
                // the provider lets this app remove.
                resolver.delete(ContactsContract.RawContacts.CONTENT_URI, null, null);
            }
        }
    }

    /**
     * Copies a column-to-value map into ContentValues. Keys missing from columnNames are dropped,
     * null values become explicit SQL NULL, and the boxed primitive, String and byte[] types are
     * passed through as they are. Any other value type throws IllegalArgumentException and so
     * stops the build of that operation.
     */
    public ContentValues toContentValues(HashMap<String, Object> map) {
        ContentValues result = new ContentValues();
        // A null or empty map gives empty ContentValues and not null, so callers can pass the
        // result on directly.
        if (map == null || map.size() <= 0) {
            return result;
        }


        Set<Map.Entry<String, Object>> entries = map.entrySet();

        if (entries == null) {
            return result;
        }

        for (Map.Entry<String, Object> entry : entries) {
            if (entry == null) {
                continue;
            }
            String key = entry.getKey();
            // Contract constants such as Phone.NUMBER are the generic column names like "data1",
            // which the Data table reports, so they pass this filter. A key the table does not
            // list is dropped without any error.
            if (!columnNames.contains(key)) {
                continue;
            }
            Object value = entry.getValue();
            // A null field on an info object is written as an explicit NULL column and not left
            // out.
            if (value == null) {
                result.putNull(key);
            } else if (value instanceof String) {
                result.put(key, (String) value);
            } else if (value instanceof Byte) {
                result.put(key, (Byte) value);
            } else if (value instanceof Short) {
                result.put(key, (Short) value);
            } else if (value instanceof Integer) {
                result.put(key, (Integer) value);
            } else if (value instanceof Long) {
                result.put(key, (Long) value);
            } else if (value instanceof Float) {
                result.put(key, (Float) value);
            } else if (value instanceof Double) {
                result.put(key, (Double) value);
            } else if (value instanceof Boolean) {
                result.put(key, (Boolean) value);
            } else if (value instanceof byte[]) {
                result.put(key, (byte[]) value);
            } else {
                // For example, a Character or a List value reaches this branch; the exception
                // propagates out through insertContacts.
                throw new IllegalArgumentException("bad value type: " + value.getClass().getName());
            }
        }
        return result;
    }

    /**
     * This inserts each contact that is non-null and not a duplicate, as one raw contact plus one
     * data row per field entry. It returns false without the permission, or when the final batch,
     * which also carries any operations a failed earlier batch left, fails.
     */
    public boolean insertContacts(ArrayList<RecodItem> contacts) {
        // Without the permission nothing is written. A task is posted to the main thread instead.
        if (!PermissionUtils.hasPermission(5)) {
            HandlerUtils.getMainHandler().post(new NoWritePermissionToast(this));
            return false;
        } else {
            long start = System.currentTimeMillis();

            //联系人去重
            HashSet<String> contactsSet = this.buildContactKeys();

            // One map is reused for every data row; each row clears it first, so values from one
            // field kind never leak into the next row.
            HashMap<String, Object> contentValuesMap = new HashMap<>();

            // A null or empty list skips all writing and the method still returns true. The key
            // set above is built from the device's contacts before any insert happens.
            if (contacts != null && contacts.size() > 0) {
                // Reloads the columns if the constructor's load failed, since every data row
                // passes through that filter.
                if (this.columnNames == null || this.columnNames.size() <= 0) {
                    this.loadColumnNames();
                }

                ArrayList<ContentProviderOperation> operations = new ArrayList<>();

                // Contacts are handled in input order, and each one adds a raw contact insert
                // followed by its data row inserts.
                for (RecodItem con : contacts) {
                    if (con == null || con.contact == null) {
                        continue;
                    }
                    ContactsItem contact = con.contact;

                    //重复过滤
                    boolean isDuplicates = this.isDuplicate(con, contactsSet);
                    // isDuplicate also adds the key of each contact it lets through, but only
                    // while the key set is non-empty. On a phone where no contact has a name or
                    // number, nothing is filtered here, not even repeats within this list.
                    if (isDuplicates) {
                        continue;
                    }
                    //rawContact插入
                    int rawContactInsertIndex = operations.size();
                    // The position this insert takes in the pending list is what every data row of
                    // this contact back-references, so the provider fills RAW_CONTACT_ID with the
                    // id this insert produces; e.g. with 5 operations already pending it is index
                    // 5. Null account type and name make a local raw contact with no sync account,
                    // and withYieldAllowed lets the provider yield between operations in long
                    // batches.
                    operations.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue(RawContacts.ACCOUNT_TYPE, null).withValue(RawContacts.ACCOUNT_NAME, null).withYieldAllowed(true).build());

                    //1、先插入名字
                    if (contact.nameInfo != null && contact.nameInfo != null) {
                        // Only the name object's fields are written, and keys outside columnNames
                        // are dropped later by toContentValues.
                        contentValuesMap.clear();
                        contentValuesMap.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
                        //StructuredName
                        contentValuesMap.put(StructuredName.DISPLAY_NAME, contact.nameInfo.displayName);
                        contentValuesMap.put(StructuredName.GIVEN_NAME, contact.nameInfo.givenName);
                        contentValuesMap.put(StructuredName.FAMILY_NAME, contact.nameInfo.familyName);
                        contentValuesMap.put(StructuredName.PREFIX, contact.nameInfo.prefix);
                        contentValuesMap.put(StructuredName.MIDDLE_NAME, contact.nameInfo.middleName);
                        contentValuesMap.put(StructuredName.SUFFIX, contact.nameInfo.suffix);
                        contentValuesMap.put(StructuredName.PHONETIC_GIVEN_NAME, contact.nameInfo.phoneticGivenName);
                        contentValuesMap.put(StructuredName.PHONETIC_MIDDLE_NAME, contact.nameInfo.phoneticMiddleName);
                        contentValuesMap.put(StructuredName.PHONETIC_FAMILY_NAME, contact.nameInfo.phoneticFamilyName);

                        // withValueBackReference must point at an index in the same batch, which
                        // is why a contact's rows are never split from its raw contact insert.
                        operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                .withValueBackReference(Contactables.RAW_CONTACT_ID, rawContactInsertIndex)
                                .withValues(this.toContentValues(contentValuesMap))
                                .withYieldAllowed(true)
                                .build());
                    }



                    //2、然后插入电话号码
                    if (contact.phoneInfoList != null) {
                        // Null entries are skipped, and each remaining number becomes its own data
                        // row.
                        for (PhoneInfo phoneInfo : contact.phoneInfoList) {
                            if (phoneInfo == null) {
                                continue;
                            }
                            contentValuesMap.clear();
                            contentValuesMap.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                            //Phone
                            contentValuesMap.put(Phone.NUMBER, phoneInfo.number);
                            // Int fields are boxed to Integer here, which toContentValues accepts.
                            contentValuesMap.put(Phone.TYPE, phoneInfo.type);
                            contentValuesMap.put(Phone.LABEL, phoneInfo.label);

                            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                    .withValueBackReference(Contactables.RAW_CONTACT_ID, rawContactInsertIndex)
                                    .withValues(this.toContentValues(contentValuesMap))
                                    .withYieldAllowed(true)
                                    .build());
                        }
                    }

                    if (contact.dataVersion > 0) {
                    }

                    //4、插入email地址
                    if (contact.emailInfoList != null) {
                        for (EmailInfo email : contact.emailInfoList) {
                            if (email == null) {
                                continue;
                            }
                            contentValuesMap.clear();
                            contentValuesMap.put(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE);
                            //Email
                            contentValuesMap.put(Email.ADDRESS, email.address);
                            contentValuesMap.put(Email.TYPE, email.type);
                            contentValuesMap.put(Email.LABEL, email.label);

                            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                    .withValueBackReference(Contactables.RAW_CONTACT_ID, rawContactInsertIndex)
                                    .withValues(this.toContentValues(contentValuesMap))
                                    .withYieldAllowed(true)
                                    .build());
                        }
                    }

                    //5、插入事件
                    if (contact.eventInfoList != null) {
                        for (EventInfo event : contact.eventInfoList) {
                            if (event == null) {
                                continue;
                            }
                            contentValuesMap.clear();
                            contentValuesMap.put(Data.MIMETYPE, Event.CONTENT_ITEM_TYPE);
                            //Event
                            contentValuesMap.put(Event.START_DATE, event.startDate);
                            contentValuesMap.put(Event.TYPE, event.type);
                            contentValuesMap.put(Event.LABEL, event.label);

                            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                    .withValueBackReference(Contactables.RAW_CONTACT_ID, rawContactInsertIndex)
                                    .withValues(this.toContentValues(contentValuesMap))
                                    .withYieldAllowed(true)
                                    .build());
                        }
                    }

                    //6、插入分组信息
                    if (contact.groupMembershipInfoList != null) {
                        for (GroupMembershipInfo groupMembership : contact.groupMembershipInfoList) {
                            if (groupMembership == null) {
                                continue;
                            }
                            contentValuesMap.clear();
                            contentValuesMap.put(Data.MIMETYPE, GroupMembership.CONTENT_ITEM_TYPE);
                            //GroupMembership
                            contentValuesMap.put(GroupMembership.GROUP_ROW_ID, groupMembership.groupRawId);
                            // Only the group row id is written, so the membership points at
                            // whichever group has that row id in this device's Groups table.
                            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                    .withValueBackReference(Contactables.RAW_CONTACT_ID, rawContactInsertIndex)
                                    .withValues(this.toContentValues(contentValuesMap))
                                    .withYieldAllowed(true)
                                    .build());
                        }
                    }

                    //7、插入ims
                    if (contact.imInfoList != null) {
                        for (ImInfo im : contact.imInfoList) {
                            if (im == null) {
                                continue;
                            }
                            contentValuesMap.clear();
                            contentValuesMap.put(Data.MIMETYPE, Im.CONTENT_ITEM_TYPE);
                            //IM
                            contentValuesMap.put(Im.DATA, im.data);
                            contentValuesMap.put(Im.TYPE, im.type);
                            contentValuesMap.put(Im.PROTOCOL, im.protocol);
                            contentValuesMap.put(Im.CUSTOM_PROTOCOL, im.customProtocol);

                            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                    .withValueBackReference(Contactables.RAW_CONTACT_ID, rawContactInsertIndex)
                                    .withValues(this.toContentValues(contentValuesMap))
                                    .withYieldAllowed(true)
                                    .build());
                        }
                    }

                    //8、插入nickname
                    if (contact.nicknameInfoList != null) {
                        for (NicknameInfo nickname : contact.nicknameInfoList) {
                            if (nickname == null) {
                                continue;
                            }
                            contentValuesMap.clear();
                            contentValuesMap.put(Data.MIMETYPE, Nickname.CONTENT_ITEM_TYPE);
                            //Nickname
                            contentValuesMap.put(Nickname.NAME, nickname.name);
                            contentValuesMap.put(Nickname.TYPE, nickname.type);
                            contentValuesMap.put(Nickname.LABEL, nickname.label);

                            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                    .withValueBackReference(Contactables.RAW_CONTACT_ID, rawContactInsertIndex)
                                    .withValues(this.toContentValues(contentValuesMap))
                                    .withYieldAllowed(true)
                                    .build());
                        }
                    }

                    //9、插入note
                    if (contact.noteInfoList != null) {
                        for (NoteInfo note : contact.noteInfoList) {
                            if (note == null) {
                                continue;
                            }
                            contentValuesMap.clear();
                            contentValuesMap.put(Data.MIMETYPE, Note.CONTENT_ITEM_TYPE);
                            //Note
                            contentValuesMap.put(Note.NOTE, note.note);


                            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                    .withValueBackReference(Contactables.RAW_CONTACT_ID, rawContactInsertIndex)
                                    .withValues(this.toContentValues(contentValuesMap))
                                    .withYieldAllowed(true)
                                    .build());
                        }
                    }

                    //10、插入organization
                    if (contact.organizationInfoList != null) {
                        for (OrganizationInfo org : contact.organizationInfoList) {
                            if (org == null) {
                                continue;
                            }
                            contentValuesMap.clear();
                            contentValuesMap.put(Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE);
                            //organization
                            contentValuesMap.put(Organization.COMPANY, org.company);
                            contentValuesMap.put(Organization.TYPE, org.type);
                            contentValuesMap.put(Organization.LABEL, org.label);
                            contentValuesMap.put(Organization.TITLE, org.title);
                            contentValuesMap.put(Organization.DEPARTMENT, org.department);
                            contentValuesMap.put(Organization.JOB_DESCRIPTION, org.jobDescription);
                            contentValuesMap.put(Organization.SYMBOL, org.symbol);
                            contentValuesMap.put(Organization.PHONETIC_NAME, org.phoneticName);
                            contentValuesMap.put(Organization.OFFICE_LOCATION, org.officeLocation);

                            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                    .withValueBackReference(Contactables.RAW_CONTACT_ID, rawContactInsertIndex)
                                    .withValues(this.toContentValues(contentValuesMap))
                                    .withYieldAllowed(true)
                                    .build());
                        }
                    }

                    //11、插入photo
                    if (contact.photoInfoList != null) {
                        for (PhotoInfo picture : contact.photoInfoList) {
                            if (picture == null) {
                                continue;
                            }
                            contentValuesMap.clear();
                            contentValuesMap.put(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
                            //photo
                            contentValuesMap.put(Photo.PHOTO_FILE_ID, picture.photoKind);
                            // The byte[] photo passes through the byte[] branch of
                            // toContentValues; a null one becomes an explicit NULL.
                            contentValuesMap.put(Photo.PHOTO, picture.photoData);


                            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                    .withValueBackReference(Contactables.RAW_CONTACT_ID, rawContactInsertIndex)
                                    .withValues(this.toContentValues(contentValuesMap))
                                    .withYieldAllowed(true)
                                    .build());
                        }
                    }

                    //12、插入relation
                    if (contact.relationInfoList != null) {
                        for (RelationInfo re : contact.relationInfoList) {
                            if (re == null) {
                                continue;
                            }
                            contentValuesMap.clear();
                            contentValuesMap.put(Data.MIMETYPE, Relation.CONTENT_ITEM_TYPE);
                            // relation
                            contentValuesMap.put(Relation.NAME, re.name);
                            contentValuesMap.put(Relation.TYPE, re.type);
                            contentValuesMap.put(Relation.LABEL, re.label);

                            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                    .withValueBackReference(Contactables.RAW_CONTACT_ID, rawContactInsertIndex)
                                    .withValues(this.toContentValues(contentValuesMap))
                                    .withYieldAllowed(true)
                                    .build());
                        }
                    }

                    //13、插入sipaddress
                    if (contact.sipAddressInfoList != null) {
                        for (SipAddressInfo sip : contact.sipAddressInfoList) {
                            if (sip == null) {
                                continue;
                            }
                            contentValuesMap.clear();
                            contentValuesMap.put(Data.MIMETYPE, SipAddress.CONTENT_ITEM_TYPE);
                            //SipAddress
                            contentValuesMap.put(SipAddress.SIP_ADDRESS, sip.sipAddress);
                            contentValuesMap.put(SipAddress.TYPE, sip.type);
                            contentValuesMap.put(SipAddress.LABEL, sip.label);

                            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                    .withValueBackReference(Contactables.RAW_CONTACT_ID, rawContactInsertIndex)
                                    .withValues(this.toContentValues(contentValuesMap))
                                    .withYieldAllowed(true)
                                    .build());
                        }
                    }

                    //14、插入structuredPostal
                    if (contact.structuredPostalInfoList != null) {
                        for (StructuredPostalInfo postal : contact.structuredPostalInfoList) {
                            if (postal == null) {
                                continue;
                            }
                            contentValuesMap.clear();
                            contentValuesMap.put(Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE);
                            //StructuredPostal
                            contentValuesMap.put(StructuredPostal.FORMATTED_ADDRESS, postal.formattedAddress);
                            contentValuesMap.put(StructuredPostal.TYPE, postal.type);
                            contentValuesMap.put(StructuredPostal.LABEL, postal.label);
                            contentValuesMap.put(StructuredPostal.STREET, postal.street);
                            contentValuesMap.put(StructuredPostal.POBOX, postal.poBox);
                            contentValuesMap.put(StructuredPostal.NEIGHBORHOOD, postal.neighborhood);
                            contentValuesMap.put(StructuredPostal.CITY, postal.city);
                            contentValuesMap.put(StructuredPostal.REGION, postal.region);
                            contentValuesMap.put(StructuredPostal.POSTCODE, postal.postcode);
                            contentValuesMap.put(StructuredPostal.COUNTRY, postal.country);

                            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                    .withValueBackReference(Contactables.RAW_CONTACT_ID, rawContactInsertIndex)
                                    .withValues(this.toContentValues(contentValuesMap))
                                    .withYieldAllowed(true)
                                    .build());
                        }
                    }

                    //15、插入website
                    if (contact.websiteInfoList != null) {
                        for (WebsiteInfo web : contact.websiteInfoList) {
                            if (web == null) {
                                continue;
                            }
                            contentValuesMap.clear();
                            contentValuesMap.put(Data.MIMETYPE, Website.CONTENT_ITEM_TYPE);
                            //Website
                            contentValuesMap.put(Website.URL, web.url);
                            contentValuesMap.put(Website.TYPE, web.type);
                            contentValuesMap.put(Website.LABEL, web.label);

                            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                    .withValueBackReference(Contactables.RAW_CONTACT_ID, rawContactInsertIndex)
                                    .withValues(this.toContentValues(contentValuesMap))
                                    .withYieldAllowed(true)
                                    .build());
                        }
                    }

                    //16、插入identity
                    if (contact.identityInfoList != null) {
                        for (IdentityInfo identity : contact.identityInfoList) {
                            if (identity == null) {
                                continue;
                            }
                            contentValuesMap.clear();
                            contentValuesMap.put(Data.MIMETYPE, Identity.CONTENT_ITEM_TYPE);
                            //Identity
                            contentValuesMap.put(Identity.IDENTITY, identity.identity);
                            contentValuesMap.put(Identity.NAMESPACE, identity.identityNamespace);

                            operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                    .withValueBackReference(Contactables.RAW_CONTACT_ID, rawContactInsertIndex)
                                    .withValues(this.toContentValues(contentValuesMap))
                                    .withYieldAllowed(true)
                                    .build());
                        }
                    }

                    // The size is checked only after a whole contact has been queued, so a raw
                    // contact and its rows always go in the same batch and back references stay
                    // valid. With 198 pending and a contact adding 4, all 202 are applied
                    // together.
                    if (operations.size() >= 200) {
                        try {
                            // applyBatch returns one result per operation, in the order the
                            // operations were added.
                            ContentProviderResult[] res = this.context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);

                            Map<Long, String> rawContactMap = new HashMap<>();

                            for (ContentProviderResult result : res) {
                                if (result.uri != null) {
                                    // Each insert result carries the new row's URI;
                                    // ContentUris.parseId reads its trailing id, e.g.
                                    // ".../data/42" gives 42.
                                    rawContactMap.put(ContentUris.parseId(result.uri), result.uri.toString());
                                }
                            }
                            // Clearing resets positions to 0, so the next contact's raw insert
                            // becomes index 0 of the new batch.
                            operations.clear();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }//本批次遍历完成

                // This last batch may be empty when every contact was skipped or the last
                // threshold batch was just flushed.
                try {
                    ContentProviderResult[] res = this.context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);

                    Map<Long, String> rawContactMap = new HashMap<>();

                    for (ContentProviderResult result : res) {
                        if (result.uri != null) {
                            rawContactMap.put(ContentUris.parseId(result.uri), result.uri.toString());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return false;
                }
            }
        }
        // Reached after a successful final batch, and also for null or empty input, where nothing
        // was written.
        return true;
    }

    /**
     * 功  能：生成缓存路径
     *
     * @return
     */
    public String getCachePath() {
        // The path is the files directory plus "contacts/" plus the hash of a fixed string, so
        // every call gives the same path and saveToFile and loadFromFile share one cache file.
        return this.context.getFilesDir().getAbsolutePath() + File.separator + "contacts/" + HashUtils.hash("contact_cache_data");
    }

    /**
     * 功    能：把数据转换成二进制写入文件中
     *
     * @return 写入成功返回true，否则返回false
     */
    public boolean saveToFile(JceStruct stru) {
        // Serializes the struct with JceUtils and hands the bytes to StorageUtils; the boolean is
        // whatever writeFile reports.
        byte[] data = JceUtils.toByteArray(stru);
        return StorageUtils.writeFile(data, getCachePath());
    }

    /**
     * 功    能：从二进制文件中读出存储好的数据
     *
     * @return 返回存储的数据，如果出错，或无，则返回null
     */
    public JceStruct loadFromFile(Class<? extends JceStruct> clazz) {
        // Stays null when the file cannot be read or its bytes cannot be parsed into the given
        // class.
        JceStruct ret = null;
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            // Any exception while reading or parsing is swallowed, so the caller cannot tell a
            // missing file from a corrupt one: both give null.
            if (StorageUtils.readFile(this.getCachePath(), out)) {
                // The caller picks the target class, and it must match the struct type that was
                // saved.
                ret = JceUtils.parse(out.toByteArray(), clazz);
            }
        } catch (Exception e) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    //读取得到的rawContactId->SimpleContactInfo的映射
    public LinkedHashMap<Integer, SimpleContactInfo> queryRawContactMap() {
        // Builds the map in two queries: raw contacts with their names first, then every phone row
        // attached to them. Failures in either step are printed, and whatever was read before the
        // failure is returned.
        long startTime = System.currentTimeMillis();

        ContentResolver resolver = AstApp.getApp().getContentResolver();

        Cursor cursor = null;

        // Keyed by raw contact id, in sort-key order under localized collation;
        // findDuplicateGroups and buildContactKeys iterate it in that order.
        LinkedHashMap<Integer, SimpleContactInfo> ret = new LinkedHashMap<>();

        //1、先读取名字和rawContactId
        try {
            cursor = resolver.query(RawContacts.CONTENT_URI, new String[]{
            RawContacts._ID,RawContacts.CONTACT_ID, RawContacts.DISPLAY_NAME_PRIMARY, RawContacts.SORT_KEY_PRIMARY
            }, RawContacts.DELETED + " = " + 0, null, RawContacts.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC");

            // Only raw contacts not flagged deleted are read, so phone rows that belong to deleted
            // ones find no entry below.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    SimpleContactInfo info = new SimpleContactInfo();

                    info.rawContactId = cursor.getInt(cursor.getColumnIndex(RawContacts._ID));
                    info.contactId = cursor.getInt(cursor.getColumnIndex(RawContacts.CONTACT_ID));
                    String name = cursor.getString(cursor.getColumnIndex(RawContacts.DISPLAY_NAME_PRIMARY));

                    // Names are trimmed, so "Ann " and "Ann" compare equal later; an empty name
                    // leaves the field as SimpleContactInfo sets it by default.
                    if (!TextUtils.isEmpty(name)) {
                        info.name = name.trim();
                    }
                    // Raw contact ids are unique, so each put adds a new entry and none overwrite
                    // another.
                    ret.put(info.rawContactId, info);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        //2、然后读取号码
        try {
            // Phone rows are fetched for all raw contacts with only the two columns needed, and
            // matched to the map by raw contact id.
            String[] projection = new String[]{CommonDataKinds.Phone.RAW_CONTACT_ID, CommonDataKinds.Phone.NUMBER};

            // This query goes through the stored context and not AstApp; both give the
            // application's resolver.
            cursor = context.getContentResolver().query(CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int rawContactId = cursor.getInt(cursor.getColumnIndex(CommonDataKinds.Phone.RAW_CONTACT_ID));
                    String phoneNumber = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER));

                    // No entry means the phone row belongs to a raw contact not read above, such
                    // as a deleted one, and the row is skipped.
                    SimpleContactInfo info = ret.get(rawContactId);


                    if (info != null) {
                        // The list is created on the first phone row even if its number is blank,
                        // so a null list means the raw contact has no phone rows, while an empty
                        // list means all of them were blank.
                        if (info.numbers == null) {
                            info.numbers = new ArrayList<>();
                        }

                        if (!TextUtils.isEmpty(phoneNumber)) {
                            // Runs of spaces are removed the same way as in queryContacts, e.g.
                            // "555 123" becomes "555123", so keys built from both sources agree.
                            phoneNumber = phoneNumber.replaceAll(" +", "");
                        }

                        if (!TextUtils.isEmpty(phoneNumber)) {
                            info.numbers.add(phoneNumber);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * 功    能：从通讯录数据库中查询出重复的联系人列表，并且分组
     */
    public LinkedHashMap<String, HashSet<SimpleContactInfo>> findDuplicateGroups() {
        // Returns null when no raw contacts were read, and an empty map when some were read but no
        // pair qualifies.
        LinkedHashMap<Integer, SimpleContactInfo> map = this.queryRawContactMap();

        LinkedHashMap<String, HashSet<SimpleContactInfo>> duplicateMaps = null;

        if (map != null && map.size() > 0) {
            long queryStartTime = System.currentTimeMillis();

            ArrayList<SimpleContactInfo> list = new ArrayList<>();

            Set<java.util.Map.Entry<Integer, SimpleContactInfo>> set = map.entrySet();

            if (set != null) {
                Iterator<java.util.Map.Entry<Integer, SimpleContactInfo>> it = set.iterator();

                while (it != null && it.hasNext()) {
                    java.util.Map.Entry<Integer, SimpleContactInfo> entry = it.next();
                    if (entry != null && entry.getValue() != null) {
                        list.add(entry.getValue());
                    }
                }
            }

            // Keys come from names, and values are sets of raw contacts judged to be the same
            // person.
            duplicateMaps = new LinkedHashMap<String, HashSet<SimpleContactInfo>>();

            // Every unordered pair is compared once, so cost grows with the square of the count;
            // 1,000 raw contacts make 499,500 comparisons.
            if (list != null && list.size() > 0) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    SimpleContactInfo first = list.get(i);

                    for (int j = i + 1; j < size; j++) {
                        SimpleContactInfo second = list.get(j);

                        // i < j always holds, so first and second are different list slots.
                        if (first != null && second != null && first != second) {
                            //号码是否有交叉
                            boolean hasNumCross = false;

                            // Numbers count as crossing when one list contains all of the other,
                            // e.g. [A, B] with [B] matches while [A, B] with [B, C] does not. Two
                            // empty lists also match, since containsAll of an empty list is true,
                            // but a null list never does.
                            if (first.numbers != null && second.numbers != null &&
                                    (first.numbers.containsAll(second.numbers) || second.numbers.containsAll(first.numbers))) {
                                hasNumCross = true;
                            }

                            //有交叉则考虑是同一个联系人
                            if (first.rawContactId != second.rawContactId && hasNumCross) {
                                //比较名字
                                if (!TextUtils.isEmpty(first.name) && first.name.equals(second.name)) {
                                    // A pair must also have a non-empty name that is exactly equal
                                    // after trimming; the comparison is case-sensitive.
                                    String name = first.name;

                                    if (!TextUtils.isEmpty(name)) {
                                        // A pair joins the group that already holds one of its
                                        // contacts. Otherwise it starts a new group, keyed by name
                                        // plus a raw contact id when the name is already taken.
                                        HashSet<SimpleContactInfo> tmpSet = findGroup(duplicateMaps, first, second);
                                        // Adding first and second again is harmless when the group
                                        // already holds them, because HashSet ignores repeats.
                                        if (tmpSet != null) {
                                            tmpSet.add(first);
                                            tmpSet.add(second);
                                        } else {
                                            HashSet<SimpleContactInfo> newSet = new HashSet<SimpleContactInfo>();
                                            newSet.add(first);
                                            newSet.add(second);
                                            // Keys only need to be distinct: mergeDuplicates reads
                                            // only the values. For example, a second group named
                                            // Ann whose first contact has raw id 12 is stored
                                            // under "Ann_12".
                                            duplicateMaps.put(duplicateMaps.containsKey(name) ? name + "_" + first.rawContactId : name, newSet);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return duplicateMaps;
    }

    /**
     * Scans every group for either contact of the pair. The first group hit is returned; any later
     * hit is merged into it and removed through the iterator, which avoids modifying the map while
     * it is iterated. For example, groups {A, B} and {C, D} with the pair (B, C) end as one group
     * {A, B, C, D} under the first group's key.
     */
    private HashSet<SimpleContactInfo> findGroup(Map<String, HashSet<SimpleContactInfo>> groups, SimpleContactInfo first, SimpleContactInfo second) {
        HashSet<SimpleContactInfo> found = null;
        // Iterating values() lets it.remove drop the whole entry from the map, key included.
        Iterator<HashSet<SimpleContactInfo>> it = groups.values().iterator();
        while (it.hasNext()) {
            HashSet<SimpleContactInfo> group = it.next();
            // Membership uses SimpleContactInfo's equals and hashCode through HashSet.contains.
            if (group.contains(first) || group.contains(second)) {
                if (found == null) {
                    found = group;
                } else {
                    // The pair links two groups, so they become one.
                    found.addAll(group);
                    // The merged group's key disappears with it, so the map never holds two groups
                    // that share a contact.
                    it.remove();
                }
            }
        }
        return found;
    }

    /**
     * 功    能：判断当前联系人在手机本地通讯录中是否已存在
     *
     * @param contact 联系人
     * @return 如果在contactsSet中, 返回true, 否则返回false
     */
    public boolean isDuplicate(RecodItem contact, HashSet<String> contactsSet) {
        // Stays false unless one of the branches below decides otherwise, including when an
        // exception cuts the check short.
        boolean result = false;
        long start = System.currentTimeMillis();

        try {
            // The check needs a non-empty key set, a name object and a phone list. When the set is
            // empty, the method returns false and records nothing, so the contact is inserted.
            if (contact != null && contact.contact != null && contactsSet != null && contactsSet.size() > 0
                    && contact.contact.nameInfo != null && contact.contact.phoneInfoList != null) {

                if (contact.contact.phoneInfoList.size() > 0) {
                    StringBuilder builder = new StringBuilder();

                    if (contact.contact.nameInfo.displayName != null) {
                        // The trim is written back into the caller's name object, so the display
                        // name that insertContacts later inserts is the trimmed one.
                        contact.contact.nameInfo.displayName = contact.contact.nameInfo.displayName.trim();
                    }

                    //姓名用原来的姓名
                    if (!TextUtils.isEmpty(contact.contact.nameInfo.displayName)) {
                        // An empty display name adds nothing, so the key then starts with the
                        // separator and the numbers.
                        builder.append(contact.contact.nameInfo.displayName);
                    }

                    // Null entries and empty numbers are left out, so they never add stray
                    // separators to the key.
                    ArrayList<String> phoneNums = new ArrayList<String>();

                    for (PhoneInfo phone : contact.contact.phoneInfoList) {
                        if (phone == null) {
                            continue;
                        }

                        //号码
                        if (!TextUtils.isEmpty(phone.number)) {
                            phoneNums.add(phone.number);
                        }
                    }

                    // Sorting makes the key independent of the order the numbers were listed in,
                    // matching how buildContactKeys sorts the device's numbers.
                    Collections.sort(phoneNums, new NullSafeStringComparator(this));

                    int size = phoneNums.size();

                    if (size > 0) {
                        // The key has the form name_num1_num2, e.g. "Ann" with numbers X and Y in
                        // sorted order gives "Ann_X_Y", the same text buildContactKeys builds
                        // before hashing.
                        builder.append("_");

                        // Every number but the last gets a trailing separator and the last is
                        // appended bare, so the key never ends in "_".
                        for (int i = 0; i < size - 1; i++) {
                            String num = phoneNums.get(i);

                            if (!TextUtils.isEmpty(num)) {
                                builder.append(num).append("_");
                            }
                        }

                        String num = phoneNums.get(size - 1);

                        if (!TextUtils.isEmpty(num)) {
                            builder.append(num);
                        }
                    }
                    // HashSet.add returns false when the hash is already present, which marks a
                    // duplicate. Otherwise the new key is now recorded, so an equal contact later
                    // in the same insert run is caught too.
                    result = contactsSet.add(HashUtils.hash(builder.toString())) ? false : true;
                } else {
                    // With an empty phone list, a contact with no display name is always treated
                    // as a duplicate and skipped. One with a name is keyed by the name alone,
                    // which matches a device contact that has that name and no phone numbers.
                    if (TextUtils.isEmpty(contact.contact.nameInfo.displayName)) {
                        result = true;
                    } else {
                        result = contactsSet.add(HashUtils.hash(contact.contact.nameInfo.displayName)) ? false : true;
                    }
                }
            } else if (contact != null && contact.contact != null && contact.contact.nameInfo != null
                    && contact.contact.phoneInfoList == null) {
                // A contact that has a name object but a null phone list counts as a duplicate, so
                // insertContacts never inserts it. A contact with no name object gets false and is
                // inserted.
                result = true;
            }
        } catch (Exception ex) {
            // The exception is printed and result keeps its current value, false unless a branch
            // already set it.
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * 功    能：构建当前集合中的所有联系人的key
     */
    public HashSet<String> buildContactKeys() {
        // An empty set is returned when there are no raw contacts; isDuplicate then filters
        // nothing.
        HashSet<String> results = new HashSet<String>();

        // Reads the device's live raw contacts, so keys reflect any deletes made before this call,
        // as in mergeDuplicates.
        LinkedHashMap<Integer, SimpleContactInfo> phoneNumberMap = this.queryRawContactMap();

        if (phoneNumberMap != null && phoneNumberMap.size() > 0) {
            long start = System.currentTimeMillis();

            Set<java.util.Map.Entry<Integer, SimpleContactInfo>> entrySet = phoneNumberMap.entrySet();

            if (entrySet != null) {
                Iterator<java.util.Map.Entry<Integer, SimpleContactInfo>> it = entrySet.iterator();

                while (it != null && it.hasNext()) {
                    java.util.Map.Entry<Integer, SimpleContactInfo> entry = it.next();
                    if (entry != null) {
                        SimpleContactInfo entity = entry.getValue();

                        if (entity != null) {
                            StringBuilder builder = new StringBuilder();
                            //1、姓名用原来的姓名

                            if (!TextUtils.isEmpty(entity.name)) {
                                // The name was trimmed in queryRawContactMap, matching the trim
                                // isDuplicate applies to incoming names.
                                builder.append(entity.name);
                            }

                            //2、号码
                            if (entity.numbers != null) {
                                int size = entity.numbers.size();

                                if (size > 0) {
                                    builder.append("_");

                                    // Sorts the SimpleContactInfo's own number list in place, so
                                    // the map's entries change order as a side effect.
                                    Collections.sort(entity.numbers, new NullSafeStringComparator(this));

                                    for (int i = 0; i < size - 1; i++) {
                                        String num = entity.numbers.get(i);

                                        if (!TextUtils.isEmpty(num)) {
                                            builder.append(num).append("_");
                                        }
                                    }

                                    String num = entity.numbers.get(size - 1);

                                    if (!TextUtils.isEmpty(num)) {
                                        builder.append(num);
                                    }
                                }
                            }

                            // A raw contact with neither a name nor a number gives an empty
                            // builder and adds no key.
                            if (builder.length() > 0) {
                                results.add(HashUtils.hash(builder.toString()));
                            }
                        }
                    }
                }
            }
        }

        return results;
    }

    /**
     * 功    能：合并全部联系人中的相似联系人
     */
    public void mergeDuplicates() {
        //首先获取相似联系人
        LinkedHashMap<String, HashSet<SimpleContactInfo>> maps = this.findDuplicateGroups();
        // For each group it collects the distinct contact ids, loads the full records, merges them
        // into one, deletes the originals and queues the merged copy. All merged copies are then
        // inserted in one insertContacts call after every group has been handled.
        if (maps != null && maps.size() > 0) {
            Collection<HashSet<SimpleContactInfo>> collection = maps.values();
            if (collection != null) {
                ArrayList<RecodItem> contacts = new ArrayList<>();

                ArrayList<Integer> contactIds = new ArrayList<Integer>();

                for (HashSet<SimpleContactInfo> simplerContacts : collection) {
                    if (simplerContacts != null) {
                        // One id list is reused and cleared per group; loadContacts and
                        // deleteRawContacts both receive that same list object.
                        contactIds.clear();
                        Iterator<SimpleContactInfo> it = simplerContacts.iterator();

                        while (it != null && it.hasNext()) {
                            SimpleContactInfo simpleContact = it.next();

                            // Several raw contacts can share a contact id, so ids are kept unique;
                            // a group whose raw contacts all belong to one contact gives a single
                            // id.
                            if (simpleContact != null && !contactIds.contains(simpleContact.contactId)) {
                                contactIds.add(simpleContact.contactId);
                            }
                        }

                        if (contactIds != null && contactIds.size() > 0) {
                            // loadContacts returns only contacts with at least one phone number,
                            // so a contact holding only blank numbers adds nothing to the merge.
                            ArrayList<RecodItem> mergingContacts = this.loadContacts(contactIds);
                            // A null result comes only from an empty or null load, and then
                            // nothing is queued for this group.
                            RecodItem secondContact = this.mergeItems(mergingContacts);

                            if (secondContact != null) {
                                contacts.add(secondContact);
                            }

                            // Deleting by contact id removes every raw contact under those ids,
                            // including ones that were not in the group.
                            this.deleteRawContacts(contactIds);
                        }
                    }
                }

                // insertContacts builds its key set after the deletes above, and
                // queryRawContactMap skips deleted rows, so the merged copies are not matched
                // against the contacts they replace. A missing write permission makes this call
                // return false without inserting.
                this.insertContacts(contacts);
            }

            // The notice is posted whenever at least one group was found, whatever insertContacts
            // returned.
            HandlerUtils.getMainHandler().post(new SameContactMergedToast(this));
        }
    }

    /**
     * Folds several records into one new RecodItem and returns null for null or empty input. The
     * first non-empty display name wins, the longest phone list wins whole, other list fields are
     * unioned by serializeFields text, photos come from the first record that has non-empty ones,
     * and account name and type come from the first record that has them.
     */
    public RecodItem mergeItems(ArrayList<RecodItem> simpleContacts) {
        long startTime = System.currentTimeMillis();
        RecodItem secondContact = null;

        // Records are folded in list order, so on ties the earlier record wins for name, phones,
        // photos and account.
        if (simpleContacts != null && simpleContacts.size() > 0) {
            secondContact = new RecodItem();
            secondContact.operate = 0;
            secondContact.contact = new ContactsItem();
            // Only displayName is filled in this name object; given, family and the other parts
            // keep their defaults.
            secondContact.contact.nameInfo = new StructuredNameInfo();

            // All lists start empty and not null, so every branch below can iterate and add
            // without null checks.
            secondContact.contact.phoneInfoList = new ArrayList<>();
            secondContact.contact.emailInfoList = new ArrayList<>();
            secondContact.contact.eventInfoList = new ArrayList<>();
            secondContact.contact.groupMembershipInfoList = new ArrayList<>();
            secondContact.contact.imInfoList = new ArrayList<>();
            secondContact.contact.nicknameInfoList = new ArrayList<>();
            secondContact.contact.noteInfoList = new ArrayList<>();
            secondContact.contact.organizationInfoList = new ArrayList<>();
            secondContact.contact.photoInfoList = new ArrayList<>();
            secondContact.contact.relationInfoList = new ArrayList<>();
            secondContact.contact.sipAddressInfoList = new ArrayList<>();
            secondContact.contact.structuredPostalInfoList = new ArrayList<>();
            secondContact.contact.websiteInfoList = new ArrayList<>();
            secondContact.contact.identityInfoList = new ArrayList<>();

            // One scratch set is reused: before each field kind it is cleared and refilled from
            // what the merged contact already holds.
            HashSet<String> tmpContactFieldsSet = new HashSet<>();

            for (int i = 0, size = simpleContacts.size(); i < size; i++) {
                RecodItem temp = simpleContacts.get(i);
                if (temp != null && temp.contact != null) {
                    ContactsItem con = temp.contact;

                    //1 merge name
                    if (con.nameInfo != null) {
                        // Once a non-empty display name is set, later records cannot change it.
                        if (TextUtils.isEmpty(secondContact.contact.nameInfo.displayName)) {
                            secondContact.contact.nameInfo.displayName = con.nameInfo.displayName;
                        }
                    }

                    //2 merge phones
                    if (con.phoneInfoList != null) {
                        // A record replaces the phone list only when it has strictly more entries,
                        // e.g. lists of 2, 3 and 3 end with the first 3-entry list, and numbers
                        // from the other records are not combined.
                        if (secondContact.contact.phoneInfoList.size() < con.phoneInfoList.size()) {
                            secondContact.contact.phoneInfoList.clear();
                            secondContact.contact.phoneInfoList.addAll(con.phoneInfoList);
                        }
                    }

                    //3 merge emails
                    if (con.emailInfoList != null && con.emailInfoList.size() > 0) {
                        //先把已合并联系人的field序列化
                        tmpContactFieldsSet.clear();

                        // Seeding the set with the emails already merged means a record only adds
                        // entries whose text is new. The same address with the same type and label
                        // is kept once, but the same address with a different label is kept twice.
                        for (EmailInfo email : secondContact.contact.emailInfoList) {
                            if (email != null) {
                                String str = this.serializeFields(email);

                                if (!TextUtils.isEmpty(str)) {
                                    tmpContactFieldsSet.add(str);
                                }
                            }
                        }

                        for (EmailInfo email : con.emailInfoList) {
                            if (email == null) {
                                continue;
                            }

                            String str = this.serializeFields(email);

                            // An entry whose fields are all null serializes to empty text and is
                            // dropped.
                            if (!TextUtils.isEmpty(str)) {
                                if (tmpContactFieldsSet.add(str)) {
                                    secondContact.contact.emailInfoList.add(email);
                                }
                            }
                        }
                    }

                    //4 merge events
                    if (con.eventInfoList != null && con.eventInfoList.size() > 0) {
                        //先把已合并联系人的field序列化
                        tmpContactFieldsSet.clear();

                        for (EventInfo event : secondContact.contact.eventInfoList) {
                            if (event != null) {
                                String str = this.serializeFields(event);

                                if (!TextUtils.isEmpty(str)) {
                                    tmpContactFieldsSet.add(str);
                                }
                            }
                        }

                        for (EventInfo event : con.eventInfoList) {
                            if (event == null) {
                                continue;
                            }

                            String str = this.serializeFields(event);

                            if (!TextUtils.isEmpty(str)) {
                                if (tmpContactFieldsSet.add(str)) {
                                    secondContact.contact.eventInfoList.add(event);
                                }
                            }
                        }
                    }

                    //5 merge group
                    if (con.groupMembershipInfoList != null && con.groupMembershipInfoList.size() > 0) {
                        //先把已合并联系人的field序列化
                        tmpContactFieldsSet.clear();

                        for (GroupMembershipInfo group : secondContact.contact.groupMembershipInfoList) {
                            if (group != null) {
                                String str = this.serializeFields(group);

                                if (!TextUtils.isEmpty(str)) {
                                    tmpContactFieldsSet.add(str);
                                }
                            }
                        }

                        for (GroupMembershipInfo group : con.groupMembershipInfoList) {
                            if (group == null) {
                                continue;
                            }

                            String str = this.serializeFields(group);

                            if (!TextUtils.isEmpty(str)) {
                                if (tmpContactFieldsSet.add(str)) {
                                    secondContact.contact.groupMembershipInfoList.add(group);
                                }
                            }
                        }
                    }

                    //6 merge ims
                    if (con.imInfoList != null && con.imInfoList.size() > 0) {
                        //先把已合并联系人的field序列化
                        tmpContactFieldsSet.clear();

                        for (ImInfo im : secondContact.contact.imInfoList) {
                            if (im != null) {
                                String str = this.serializeFields(im);

                                if (!TextUtils.isEmpty(str)) {
                                    tmpContactFieldsSet.add(str);
                                }
                            }
                        }

                        for (ImInfo im : con.imInfoList) {
                            if (im == null) {
                                continue;
                            }

                            String str = this.serializeFields(im);

                            if (!TextUtils.isEmpty(str)) {
                                if (tmpContactFieldsSet.add(str)) {
                                    secondContact.contact.imInfoList.add(im);
                                }
                            }
                        }
                    }

                    //7 merge nicknames
                    if (con.nicknameInfoList != null && con.nicknameInfoList.size() > 0) {
                        //先把已合并联系人的field序列化
                        tmpContactFieldsSet.clear();

                        for (NicknameInfo nick : secondContact.contact.nicknameInfoList) {
                            if (nick != null) {
                                String str = this.serializeFields(nick);

                                if (!TextUtils.isEmpty(str)) {
                                    tmpContactFieldsSet.add(str);
                                }
                            }
                        }

                        for (NicknameInfo nick : con.nicknameInfoList) {
                            if (nick == null) {
                                continue;
                            }

                            String str = this.serializeFields(nick);

                            if (!TextUtils.isEmpty(str)) {
                                if (tmpContactFieldsSet.add(str)) {
                                    secondContact.contact.nicknameInfoList.add(nick);
                                }
                            }
                        }
                    }

                    //8 merge notes
                    if (con.noteInfoList != null && con.noteInfoList.size() > 0) {
                        //先把已合并联系人的field序列化
                        tmpContactFieldsSet.clear();

                        for (NoteInfo note : secondContact.contact.noteInfoList) {
                            if (note != null) {
                                String str = this.serializeFields(note);

                                if (!TextUtils.isEmpty(str)) {
                                    tmpContactFieldsSet.add(str);
                                }
                            }
                        }

                        for (NoteInfo note : con.noteInfoList) {
                            if (note == null) {
                                continue;
                            }

                            String str = this.serializeFields(note);

                            if (!TextUtils.isEmpty(str)) {
                                if (tmpContactFieldsSet.add(str)) {
                                    secondContact.contact.noteInfoList.add(note);
                                }
                            }
                        }
                    }

                    //9 merge organizations
                    if (con.organizationInfoList != null && con.organizationInfoList.size() > 0) {
                        //先把已合并联系人的field序列化
                        tmpContactFieldsSet.clear();

                        for (OrganizationInfo org : secondContact.contact.organizationInfoList) {
                            if (org != null) {
                                String str = this.serializeFields(org);

                                if (!TextUtils.isEmpty(str)) {
                                    tmpContactFieldsSet.add(str);
                                }
                            }
                        }

                        for (OrganizationInfo org : con.organizationInfoList) {
                            if (org == null) {
                                continue;
                            }

                            String str = this.serializeFields(org);

                            if (!TextUtils.isEmpty(str)) {
                                if (tmpContactFieldsSet.add(str)) {
                                    secondContact.contact.organizationInfoList.add(org);
                                }
                            }
                        }
                    }

                    //10 merge photos
                    //优先使用有照片的联系人的头像
                    if (secondContact.contact.photoInfoList.size() <= 0 && con.photoInfoList != null && con.photoInfoList.size() > 0) {
                        // Runs only while no photo has been taken yet, so the first record with
                        // any non-empty photo supplies all of them and later records add none.
                        for (PhotoInfo pic : con.photoInfoList) {
                            if (pic == null) {
                                continue;
                            }

                            // Photos are kept only when their bytes exist and are non-empty; a
                            // record whose photos are all empty leaves the next record a chance.
                            if (pic.photoData == null) {
                                continue;
                            }

                            if (pic.photoData.length > 0) {
                                secondContact.contact.photoInfoList.add(pic);
                            }
                        }
                    }

                    //11 merge relations
                    if (con.relationInfoList != null && con.relationInfoList.size() > 0) {
                        //先把已合并联系人的field序列化
                        tmpContactFieldsSet.clear();

                        for (RelationInfo re : secondContact.contact.relationInfoList) {
                            if (re != null) {
                                String str = this.serializeFields(re);

                                if (!TextUtils.isEmpty(str)) {
                                    tmpContactFieldsSet.add(str);
                                }
                            }
                        }

                        for (RelationInfo re : con.relationInfoList) {
                            if (re == null) {
                                continue;
                            }
                            String str = this.serializeFields(re);

                            if (!TextUtils.isEmpty(str)) {
                                if (tmpContactFieldsSet.add(str)) {
                                    secondContact.contact.relationInfoList.add(re);
                                }
                            }
                        }
                    }

                    //12 merge SIPs
                    if (con.sipAddressInfoList != null && con.sipAddressInfoList.size() > 0) {
                        //先把已合并联系人的field序列化
                        tmpContactFieldsSet.clear();

                        for (SipAddressInfo sip : secondContact.contact.sipAddressInfoList) {
                            if (sip != null) {
                                String str = this.serializeFields(sip);

                                if (!TextUtils.isEmpty(str)) {
                                    tmpContactFieldsSet.add(str);
                                }
                            }
                        }

                        for (SipAddressInfo sip : con.sipAddressInfoList) {
                            if (sip == null) {
                                continue;
                            }

                            String str = this.serializeFields(sip);

                            if (!TextUtils.isEmpty(str)) {
                                if (tmpContactFieldsSet.add(str)) {
                                    secondContact.contact.sipAddressInfoList.add(sip);
                                }
                            }
                        }
                    }

                    //13、merge 地址
                    if (con.structuredPostalInfoList != null && con.structuredPostalInfoList.size() > 0) {
                        //先把已合并联系人的field序列化
                        tmpContactFieldsSet.clear();

                        for (StructuredPostalInfo post : secondContact.contact.structuredPostalInfoList) {
                            if (post != null) {
                                String str = this.serializeFields(post);

                                if (!TextUtils.isEmpty(str)) {
                                    tmpContactFieldsSet.add(str);
                                }
                            }
                        }

                        for (StructuredPostalInfo post : con.structuredPostalInfoList) {
                            if (post == null) {
                                continue;
                            }

                            String str = this.serializeFields(post);

                            if (!TextUtils.isEmpty(str)) {
                                if (tmpContactFieldsSet.add(str)) {
                                    secondContact.contact.structuredPostalInfoList.add(post);
                                }
                            }
                        }
                    }

                    //14 merge 网站
                    if (con.websiteInfoList != null && con.websiteInfoList.size() > 0) {
                        //先把已合并联系人的field序列化
                        tmpContactFieldsSet.clear();

                        for (WebsiteInfo web : secondContact.contact.websiteInfoList) {
                            if (web != null) {
                                String str = this.serializeFields(web);

                                if (!TextUtils.isEmpty(str)) {
                                    tmpContactFieldsSet.add(str);
                                }
                            }
                        }

                        for (WebsiteInfo web : con.websiteInfoList) {
                            if (web == null) {
                                continue;
                            }

                            String str = this.serializeFields(web);

                            if (!TextUtils.isEmpty(str)) {
                                if (tmpContactFieldsSet.add(str)) {
                                    secondContact.contact.websiteInfoList.add(web);
                                }
                            }
                        }
                    }

                    //15 merge 身份
                    if (con.identityInfoList != null && con.identityInfoList.size() > 0) {
                        //先把已合并联系人的field序列化
                        tmpContactFieldsSet.clear();

                        for (IdentityInfo identity : secondContact.contact.identityInfoList) {
                            if (identity != null) {
                                String str = this.serializeFields(identity);

                                if (!TextUtils.isEmpty(str)) {
                                    tmpContactFieldsSet.add(str);
                                }
                            }
                        }

                        for (IdentityInfo identity : con.identityInfoList) {
                            if (identity == null) {
                                continue;
                            }

                            String str = this.serializeFields(identity);

                            if (!TextUtils.isEmpty(str)) {
                                if (tmpContactFieldsSet.add(str)) {
                                    secondContact.contact.identityInfoList.add(identity);
                                }
                            }
                        }
                    }

                    //16、其他杂项
                    if (TextUtils.isEmpty(secondContact.contact.accountName)) {
                        // The merged account fields are set on the record, though insertContacts
                        // creates the raw contact with a null account.
                        secondContact.contact.accountName = con.accountName;
                    }

                    if (TextUtils.isEmpty(secondContact.contact.accountType)) {
                        secondContact.contact.accountType = con.accountType;
                    }
                }
            }

            //去除重复的号码
            if (secondContact.contact.phoneInfoList.size() > 0) {
                // Phones are deduplicated by number text only. The first entry for a number keeps
                // its type and label, e.g. two entries for 555 as mobile and as work leave only
                // the mobile one.
                tmpContactFieldsSet.clear();

                ArrayList<PhoneInfo> phones = new ArrayList<>();

                for (PhoneInfo pho : secondContact.contact.phoneInfoList) {
                    if (pho == null) {
                        continue;
                    }
                    //号码
                    if (tmpContactFieldsSet.add(pho.number)) {
                        // HashSet.add returns false for a number already seen, so only first
                        // occurrences are kept, in their original order.
                        phones.add(pho);
                    }
                }
                secondContact.contact.phoneInfoList.clear();
                secondContact.contact.phoneInfoList.addAll(phones);
            }
        }
        // The merged record has the operate field set to 0 and no contact id, so it is inserted as
        // a new contact.
        return secondContact;
    }

    /**
     * Flattens an object's own declared fields into "value_" pieces in field order, skipping null
     * values and names in ignoredFieldNames. Fields with fields address="a", label=null and type=1
     * give "a_1_". Inherited fields are not read, and static fields are, adding the same text to
     * every instance.
     */
    public String serializeFields(Object obj) {
        // A null object gives empty text, which callers treat as nothing to merge.
        String ret = "";

        if (obj != null) {
            long start = System.currentTimeMillis();

            StringBuilder builder = new StringBuilder();

            try {
                // Arrays.asList wraps the reflected array, so sorting the list sorts that array in
                // place.
                List<Field> fieldList = Arrays.asList(obj.getClass().getDeclaredFields());

                // getDeclaredFields returns fields in no particular order, so sorting fixes the
                // order and equal objects give equal text.
                Collections.sort(fieldList, new FieldNameComparator(this));

                if (fieldList != null) {
                    for (Field field : fieldList) {
                        if (field != null) {
                            // Names are compared as they stand, so only exact matches are skipped.
                            if (!ignoredFieldNames.contains(field.getName())) {
                                // Needed to read private fields; without it field.get throws
                                // IllegalAccessException for them.
                                field.setAccessible(true);

                                Object ins = field.get(obj);

                                // Values rely on their toString; an array field prints its
                                // identity, so two arrays with equal contents still give different
                                // text.
                                if (ins != null) {
                                    builder.append(ins.toString()).append("_");
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // An exception is printed and the text built so far is returned, so one bad field
                // cuts the text short instead of failing the merge.
                ex.printStackTrace();
            }

            ret = builder.toString();
        }

        return ret;
    }
}
