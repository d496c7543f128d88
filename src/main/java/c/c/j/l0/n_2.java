package c.c.j.l0;

import android.content.Context;

import i.c.j.d0.u0;

/** The controls the reader takes from other screens; the reader reads them when it shows. */
public class n_2 {
    private static n_2 instance;
    public boolean orientationLocked;
    public String command;
    public String commandData;
    public String jumpChapterId;
    public String jumpProgress;

    public static synchronized n_2 f(Context context) {
        if (instance == null) {
            instance = new n_2();
        }
        return instance;
    }

    /** A popup over the reader holds its orientation while it shows. */
    public void t(boolean lock) {
        orientationLocked = lock;
    }

    /** Stops reading aloud. */
    public void j() {
        u0.d = false;
    }

    /** A command for the lite reader. */
    public void z(String cmd, String json) {
        command = cmd;
        commandData = json;
    }

    /** Jumps to a chapter at a progress. */
    public void l(String chapterId, String progress) {
        jumpChapterId = chapterId;
        jumpProgress = progress;
    }
}
