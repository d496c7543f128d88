/*
 * Builds the share card: a close icon and a picture are added when it is made, then texts and a
 * share button once setData gets the share info.
 */
package i.c.j.f0.a.t;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.guide.GuideCard;
import com.baidu.searchbox.discovery.novel.newuser.ShareInfo;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import i.c.j.h.j.NovelImageLoader;

/** The share popup of the 7-day free reading; the host sets what its close icon does. */
public class ShareView extends GuideCard {
    private final NovelContainerImageView icon;

    public ShareView(Context context) {
        super(context);
        BdBaseImageView close = new BdBaseImageView(context);
        // The fixed id lets the host find the close icon and set its click listener.
        close.setId(R.id.novel_share_close);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        card.addView(close, dp(32), dp(32));
        icon = new NovelContainerImageView(context);
        card.addView(icon, dp(64), dp(64));
    }

    public void setData(ShareInfo info) {
        // A placeholder shows until the icon is fetched.
        NovelImageLoader.getInstance().getPreFetchBitmap(info.getIconUrl(), icon, null);
        text(info.getTitle(), 18);
        text(info.getText(), 14);
        // The button opens the system chooser with plain text made of the share text and link:
        // text Read and link L give Read L; the button text titles the chooser.
        button(info.getButtonText(), v -> getContext().startActivity(Intent.createChooser(
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, info.getText() + " " + info.getLink()), info.getButtonText())));
    }
}
