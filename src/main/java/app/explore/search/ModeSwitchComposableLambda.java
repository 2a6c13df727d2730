/*
 * Re-invokes an insider event card body for a captured item, position and flags: kind 0 picks the
 * full content function, any other kind the compact one.
 */
package app.explore.search;

import androidx.compose.runtime.Composer;

import app.content.feed.InsiderEvent;

import kotlin.jvm.functions.Function2;

public final class ModeSwitchComposableLambda implements Function2 {
    private final int kind;
    public final InsiderEvent $item;
    public final int $position;
    /**
     * Forwarded as the final argument; the Integer given to invoke is only null-checked and
     * otherwise ignored.
     */
    public final int $changed;

    public ModeSwitchComposableLambda(final InsiderEvent $item, final int $position, final int $changed, final int kind) {
        this.kind = kind;
        this.$item = $item;
        this.$position = $position;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        final InsiderEvent item = this.$item;
        // Both branches pass the same four values, three captured plus the composer, in the same
        // order.
        switch (kind) {
            case 0: {
                return InsiderEventCardWithSnippetKt.InsiderEventCardWithSnippetContent$lambda$3(item, this.$position, composer, this.$changed);
            }
            default: {
                return InsiderEventCardWithSnippetKt.InsiderEventCardWithSnippetContentCompact$lambda$1(item, this.$position, composer, this.$changed);
            }
        }
    }
}
