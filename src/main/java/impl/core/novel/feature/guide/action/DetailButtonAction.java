/*
 * Only hosts a one-method listener interface for a detail button action.
 */
package impl.core.novel.feature.guide.action;

public class DetailButtonAction {

    public interface Listener {
        void onAction();
    }
}
