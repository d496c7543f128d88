package c.c.j.d0.t.a;

/** Stand-in for the ad SDK's download sources, which can't be had here. */
public enum c_2 {
    RETARGET("retarget");

    public final String b;

    c_2(String name) {
        this.b = name;
    }
}
