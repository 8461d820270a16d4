package com.fongmi.android.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a site wants its videos laid out: "list" for one title per row, otherwise cards ("rect",
 * the default). Parcelable so a screen's arguments can carry it.
 */
public class Style implements Parcelable {

    public static final Creator<Style> CREATOR = new Creator<Style>() {
        @Override
        public Style createFromParcel(Parcel source) {
            // Reads back the single string writeToParcel wrote; both sides must keep the same
            // fields in the same order.
            return new Style(source.readString());
        }

        @Override
        public Style[] newArray(int size) {
            return new Style[size];
        }
    };

    private final String type;

    public Style(String type) {
        this.type = type;
    }

    public static Style list() {
        return new Style("list");
    }

    public boolean isList() {
        // Exact and null-safe: "LIST" or a null type counts as cards.
        return "list".equals(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
    }
}
