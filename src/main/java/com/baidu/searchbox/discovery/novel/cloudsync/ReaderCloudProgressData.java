/*
 * Immutable carrier for a synced reading position that can travel as a Parcel. writeToParcel and
 * CREATOR must keep the same field order: four strings, the int index, then progress. Any other
 * order puts fields in the wrong slots.
 */
package com.baidu.searchbox.discovery.novel.cloudsync;

import android.os.Parcel;
import android.os.Parcelable;

/** The last reading position synced from another device: book, chapter and progress in it. */
public class ReaderCloudProgressData implements Parcelable {
    private final String bookId;
    private final String chapterTitle;
    private final String chapterId;
    /**
     * Stored separately from chapterId; both travel together and neither is derived from the
     * other.
     */
    private final String liteChapterId;
    /**
     * The only numeric field. It is written with writeInt, so it must be read back with readInt at
     * the same place.
     */
    private final int chapterIndex;
    private final String progress;

    public ReaderCloudProgressData(String bookId, String chapterTitle, String chapterId, String liteChapterId,
                                   int chapterIndex, String progress) {
        this.bookId = bookId;
        this.chapterTitle = chapterTitle;
        this.chapterId = chapterId;
        this.liteChapterId = liteChapterId;
        this.chapterIndex = chapterIndex;
        this.progress = progress;
    }

    public String getBookId() {
        return bookId;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getLiteChapterId() {
        return liteChapterId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getProgress() {
        return progress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(bookId);
        out.writeString(chapterTitle);
        out.writeString(chapterId);
        out.writeString(liteChapterId);
        out.writeInt(chapterIndex);
        out.writeString(progress);
    }

    public static final Creator<ReaderCloudProgressData> CREATOR = new Creator<ReaderCloudProgressData>() {
        @Override
        public ReaderCloudProgressData createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads run in the constructor's
            // parameter order, which matches writeToParcel.
            return new ReaderCloudProgressData(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readInt(), in.readString());
        }

        @Override
        public ReaderCloudProgressData[] newArray(int size) {
            return new ReaderCloudProgressData[size];
        }
    };
}
