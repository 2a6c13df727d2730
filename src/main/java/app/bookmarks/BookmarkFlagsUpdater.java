package app.bookmarks;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function1;

/**
 * Transform that copies a BookmarkUiState, putting the captured Flow in one field. The other
 * arguments are passed with the bitmask that copy receives, and no other field is set here.
 */
public final class BookmarkFlagsUpdater implements Function1 {
    /**
     * kind only picks a branch; both branches perform the identical copy.
     */
    public final int kind;
    public final Flow value;

    public BookmarkFlagsUpdater(Flow value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return BookmarkUiState.copy((BookmarkUiState) obj, null, false, false, null, null, false, false, false, null, this.value, false, false, null, 15103);
            default:
                return BookmarkUiState.copy((BookmarkUiState) obj, null, false, false, null, null, false, false, false, null, this.value, false, false, null, 15103);
        }
    }
}
