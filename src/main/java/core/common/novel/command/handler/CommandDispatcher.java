/*
 * Forwards text commands to the shelf's command dispatcher and returns whether it took them.
 */
package core.common.novel.command.handler;

import android.content.Context;

import app.novel.ui.home.shelf.NovelCommandDispatcher;

public class CommandDispatcher {
    private final NovelCommandDispatcher dispatcher;

    private CommandDispatcher(NovelCommandDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public static CommandDispatcher getInstance(Context context) {
        // Each call makes a new wrapper, but only the application context reaches the shared
        // dispatcher, so no activity is held through it.
        return new CommandDispatcher(NovelCommandDispatcher.getInstance(context.getApplicationContext()));
    }

    public boolean dispatch(String command) {
        return dispatcher.dispatch(command);
    }
}
