/*
 * Describes one saved login account: the account name, numeric uin and last login time, plus
 * profile extras such as age, gender, face id, nickname and image URL. Instances cross process
 * boundaries as Parcels, and writeToParcel and readFromParcel must agree on field order. Identity
 * is the uin alone, used by both equals and hashCode. Natural ordering through compareTo is by
 * loginTime, ascending.
 */
package com.tencent.huanji.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountInfo implements Parcelable, Comparable
{
	private String nameAccount;
	private long uin;
	private long loginTime;
	
	//额外信息
	private int age;
	private int gender;
	private int faceId; 
	private String nickName;
	private String imgUrl;
	/**
	 * Parcel factory required by Android's Parcelable contract; its class is declared elsewhere.
	 */
	public static final Creator<AccountInfo> CREATOR = new AccountInfoCreator();
  
	@Override
	public int compareTo(Object another) 
	{	
		// The cast throws ClassCastException for any argument that is not an AccountInfo.
		AccountInfo accountInfo = (AccountInfo)another;		
		return compareByLoginTime(accountInfo);
	}
	
	/**
	 * Field order must mirror writeToParcel exactly: one string, two longs, three ints, then two
	 * strings.
	 */
	public void readFromParcel(Parcel source) 
	{		
		setNameAccount(source.readString());
		setUin(source.readLong());
		setLoginTime(source.readLong());
		setAge(source.readInt());	
		setGender(source.readInt());	
		setFaceId(source.readInt());
		setNickName(source.readString());
		setImgUrl(source.readString());		
	}
 	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(getNameAccount());
		dest.writeLong(getUin());
		dest.writeLong(getLoginTime());
		dest.writeInt(getAge());
		dest.writeInt(getGender());
		dest.writeInt(getFaceId());	
		dest.writeString(getNickName());	
		dest.writeString(getImgUrl());	
	}
	
	@Override
	public int describeContents() 
	{ 
		return 0;
	}
	
	@Override
	public int hashCode() 
	{
		// Folds the 64-bit uin into an int by XOR-ing its high and low halves, then adds 31. For
		// uin 0x100000002 the halves 1 and 2 give 3, so the hash is 34. It uses only uin, matching
		// equals.
		return 31 + (int) (uin^(uin>>>32));
	}
 
	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj) return true;
		if (obj == null) return false;
		// The class is final, so this test admits only AccountInfo instances.
		if (getClass() != obj.getClass()) return false;
		AccountInfo other = (AccountInfo) obj;
		// Only uin decides equality, so two entries with the same uin but different names or login
		// times are equal.
		if (uin != other.uin) return false;
		return true;
	}
	
	@Override
	public String toString() 
	{
		return "AccountInfo [nameAccount=" + nameAccount + ", uin="
				+ uin + ", loginTime=" + loginTime
				+ ", age=" + age + ", gender=" + gender + ", faceId="
				+ faceId + ", nickName=" + nickName + ", imgUrl=" + imgUrl
				+ "]";
	}
	
	/**
	 * Returns -1, 0 or 1 by comparing the raw longs, so an earlier loginTime sorts first.
	 * Comparing instead of subtracting avoids overflow when the times are far apart.
	 */
	public int compareByLoginTime(AccountInfo accountInfo)
	{
		long time1 = getLoginTime();
		long time2 = accountInfo.getLoginTime();
		if( time1 > time2 )
			return 1;
		else if( time1 < time2 ) 
			return -1;
		else
			return 0;
	}
	
	public String getNameAccount() 
	{
		return nameAccount;
	}
	
	public void setNameAccount(String nameAccount) 
	{
		this.nameAccount = nameAccount;
	}

	public long getUin() 
	{
		return uin;
	}
	
	public void setUin(long uin) 
	{
		this.uin = uin;
	}
	
	public long getLoginTime() 
	{
		return loginTime;
	}
	
	public void setLoginTime(long loginTime) 
	{
		this.loginTime = loginTime;
	}
	
	public int getAge() 
	{
		return age;
	}
	
	public void setAge(int age) 
	{
		this.age = age;
	}
	
	public int getGender() 
	{
		return gender;
	}
	
	public void setGender(int gender) 
	{
		this.gender = gender;
	}
	
	public int getFaceId() 
	{
		return faceId;
	}
	
	public void setFaceId(int faceId)
	{
		this.faceId = faceId;
	}
	
	public String getNickName() 
	{
		return nickName;
	}
	
	public void setNickName(String nickName) 
	{
		this.nickName = nickName;
	}
	
	public String getImgUrl() 
	{
		return imgUrl;
	}
	
	public void setImgUrl(String imgUrl) 
	{
		this.imgUrl = imgUrl;
	}
}
