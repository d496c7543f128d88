/*
 * An immutable pair of strings that can travel in a Parcel. writeToParcel writes name then desc,
 * and CREATOR reads them back in the same order, so the two must stay matched.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.os.Parcel;
import android.os.Parcelable;

/** One recommended book group: its name and a line about it. */
public class RecommendGroupInfo implements Parcelable {
    public final String name;
    public final String desc;

    public RecommendGroupInfo(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(desc);
    }

    public static final Creator<RecommendGroupInfo> CREATOR = new Creator<RecommendGroupInfo>() {
        @Override
        public RecommendGroupInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first string read becomes name and
            // the second becomes desc, mirroring the write order.
            return new RecommendGroupInfo(in.readString(), in.readString());
        }

        @Override
        public RecommendGroupInfo[] newArray(int size) {
            return new RecommendGroupInfo[size];
        }
    };
}
