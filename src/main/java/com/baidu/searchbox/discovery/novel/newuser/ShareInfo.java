/*
 * Stores the five share fields in one array, in the order title, text, icon URL, link, button
 * text, and parcels the whole array at once.
 */
package com.baidu.searchbox.discovery.novel.newuser;

import android.os.Parcel;
import android.os.Parcelable;

/** What the share popup shows and shares: title, text, icon url, link and button text. */
public class ShareInfo implements Parcelable {
    /**
     * Fixed length of five; each getter reads one fixed index.
     */
    private final String[] values;

    public ShareInfo(String title, String text, String iconUrl, String link, String button) {
        this.values = new String[]{title, text, iconUrl, link, button};
    }

    public String getTitle() {
        return values[0];
    }

    public String getText() {
        return values[1];
    }

    public String getIconUrl() {
        return values[2];
    }

    public String getLink() {
        return values[3];
    }

    public String getButtonText() {
        return values[4];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The array keeps its length of five, so createFromParcel can read indexes 0 to 4.
        out.writeStringArray(values);
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            String[] v = in.createStringArray();
            // These indexes must match the getters; reordering the constructor without changing
            // them would swap fields.
            return new ShareInfo(v[0], v[1], v[2], v[3], v[4]);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
