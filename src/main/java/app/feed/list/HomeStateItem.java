package app.feed.list;

import app.mvi.ViewAction;
import app.snackbar.LiskovSnackBarState;

/**
 * Abstract; it only makes its subtypes ViewActions.
 */
public abstract class HomeStateItem implements ViewAction {
    /** The home state's snackbar message has been shown (the home screen says so once it has shown it). */
    public static final class SnackbarMessageShown extends HomeStateItem {
        public final LiskovSnackBarState message;

        public SnackbarMessageShown(LiskovSnackBarState message) {
            this.message = message;
        }
    }
}
