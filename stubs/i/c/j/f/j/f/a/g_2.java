package i.c.j.f.j.f.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's record of a finished app download, which can't be had here: a = key, b = app name,
 * c = package, d = download url, e = apk path, f = icon url, g = version, h = ad extra, i = install prompts shown.
 */
public class g_2 {
    /** The finished downloads, legal (true) and illegal (false); the ad SDK fills it, nothing does here. */
    public static final Map<Boolean, g_2> FINISHED = new HashMap<>();
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public int i;
}
