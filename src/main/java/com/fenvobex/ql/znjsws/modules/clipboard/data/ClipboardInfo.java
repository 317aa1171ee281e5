/*
 * Holds a list of clipboard entries and carries it across Android parcels. writeToParcel writes
 * the list using each entry's own parcel code, and the creator rebuilds it through the Parcel
 * constructor, which reads entries with ClipboardItemInfo.CREATOR. Equality, hash and text form
 * all come from the list alone.
 */
package com.fenvobex.ql.znjsws.modules.clipboard.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.outline.OutlineSupport;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClipboardInfo implements Parcelable {
    public static final ClipboardInfoCreator CREATOR = new ClipboardInfoCreator(null);
    /**
     * May be null. equals, hashCode and toString all handle that, and a null list written to a
     * parcel is read back as null.
     */
    public final ArrayList<ClipboardItemInfo> itemInfoList;

    public ClipboardInfo(ArrayList<ClipboardItemInfo> itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipboardInfo)) {
            return false;
        }
        // areEqual is null-safe, so two instances that both hold null lists are equal.
        return Intrinsics.areEqual(this.itemInfoList, ((ClipboardInfo) obj).itemInfoList);
    }

    @Override
    public int hashCode() {
        ArrayList<ClipboardItemInfo> arrayList = this.itemInfoList;
        return arrayList == null ? 0 : arrayList.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = OutlineSupport.newStringBuilder("ClipboardInfo(itemInfoList=");
        builder.append(this.itemInfoList);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Must stay in step with the Parcel constructor: both sides treat the data as one typed
        // list of ClipboardItemInfo.
        parcel.writeTypedList(this.itemInfoList);
    }

    public static final class ClipboardInfoCreator implements Parcelable.Creator<ClipboardInfo> {
        public ClipboardInfoCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public ClipboardInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Delegates to the Parcel constructor rather than reading fields here.
            return new ClipboardInfo(parcel);
        }

        @Override
        public ClipboardInfo[] newArray(int size) {
            return new ClipboardInfo[size];
        }
    }

    public ClipboardInfo(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.itemInfoList = parcel.createTypedArrayList(ClipboardItemInfo.CREATOR);
    }
}
