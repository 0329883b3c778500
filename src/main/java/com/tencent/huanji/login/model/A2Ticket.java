/*
 * Holds a set of login tickets and keys as seven byte arrays plus an int ticket type, and moves
 * them across Android Parcels. writeToParcel writes the arrays through ParcelBytes.writeBytes and
 * then the type. readFromParcel reads them back in that same order through the setters, so the two
 * methods must always change together. isValid checks only the a2 and st arrays and their keys,
 * and toString formats every field for logging.
 */
package com.tencent.huanji.login.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.huanji.login.helper.ParcelBytes;

import oicq.wlogin_sdk.tools.util;

public final class A2Ticket implements Parcelable
{
	private byte[] a2;
	private byte[] a2Key;
	private byte[] st;
	private byte[] stKey;
	private byte[] skey;
	private byte[] sid;
	private byte[] vkey;
	private int ticketType;
	/**
	 * Parcel factory required by Android's Parcelable contract; its class is declared elsewhere.
	 */
	public static final Creator<A2Ticket> CREATOR = new A2TicketCreator();
	  
	/**
	 * Reads in exactly the order writeToParcel writes, seven arrays and then the int. Reordering
	 * either side shifts every later field onto the wrong member.
	 */
	public void readFromParcel(Parcel source)
	{
		setA2(ParcelBytes.readBytes(source));  
		setA2Key(ParcelBytes.readBytes(source));
		setSt(ParcelBytes.readBytes(source));
		setStKey(ParcelBytes.readBytes(source));
		setSkey(ParcelBytes.readBytes(source));
		setSid(ParcelBytes.readBytes(source));
		setVkey(ParcelBytes.readBytes(source));
		setTicketType(source.readInt());
	}
 	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		ParcelBytes.writeBytes(dest, getA2());
		ParcelBytes.writeBytes(dest, getA2Key());
		ParcelBytes.writeBytes(dest, getSt());
		ParcelBytes.writeBytes(dest, getStKey());
		ParcelBytes.writeBytes(dest, getSkey());
		ParcelBytes.writeBytes(dest, getSid());
		ParcelBytes.writeBytes(dest, getVkey());
		dest.writeInt(ticketType);			  
	}
	
	@Override
	public int describeContents() 
	{ 
		// No file descriptors are among the fields, so no content flags are reported.
		return 0;
	}
	
	public byte[] getA2()
	{
		return a2;
	}
	
	public void setA2(byte[] a2)
	{
		this.a2 = a2;
	}
  
	public byte[] getA2Key()
	{
		return a2Key;
	}
	
	public void setA2Key(byte[] a2Key)
	{
		this.a2Key = a2Key;
	}
  
  	public byte[] getStKey()
  	{
  		return stKey;
  	}
  	
  	public void setStKey(byte[] stKey)
  	{
  		this.stKey = stKey;
  	}
  
	public byte[] getSt()
	{
		return st;
	}
	
	public void setSt(byte[] st)
	{
		this.st = st;
	}
	
	public void setSkey(byte[] skey)
	{
		this.skey = skey;
	}
	
	public byte[] getSkey()
	{
		return skey;
	}
	
	public byte[] getSid() 
	{
		return sid;
	}
	
	public void setSid(byte[] sid) 
	{
		this.sid = sid;
	}
	
	public void setVkey(byte[] vkey)
	{
		this.vkey = vkey;
	}
	
	public byte[] getVkey() 
	{
		return vkey;
	}
  
	public void setTicketType(int ticketType)
	{
		this.ticketType = ticketType;
	}
 
	@Override
	public String toString() 
	{		
		// util.buf_to_string turns each byte array into text, while the a2 length is read directly
		// from the array.
		final String A2 = "a2=" + util.buf_to_string(a2) + " a2.length=" + a2.length + " \na2key=" + util.buf_to_string(a2Key) + " \nst=" + util.buf_to_string(st) + " \nstkey=" + util.buf_to_string(stKey);
		final String Skey = "\nSkey=" + util.buf_to_string(skey);
		// sid and vkey are decoded as text with new String, which uses the platform default
		// charset.
		String sidAndVkey = "\nsid=" + new String(sid) + "\nvkey=" + new String(vkey);
		final String lineStart = "-----------------A2Ticket start-------------\n";
		final String lineEnd = "\n-----------------A2Ticket end--------------";
		
		return ( lineStart + A2 + Skey + sidAndVkey + lineEnd );
	}
	
	public boolean isValid()
	{
		// Only a2, a2Key, st and stKey go through ParcelBytes.isValidBytes; skey, sid, vkey and
		// ticketType never affect the result.
		if( ParcelBytes.isValidBytes(a2) && ParcelBytes.isValidBytes(a2Key) && ParcelBytes.isValidBytes(st) && ParcelBytes.isValidBytes(stKey) )
		{
			return true;
		}
		return false;
	}
}
