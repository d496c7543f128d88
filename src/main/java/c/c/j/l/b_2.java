package c.c.j.l;

public class b_2 {
    /** The host flavours. */
    public enum a_2 {
        WANGMENG, BAIDU
    }
}
