/*
 * Price-table row that Android can pass between screens. writeToParcel writes the name, the seven
 * yearly prices from yer97 down to yer91, and then sellprice. CREATOR rebuilds the object through
 * the private Parcel constructor, which reads the values back in that order. The class has no
 * setters, so its values are fixed at construction.
 */
package com.tortevex.didebanhashtom.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of one of the price tables (cars, motorcycles, farm and road machines). The yer fields are
 * prices in rials, 0 when not available; sellprice 2 means the years are Persian (domestic), 1
 * Gregorian (imported). Parcelable because the search screens pass it as extra ".db".
 */
public class KhdrooItem implements Parcelable {

    private String name;
    private int sellprice;
    private int yer97, yer96, yer95, yer94, yer93, yer92, yer91;

    public KhdrooItem(String name, int yer97, int yer96, int yer95, int yer94, int yer93, int yer92, int yer91, int sellprice) {
        this.name = name;
        this.yer97 = yer97;
        this.yer96 = yer96;
        this.yer95 = yer95;
        this.yer94 = yer94;
        this.yer93 = yer93;
        this.yer92 = yer92;
        this.yer91 = yer91;
        this.sellprice = sellprice;
    }

    /**
     * The reads run left to right into the public constructor, whose parameter order matches the
     * write order; moving a field in writeToParcel needs the same move here.
     */
    private KhdrooItem(Parcel in) {
        this(in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(),
                in.readInt(), in.readInt(), in.readInt());
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel the class.
     */
    public static final Creator<KhdrooItem> CREATOR = new Creator<KhdrooItem>() {
        @Override
        public KhdrooItem createFromParcel(Parcel in) {
            return new KhdrooItem(in);
        }

        @Override
        public KhdrooItem[] newArray(int size) {
            return new KhdrooItem[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(yer97);
        dest.writeInt(yer96);
        dest.writeInt(yer95);
        dest.writeInt(yer94);
        dest.writeInt(yer93);
        dest.writeInt(yer92);
        dest.writeInt(yer91);
        dest.writeInt(sellprice);
    }

    public String getName() {
        return name;
    }

    public int getSellprice() {
        return sellprice;
    }

    public int getYer97() {
        return yer97;
    }

    public int getYer96() {
        return yer96;
    }

    public int getYer95() {
        return yer95;
    }

    public int getYer94() {
        return yer94;
    }

    public int getYer93() {
        return yer93;
    }

    public int getYer92() {
        return yer92;
    }

    public int getYer91() {
        return yer91;
    }
}
