package com.tencent.huanji.login.model;

import android.os.Parcel;
import android.os.Parcelable;

class A2TicketCreator implements Parcelable.Creator<A2Ticket> {

    @Override
    public A2Ticket createFromParcel(Parcel source) {
        A2Ticket value = new A2Ticket();
        value.readFromParcel(source);
        return value;
    }

    @Override
    public A2Ticket[] newArray(int size) {
        return new A2Ticket[size];
    }
}
