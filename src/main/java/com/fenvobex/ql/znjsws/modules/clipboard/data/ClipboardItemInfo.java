/*
 * Describes one clipboard entry as a time value plus its text. It carries the entry through
 * parcels by writing the long first and the string second, and the creator reads them back in that
 * same order. ClipboardInfo parcels lists of these through CREATOR.
 */
package com.fenvobex.ql.znjsws.modules.clipboard.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.outline.OutlineSupport;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClipboardItemInfo implements Parcelable {
    public static final ClipboardItemInfoCreator CREATOR = new ClipboardItemInfoCreator(null);
    public final String content;
    public final long time;

    public ClipboardItemInfo(long time, String content) {
        this.time = time;
        this.content = content;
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
        if (!(obj instanceof ClipboardItemInfo)) {
            return false;
        }
        ClipboardItemInfo clipboardItemInfo = (ClipboardItemInfo) obj;
        // Two entries are equal only when both the time and the text match. Null text equals only
        // null text.
        return this.time == clipboardItemInfo.time && Intrinsics.areEqual(this.content, clipboardItemInfo.content);
    }

    @Override
    public int hashCode() {
        // Example: time 1 with null content gives 31 + 0 = 31. A non-null content string adds its
        // own hash to that.
        return (this.content == null ? 0 : this.content.hashCode()) + (Long.hashCode(this.time) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = OutlineSupport.newStringBuilder("ClipboardItemInfo(time=");
        builder.append(this.time);
        builder.append(", content=");
        builder.append(this.content);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order of these writes is the parcel layout. Swapping them without changing
        // createFromParcel would misread the data.
        parcel.writeLong(this.time);
        parcel.writeString(this.content);
    }

    public static final class ClipboardItemInfoCreator implements Parcelable.Creator<ClipboardItemInfo> {
        public ClipboardItemInfoCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public ClipboardItemInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so readLong runs before readString, matching
            // the write order.
            return new ClipboardItemInfo(parcel.readLong(), parcel.readString());
        }

        @Override
        public ClipboardItemInfo[] newArray(int size) {
            return new ClipboardItemInfo[size];
        }
    }
}
