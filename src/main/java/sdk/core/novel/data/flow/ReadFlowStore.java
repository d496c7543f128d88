package sdk.core.novel.data.flow;

import java.util.HashMap;

/**
 * A single shared string-keyed map. It is a plain HashMap, so use from several threads needs
 * outside locking.
 */
public class ReadFlowStore extends HashMap<String, Object> {
    private static final ReadFlowStore INSTANCE = new ReadFlowStore();

    public static ReadFlowStore getInstance() {
        return INSTANCE;
    }
}
