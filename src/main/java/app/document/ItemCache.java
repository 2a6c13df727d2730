/*
 * Same table shape for BookmarkPreviews: one int per constant, with slot 0 set to 1 once the
 * companion read succeeds and all others at 0.
 */
package app.document;

import app.previews.BookmarkPreviewsCompanion;

public abstract class ItemCache {
    public static final int[] $SwitchMap$app$document$BookmarkPreviews;

    static {
        int[] map = new int[BookmarkPreviews.values().length];
        try {
            BookmarkPreviewsCompanion companion = BookmarkPreviews.companion;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$document$BookmarkPreviews = map;
    }
}
