package sdk.core.novel.data.flow;

/**
 * Lazily created shared instance holding a retained flag and a listener object.
 */
public class ReadFlowManager {
    /**
     * The field is public, so outside code may clear it. getInstance then creates a new instance.
     */
    public static ReadFlowManager sInstance;

    public boolean retained;

    public Object listener;

    public static synchronized ReadFlowManager getInstance() {
        if (sInstance == null) {
            sInstance = new ReadFlowManager();
        }
        return sInstance;
    }
}
