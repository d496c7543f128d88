package i.b.b.a;

public class a_2 {
    public static StringBuilder l(String start) {
        return new StringBuilder(start);
    }
}
