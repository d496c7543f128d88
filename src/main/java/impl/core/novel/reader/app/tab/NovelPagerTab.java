/*
 * Holds the id and title of one reader pager tab, with colour resources for its normal and
 * selected text.
 */
package impl.core.novel.reader.app.tab;

import android.content.Context;

import com.example.novelaarmerge.R;

public class NovelPagerTab {
    public final int id;
    public final String title;
    /**
     * Both colour fields are mutable resource ids, so a caller can change them after construction.
     */
    public int textColorRes = R.color.GC1;
    public int selectedTextColorRes = R.color.NC1;

    public NovelPagerTab(int id, String title, Context context) {
        this.id = id;
        this.title = title;
    }
}
