package com.tencent.huanji.login.model;

import android.os.Parcel;
import android.os.Parcelable;

class TokenTicketCreator implements Parcelable.Creator<TokenTicket> {

    @Override
    public TokenTicket createFromParcel(Parcel source) {
        TokenTicket value = new TokenTicket();
        value.readFromParcel(source);
        return value;
    }

    @Override
    public TokenTicket[] newArray(int size) {
        return new TokenTicket[size];
    }
}
