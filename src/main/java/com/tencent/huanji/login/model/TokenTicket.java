/*
 * Holds an open id and an access token as byte arrays with an int ticket type, and moves them
 * across Android Parcels. writeToParcel writes the two arrays through ParcelBytes and then the
 * type. readFromParcel reads them back in that same order through the setters. toString decodes
 * both arrays as text for logging.
 */
package com.tencent.huanji.login.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.huanji.login.helper.ParcelBytes;

public final class TokenTicket implements Parcelable
{
	private byte[] openId;
	private byte[] accessToken;
	private int ticketType;
    /**
     * Parcel factory required by Android's Parcelable contract; its class is declared elsewhere.
     */
    public static final Creator<TokenTicket> CREATOR = new TokenTicketCreator();
  
	/**
	 * Order must match writeToParcel: openId, then accessToken, then ticketType.
	 */
	public void readFromParcel(Parcel source)
	{		
		setOpenId(ParcelBytes.readBytes(source));
		setAccessToken(ParcelBytes.readBytes(source));
		setTicketType(source.readInt());        
	}
 	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		ParcelBytes.writeBytes(dest, getOpenId());
		ParcelBytes.writeBytes(dest, getAccessToken());
		dest.writeInt(ticketType);		
	}
	
	@Override
	public int describeContents() 
	{ 
		return 0;
	}
	
	public void setOpenId(byte[] openId)
	{
		this.openId = openId;
	}
	
	public byte[] getOpenId()
	{
		return openId;
	}
	
	public void setAccessToken(byte[] accessToken)
	{
		this.accessToken = accessToken;
	}
	
	public byte[] getAccessToken()
	{
		return accessToken;
	}
	
	public void setTicketType(int ticketType)
	{
		this.ticketType = ticketType;
	}
 
	@Override
	public String toString() 
	{		
		// new String decodes both arrays with the platform default charset.
		final String openIdInfo = "openId=" + new String(openId) + " accesstoken=" + new String(accessToken);
		final String lineStart = "--------------TokenTicket start---------------\n";
		final String lineEnd = "\n--------------TokenTicket end---------------";
		
		return ( lineStart + openIdInfo + lineEnd );
	}	
}
