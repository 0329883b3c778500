/*
 * Restores contacts to the device. init takes the contact entries either from a cache file for LAN
 * transfers or from restoreData, wraps each in a RecodItem, and picks a target account;
 * composeNext inserts the whole list through ContactCacheManager in one pass, timing it and
 * folding its result into a success flag; onEnd reports that flag to the listener and then merges
 * duplicate contacts. isAfterLast turns true after the first insert.
 */
package com.tencent.huanji.datatransfer.modules;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.contact.ContactCacheManager;
import com.tencent.huanji.protocol.jce.AddCSPToCloudRequest;
import com.tencent.huanji.protocol.jce.CSPItem;
import com.tencent.huanji.protocol.jce.RecodItem;
import com.tencent.huanji.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Restores contacts: init reads the request, composeNext inserts all contacts in one call, and
 * onEnd merges duplicates.
 */
public class NewContactRestoreComposer extends Composer
{
  private int counter = 0;
  /**
   * Starts true and is ANDed with each composeNext result, so onEnd reports true when no compose
   * ran.
   */
  private boolean success = true;
  private long startTime = 0L;
  private long initDoneTime = 0L;
  private long extraTime = 0L;
  /**
   * Sum of the time spent in composeNext calls, in milliseconds.
   */
  private long totalElapsed = 0L;
  private AddCSPToCloudRequest request = null;
  private ArrayList<RecodItem> items = null;
  private boolean composed = false;
  private String accountName = null;
  private String accountType = null;
  /**
   * Android API level parsed from Build.VERSION.SDK when the class loads; it picks the query form
   * in queryAccountInfo.
   */
  public static final int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
  private String filePath;

  public NewContactRestoreComposer(Context context){
    super(context);
  }

  @Override
  public int getModuleType()
  {
    return 1;
  }

  /**
   * Uses the path given to setFilePath, falling back to the contact cache path while none is set.
   */
  @Override
  public String getFilePath()
  {
    return this.filePath != null ? this.filePath : ContactCacheManager.getInstance().getCachePath();
  }

  @Override
  public int getCount()
  {
    return this.items != null ? this.items.size() : 0;
  }

  @Override
  public boolean isAfterLast()
  {
    return this.composed;
  }

  @Override
  public boolean init()
  {
    this.startTime = System.currentTimeMillis();
    this.request = loadRequest();
    // type 3 marks contact entries
    if ((this.request != null) && (3 == this.request.cspType) && (this.request.cspMessages != null) && (this.request.cspMessages.size() > 0))
    {
      // Created only if still null, so repeated init calls append duplicate entries.
      if (this.items == null)
        this.items = new ArrayList<>(this.request.cspMessages.size());
      Iterator<CSPItem> iterator = this.request.cspMessages.iterator();
      while (iterator.hasNext())
      {
        CSPItem item = iterator.next();
        if ((item != null) && (item.contact != null) && (3 == item.cspType))
          this.items.add(new RecodItem(item.contact, 0));
      }
    }
    resolveAccount(this.context);
    this.initDoneTime = System.currentTimeMillis();
    return true;
  }

  /**
   * LAN restores read the request from the contact cache file and accept it only if it is an
   * AddCSPToCloudRequest; other backup types wrap restoreData as contact messages, which must hold
   * CSPItem elements.
   */
  private AddCSPToCloudRequest loadRequest()
  {
    AddCSPToCloudRequest cspRequest = null;
    if (BackupType.LAN == this.backupType)
    {
      JceStruct struct = ContactCacheManager.getInstance().loadFromFile(AddCSPToCloudRequest.class);
      if ((struct instanceof AddCSPToCloudRequest))
        cspRequest = (AddCSPToCloudRequest)struct;
    }
    else
    {
      cspRequest = new AddCSPToCloudRequest();
      cspRequest.cspType = 3;
      cspRequest.cspMessages = ((ArrayList<CSPItem>)this.restoreData);
    }
    return cspRequest;
  }

  /**
   * Inserts every collected item in one call and marks the composer done whether or not the insert
   * succeeded.
   */
  @Override
  protected boolean composeOneEntity()
  {
    boolean inserted = ContactCacheManager.getInstance().insertContacts(this.items);
    this.composed = true;
    return inserted;
  }

  @Override
  public boolean composeNext()
  {
    long startMillis = System.currentTimeMillis();
    // Calls composeOneEntity directly without checking isAfterLast, so each call inserts the
    // contacts again.
    boolean bool = composeOneEntity();
    long endMillis = System.currentTimeMillis();
    this.success = ((this.success) && (bool));
    this.totalElapsed += endMillis - startMillis;
    if (this.listener != null)
      this.listener.onEntityComposed(this, bool);
    return bool;
  }

  @Override
  public void onEnd()
  {
    if (this.listener != null)
      this.listener.onComposeEnd(this, this.success);
    else
      LogUtil.warn("NewContactRestoreComposer", "NewContactRestoreComposer >> onEnd. but mReporter is null!!");
    // Runs after listeners are told the restore ended, and does not call super.onEnd.
    ContactCacheManager.getInstance().mergeDuplicates();
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  
  }
  
  /**
   * Prefers the account found in the contacts provider; only when that lookup returns null does it
   * fall back to the first AccountManager account, and with no accounts both fields become null.
   */
  private void resolveAccount(Context context)
  {
    AccountInfo accountInfo = queryAccountInfo(context);
    if (accountInfo != null)
    {
      this.accountName = accountInfo.accountName;
      this.accountType = accountInfo.accountType;
    }
    else
    {
      AccountManager accountManager = AccountManager.get(context);
      if (accountManager != null)
      {
        Account[] accounts = accountManager.getAccounts();
        if ((accounts != null) && (accounts.length > 0))
        {
          this.accountName = accounts[0].name;
          this.accountType = accounts[0].type;
        }
        else
        {
          this.accountName = null;
          this.accountType = null;
        }
      }
      else
      {
        this.accountName = null;
        this.accountType = null;
      }
    }
  }

  /**
   * Tries up to three RawContacts queries chosen by API level, moving on when one throws, and
   * reads the first row whose account type is non-null. When there are no rows or none has a type,
   * it returns an AccountInfo with both fields null; null comes back only when no query gave a
   * cursor.
   */
  private AccountInfo queryAccountInfo(Context context)
  {
    Cursor cursor = null;
    if (sdkVersion < 14)
    {
      try
      {
        // the selection closes the WHERE clause early to group raw contacts by account type
        cursor = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, new String[] { "account_type", "account_name", "_id" }, " 1=1) group by account_type order by _id --(", null, null);
      }
      catch (Throwable throwable)
      {
        // fall back to the next query form
      }
    }
    if ((cursor == null) && (sdkVersion < 16))
    {
      try
      {
        // Used below API 16 when no cursor was obtained yet; the distinct keyword sits in the
        // projection.
        cursor = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, new String[] { "account_type", "distinct account_name", "_id" }, null, null, "_id");
      }
      catch (Throwable throwable)
      {
        // fall back to the plain query
      }
    }
    if (cursor == null)
    {
      try
      {
        // Plain query that returns one row per raw contact; only the first typed row is used.
        cursor = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, new String[] { "account_type", "account_name", "_id" }, null, null, null);
      }
      catch (Throwable throwable)
      {
        // no account information available
      }
    }
    if (cursor != null)
    {
      AccountInfo accountInfo = new AccountInfo();
      boolean hasRow = cursor.moveToFirst();
      // Rows with a null type clear both fields and move on; the first typed row fills them and
      // ends the loop, whatever the type string is.
      while (hasRow)
      {
        String str = cursor.getString(0);
        if (str == null)
        {
          accountInfo.accountName = null;
          accountInfo.accountType = null;
          hasRow = cursor.moveToNext();
          continue;
        }
        if (str.equals("DeviceOnly"))
        {
          accountInfo.accountName = cursor.getString(1);
          accountInfo.accountType = str;
        }
        else if (str.equals("com.sonyericsson.localcontacts"))
        {
          accountInfo.accountName = cursor.getString(1);
          accountInfo.accountType = str;
        }
        else if (str.equals("com.local.contacts"))
        {
          accountInfo.accountName = cursor.getString(1);
          accountInfo.accountType = str;
        }
        else
        {
          accountInfo.accountName = cursor.getString(1);
          accountInfo.accountType = str;
        }
        break;
      }
      cursor.close();
      return accountInfo;
    }
    return null;
  }
}
