/*
 * Re-invokes one of three content composables with a captured receiver, dark-mode flag and changed
 * flags; kind picks the target, and the untyped receiver is cast to that target's type when invoke
 * runs.
 */
package app.explore.search;

import androidx.compose.runtime.Composer;

import app.compose.state.RoundedIconContentB;
import app.content.feed.VerticalVideoSearchTeaser;
import app.home.DragLambda;
import app.renderable.RenderableArticle;
import app.ui.titles.ArticleCardConfiguration;

import kotlin.jvm.functions.Function2;

public final class KindSwitchComposableLambda implements Function2 {
    private final int kind;
    /**
     * Must match kind: VerticalVideoSearchTeaser for 0, DragLambda for 1 and RenderableArticle
     * otherwise, or the cast in invoke throws ClassCastException.
     */
    public final Object $this_renderContent$inlined;
    public final boolean $darkMode$inlined;
    public final int $changed$inlined;

    /**
     * Arguments arrive in a different order than the fields are declared; kind is third.
     */
    public KindSwitchComposableLambda(final int $changed$inlined, final boolean $darkMode$inlined, final int kind, final Object $this_renderContent$inlined) {
        this.kind = kind;
        this.$this_renderContent$inlined = $this_renderContent$inlined;
        this.$darkMode$inlined = $darkMode$inlined;
        this.$changed$inlined = $changed$inlined;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // Any kind besides 0 and 1, negatives included, takes the ArticleCardConfiguration branch.
        switch (kind) {
            case 0: {
                return VerticalVideoCardWithSnippetKt.VerticalVideoCardPositionUpdate$lambda$1((VerticalVideoSearchTeaser) this.$this_renderContent$inlined, this.$darkMode$inlined, composer, this.$changed$inlined);
            }
            case 1: {
                return RoundedIconContentB.roundedIconContent((DragLambda) this.$this_renderContent$inlined, this.$darkMode$inlined, composer, this.$changed$inlined);
            }
            default: {
                return ArticleCardConfiguration.invoke$lambda$0((RenderableArticle) this.$this_renderContent$inlined, this.$darkMode$inlined, composer, this.$changed$inlined);
            }
        }
    }
}
