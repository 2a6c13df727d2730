/*
 * Restarts the in-progress quick link content with a captured title, progress value, saved flag
 * and change flags. invoke discards the Integer it receives, though a null or non-Integer value
 * still throws. It passes the captured flags unchanged and returns whatever
 * invokeInProgressQuickLinkContent returns.
 */
package quicklinks;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ScalarLambda implements Function2 {
    public final String $title;
    public final float $progress;
    public final boolean $isSaved;
    public final int $$changed;

    public ScalarLambda(String title, float progress, boolean isSaved, int changed) {
        this.$title = title;
        this.$progress = progress;
        this.$isSaved = isSaved;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        return QuickLinksGridKt.invokeInProgressQuickLinkContent($title, $progress, this.$isSaved, composer, $$changed);
    }
}
