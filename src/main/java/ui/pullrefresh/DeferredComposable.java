/*
 * Holds the arguments for one of three composable calls so they can be replayed later with a
 * composer. Each constructor fixes mode: 0 draws the pull-refresh indicator, 1 draws the episode
 * teaser header and 2 draws a Box with content. invoke casts the stored objects back according to
 * mode and passes the stored long and changedFlags, not the flags argument.
 */
package ui.pullrefresh;

import androidx.compose.runtime.Composer;
import app.factories2.BoxComposables;
import app.layout2.ArticleCardTheme;
import glance.layout.Alignment;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import ui.compose.card.StandardEpisodeTeaserKt;
import ui.compose.card.StandardEpisodeTeaserState;

public final class DeferredComposable implements Function2 {
    /**
     * Set only by the constructors. Any value other than 0 or 1 leads to the Box call.
     */
    public final int mode;
    public final long timeoutMillis;
    public final Object first, second;
    /**
     * Passed unchanged to every call. The invoke flags argument is never used in its place.
     */
    public final int changedFlags;

    public DeferredComposable(PullRefreshState state, long timeoutMillis, Modifier modifier, int changedFlags) {
        mode = 0;
        this.first = state;
        this.timeoutMillis = timeoutMillis;
        this.second = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Parameter order differs from the other constructors, and first and second hold the alignment
     * and the content.
     */
    public DeferredComposable(long timeoutMillis, Alignment alignment, Function2 content, int changedFlags) {
        mode = 2;
        this.timeoutMillis = timeoutMillis;
        this.first = alignment;
        this.second = content;
        this.changedFlags = changedFlags;
    }

    public DeferredComposable(StandardEpisodeTeaserState state, ArticleCardTheme theme, long timeoutMillis, int changedFlags) {
        mode = 1;
        this.first = state;
        this.second = theme;
        this.timeoutMillis = timeoutMillis;
        this.changedFlags = changedFlags;
    }

    /**
     * composer must be a Composer. flags must be a non-null Integer, since the getClass call
     * throws NullPointerException on null and the cast fails on other types.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (mode) {
            case 0 -> {
                PullRefreshState state = (PullRefreshState) first;
                Modifier modifier = (Modifier) second;
                Composer composer2 = (Composer) composer;
                ((Integer) flags).getClass();
                return PullRefreshIndicator.PullRefreshIndicator(state, timeoutMillis, modifier, composer2, changedFlags);
            }
            case 1 -> {
                StandardEpisodeTeaserState state2 = (StandardEpisodeTeaserState) first;
                ArticleCardTheme theme = (ArticleCardTheme) second;
                Composer composer3 = (Composer) composer;
                ((Integer) flags).getClass();
                return StandardEpisodeTeaserKt.callTeaserHeader(state2, theme, timeoutMillis, composer3, changedFlags);
            }
        }
        // Reached for mode 2 and for any mode without a case above.
        Alignment alignment = (Alignment) first;
        Function2 content = (Function2) second;
        Composer composer4 = (Composer) composer;
        ((Integer) flags).getClass();
        return BoxComposables.Box(timeoutMillis, alignment, content, composer4, changedFlags);
    }
}
