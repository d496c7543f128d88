package i.c.j.f0.a.t;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/** Opens the novel home on the shelf. */
public class i_2 implements Runnable {
    public i_2(View.OnClickListener source) {
    }

    @Override
    public void run() {
        Context context = i.c.c.a.b_2.o0();
        context.startActivity(new Intent().setClassName(context, "com.baidu.searchbox.discovery.novel.NovelHomeActivity")
                .putExtra("param", "{\"fromaction\":\"novel\",\"tab\":\"1000\"}")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
