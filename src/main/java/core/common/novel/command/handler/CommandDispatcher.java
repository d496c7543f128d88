package core.common.novel.command.handler;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.net.URISyntaxException;

/** Runs a command: an intent URI of the screen to open. */
public class CommandDispatcher {
    private final Context context;

    private CommandDispatcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CommandDispatcher getInstance(Context context) {
        return new CommandDispatcher(context);
    }

    public boolean dispatch(String command) {
        try {
            context.startActivity(Intent.parseUri(command, Intent.URI_INTENT_SCHEME).setPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (URISyntaxException | RuntimeException e) {
            Log.w("CommandDispatcher", "bad command " + command, e);
            return false;
        }
    }
}
