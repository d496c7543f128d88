package impl.core.novel.adapter.config;

public final class NightModeConfig {

    public static boolean isNightMode() {
        return false;
    }
}
