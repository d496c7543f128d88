package impl.core.novel.feature.guide.action;

/** An action of the detail buttons that changes the book's detail. */
public class DetailButtonAction {

    public interface Listener {
        void onAction();
    }
}
