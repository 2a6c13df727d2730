/*
 * Adapts a BrowseEditionsFragment to a function of a Composer and an int flag word. It picks the
 * fragment's content or loading-content body by switchingField and passes both arguments on
 * unchanged.
 */
package app.editions3;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.browse_editions.BrowseEditionsFragment;

import kotlin.jvm.functions.Function2;

public final class BrowseEditionsComposable implements Function2 {
    public final int switchingField;
    public final BrowseEditionsFragment this$0;

    public BrowseEditionsComposable(BrowseEditionsFragment $receiver, int i) {
        this.switchingField = i;
        this.this$0 = $receiver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Integer) obj2).intValue();
        // Kind 0 selects content$lambda$1. Every other value, not just 1, falls through to
        // loadingContent$lambda$4, and the body's result is returned as is.
        switch (this.switchingField) {
            case 0:
                return BrowseEditionsFragment.content$lambda$1(this.this$0, $composer, $changed);
            default:
                return BrowseEditionsFragment.loadingContent$lambda$4(this.this$0, $composer, $changed);
        }
    }
}
