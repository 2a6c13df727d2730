/*
 * Runs one of three composables, chosen by variant, as a content lambda receiving a Composer and
 * an Integer; each takes a single boolean and the Compose changed flags. The targets are the
 * download widget entry in PlayerScreenKt, the download widget in PlayerQueueComponents, and the
 * empty-state content of the podcast detail screen.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.player.queue.PlayerQueueComponents;
import app.podcast.detail.PodcastDetailComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchableComposableLambda implements Function2 {
    // Selects which composable body runs.
    public final int variant;
    public final boolean enabled;
    public final int changed;

    /**
     * Arguments arrive as changed, variant, enabled, which differs from the field order, so
     * callers must pass the flags first.
     */
    public SwitchableComposableLambda(int changed, int variant, boolean enabled) {
        this.variant = variant;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        switch (variant) {
            case 0:
                integer.getClass();
                return PlayerScreenKt.DownloadWidgetEntry(this.enabled, composer, this.changed);
            case 1:
                integer.intValue();
                // Only this branch recomputes the flags, ORing in the lowest bit; the other two
                // pass changed through unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerQueueComponents.DownloadWidget(this.enabled, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                integer.getClass();
                return PodcastDetailComponents.EmptyStateContentRender(this.enabled, composer, this.changed);
        }
    }
}
