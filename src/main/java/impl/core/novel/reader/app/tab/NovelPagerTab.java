package impl.core.novel.reader.app.tab;

import android.content.Context;

import com.example.novelaarmerge.R;

/** One tab of a pager tab host; the colours are colour resources. */
public class NovelPagerTab {
    public final int id;
    public final String title;
    public int textColorRes = R.color.GC1;
    public int selectedTextColorRes = R.color.NC1;

    public NovelPagerTab(int id, String title, Context context) {
        this.id = id;
        this.title = title;
    }
}
