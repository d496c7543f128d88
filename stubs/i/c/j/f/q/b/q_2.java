package i.c.j.f.q.b;

import android.util.Log;

import i.c.j.d0.u0;

/** Stand-in for the text-to-speech service, which can't be had here. */
public class q_2 {
    private static final q_2 INSTANCE = new q_2();

    public static q_2 b() {
        return INSTANCE;
    }

    /** A screen over the reader came back: the read-aloud controls show its state again. */
    public void k() {
        Log.i("Tts", "reading aloud: " + u0.d);
    }
}
