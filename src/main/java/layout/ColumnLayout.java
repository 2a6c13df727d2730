/*
 * Computes a column width as a share of the window width left after subtracting the margin on both
 * sides.
 */
package layout;

import java.util.Set;

import app.windowsize.AudioTrackIds;

public abstract class ColumnLayout {
    public static final float BASE_SIZE = 142.0f;

    public static float columnWidth(float windowWidth, float margin, int columns) {
        Set ids = AudioTrackIds.ids;
        // share of a 12-part grid: 8, 5 or 11 parts
        int parts = columns == 1 ? 8 : columns == 2 ? 5 : 11;
        // Example: width 1000, margin 20, columns 2 gives (1000 - 40) * 5 / 12 = 400; columns 0 or
        // 3 and up take 11 parts.
        return ((windowWidth - (margin * 2.0f)) * parts) / 12.0f;
    }
}
