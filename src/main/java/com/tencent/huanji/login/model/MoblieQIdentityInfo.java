/*
 * Carries the login identity of type AppConst.IdentityType.MOBILEQ. The constructor stores
 * account, key, a2, gtKeyStA2, sKey and uin. createTicketStruct builds the wire ticket as a
 * TicketWtLogin from a2, gtKeyStA2 and uin. sid and vkey are set only through their setters and
 * stay null until then. Equality and hash use uin alone.
 */
package com.tencent.huanji.login.model;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.AppConst;
import com.tencent.huanji.login.BaseIdentityInfo;
import com.tencent.huanji.protocol.jce.TicketWtLogin;

public class MoblieQIdentityInfo extends BaseIdentityInfo
{
	private String account;
	private byte[] key;
	private byte[] a2;
	private byte[] gtKeyStA2;
	private String sKey;
	private long uin;
	
	private String sid;
	private String vkey;

	public MoblieQIdentityInfo(String account,byte[] key,byte[] a2,byte[] gtKeyStA2,String sKey,long uin)
	{
		super(AppConst.IdentityType.MOBILEQ);
		this.account = account;
		this.key = key;
		this.a2 = a2;
		this.gtKeyStA2 = gtKeyStA2;
		this.sKey = sKey;
		this.uin = uin;
		
		// Called as the last step of construction, after all six fields are assigned.
		getTicket();
	}
	
	@Override
	protected JceStruct createTicketStruct()
	{
		// Only a2, gtKeyStA2 and uin reach the ticket; account, key and sKey are not part of it.
		return new TicketWtLogin(a2, gtKeyStA2, uin);
	}

	@Override
	public byte[] getKey()
	{
		return key;
	}

	public long getUin()
	{
	    return uin;
	}
	
	public String getAccount() 
	{
		return account;
	}
	
	public String getSKey() 
	{
		return sKey;
	}
	
	public byte[] getGTKey_ST_A2() 
	{
		return gtKeyStA2;
	}
	
	@Override
	public boolean equals(Object obj)
	{
	    boolean result = false;
	    // A null argument or one of another type gives false.
	    if (obj != null && obj instanceof MoblieQIdentityInfo)
	    {
	       MoblieQIdentityInfo i = (MoblieQIdentityInfo)obj;
	       if (this.uin != i.uin)
	       {
	           result = false;
	       }
	       else
	       {
	           result = true;
	       }
	    }
	    return result;
	}
	
	@Override
	public int hashCode()
	{
	    // The cast keeps only the low 32 bits, so uin 0x100000005 hashes to 5. Equal uins still
	    // always give equal hashes.
	    return (int)this.uin;
	}

	public String getSid() 
	{
		return sid;
	}
	
	public void setSid(String sid) 
	{
		this.sid = sid;
	}
	
	public String getVkey() 
	{
		return vkey;
	}
	
	public void setVkey(String vkey) 
	{
		this.vkey = vkey;
	}
}
