package i.c.j.f.h.b;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** Stand-in for the ad SDK's install task of a downloaded app, which can't be had here: it hands the apk to the installer. */
public class d_2 {
    private final Context context;
    private final String apkPath;
    public boolean registered;

    public d_2(Context context, String apkPath) {
        this.context = context;
        this.apkPath = apkPath;
    }

    public void d() {
        registered = true;
    }

    public void b() {
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(install);
    }
}
