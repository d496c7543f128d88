/*
 * Carries a task's title and reward text through a Parcel so the guide card can show them.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.os.Parcel;
import android.os.Parcelable;

/** A completed new-user task: its title and the reward it gave. */
public class NovelNewUserTaskData implements Parcelable {
    public final String title;
    public final String reward;

    public NovelNewUserTaskData(String title, String reward) {
        this.title = title;
        this.reward = reward;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Title goes first and reward second. createFromParcel reads them back in that order, so
        // these two places must change together.
        out.writeString(title);
        out.writeString(reward);
    }

    public static final Creator<NovelNewUserTaskData> CREATOR = new Creator<NovelNewUserTaskData>() {
        @Override
        public NovelNewUserTaskData createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the first readString fills title.
            return new NovelNewUserTaskData(in.readString(), in.readString());
        }

        @Override
        public NovelNewUserTaskData[] newArray(int size) {
            return new NovelNewUserTaskData[size];
        }
    };
}
