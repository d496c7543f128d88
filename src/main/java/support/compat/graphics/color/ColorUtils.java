package support.compat.graphics.color;

public class ColorUtils {
    public static int setAlpha(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }
}
