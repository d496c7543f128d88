/*
 * Runs one screen of the app without a device, steered by system properties. It points the app's
 * "server_url" preference and the novel URLs at the server StandInServer.start() gives, and grants
 * every permission the manifest requests. It then launches the chosen or the launcher activity
 * with parsed extras and performs the named clicks in order, following any screen a click starts.
 * Finally it prints the view tree and the last toast and renders the shown window to
 * target/run.png. settle runs after every launch and click so background work has time to come
 * back.
 */
package com.fun.mango.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import sdk.core.novel.data.net.url.NovelUrls;
import server.StandInServer;

/**
 * The run command (see README): mvn -q -B test -Dtest=RunApp [-Dapp.activity=CLASS] [-Dapp.extras=k=v,...]
 * [-Dapp.clicks=id,...]. Starts the stand-in server, grants the manifest's permissions, launches the activity
 * (default: the launcher), clicks the views by id name in order, then prints the view tree (of the dialog open over
 * the screen, if any) and saves target/run.png. Extras "true" and "false" are booleans.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the URL is stored before any activity reads it.
        app.getSharedPreferences("prefs", 0).edit().putString("server_url", StandInServer.start()).commit();
        NovelUrls.setBaseUrl(StandInServer.start() + "/novel");
        // a device plays any source: give each a duration
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 0));
        PackageManager pm = app.getPackageManager();
        // GET_PERMISSIONS fills requestedPermissions with the manifest's uses-permission entries,
        // and granting them all keeps permission checks from stopping the run.
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        String name = System.getProperty("app.activity", "");
        // With no app.activity the launcher intent is used; otherwise the name is taken as a class
        // in this app's package.
        Intent intent = name.isEmpty() ? pm.getLaunchIntentForPackage(app.getPackageName()) : new Intent().setClassName(app, name);
        // Extras arrive as k=v pairs split on commas, so neither part can contain a comma, and
        // only the first '=' splits, so a value may contain more. For example a=1,b=true,=x gives
        // the string "1", the boolean true, and drops =x for its empty key; an entry with no '='
        // is dropped too.
        for (String extra : System.getProperty("app.extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq <= 0) continue;
            String key = extra.substring(0, eq), value = extra.substring(eq + 1);
            if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        Activity activity = launch(intent);
        // An empty property splits into one empty string, and the isEmpty check skips it, as it
        // does empty entries between commas.
        for (String id : System.getProperty("app.clicks", "").split(",")) {
            if (id.isEmpty()) continue;
            // The id is looked up in the current activity's window only, never in an open dialog.
            View view = activity.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
            System.out.println("click " + id + (view == null ? ": no such view" : ""));
            if (view != null) view.performClick();
            settle();
            // a screen that the click opened comes to the front
            Intent next = shadowOf(app).getNextStartedActivity();
            // Only the most recent start is followed, and only if it names a component. The new
            // activity takes over for later clicks, while the old one stays created.
            if (next != null && next.getComponent() != null) activity = launch(next);
        }
        // a dialog open over the screen is what shows
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog dismissed earlier is still the latest but no longer showing, so the activity's
        // window is used then.
        View root = (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
        print(root, "");
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        // Uses the root's laid-out size; a root with 0 width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/run.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    static Activity launch(Intent intent) throws Exception {
        // intent.getComponent() must not be null here; the launcher intent and class-name intents
        // carry one, and started screens are filtered for it above.
        System.out.println("launch " + intent.getComponent().getClassName());
        // Loaded by name so any activity class can be run; a class that isn't an Activity fails in
        // asSubclass with ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets background work come back and the main looper run it, for a bounded time. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static void print(View view, String indent) {
        // Ids of 0 or below, such as NO_ID (-1), print nothing; positive ids print by their
        // resource entry name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Each view prints one line: class name, #id, quoted text, then GONE or INVISIBLE when not
        // visible. Children are indented two more spaces.
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
