/*
 * Builds a table sized to the number of ContentState values in which slot 3 holds 1; if the
 * Companion field is missing, the error is swallowed and every slot stays 0.
 */
package app.coroutine3;

import app.common.ContentStateCompanion;
import app.content.ContentState;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$app$content$ContentState;

    static {
        int[] is = new int[ContentState.values().length];
        try {
            // reading the field fails with NoSuchFieldError when it is missing
            ContentStateCompanion companion = ContentState.Companion;
            is[3] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$content$ContentState = is;
    }
}
