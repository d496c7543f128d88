/*
 * Parcelable with no state: writeToParcel writes nothing and createFromParcel reads nothing, so a
 * parcelled copy comes back as a fresh empty instance.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.os.Parcel;
import android.os.Parcelable;

/** The new-user bonus; the guide shows nothing for it. */
public class NovelNewUserBonusData implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<NovelNewUserBonusData> CREATOR = new Creator<NovelNewUserBonusData>() {
        @Override
        public NovelNewUserBonusData createFromParcel(Parcel in) {
            // Must read exactly what writeToParcel wrote, which is nothing, so later data in the
            // parcel stays aligned.
            return new NovelNewUserBonusData();
        }

        @Override
        public NovelNewUserBonusData[] newArray(int size) {
            return new NovelNewUserBonusData[size];
        }
    };
}
