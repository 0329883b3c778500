package com.tencent.huanji.login.model;

import android.os.Parcel;
import android.os.Parcelable;

class AccountInfoCreator implements Parcelable.Creator<AccountInfo> {

    @Override
    public AccountInfo createFromParcel(Parcel source) {
        AccountInfo value = new AccountInfo();
        value.readFromParcel(source);
        return value;
    }

    @Override
    public AccountInfo[] newArray(int size) {
        return new AccountInfo[size];
    }
}
