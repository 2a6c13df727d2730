/*
 * Adapts one of three composable calls to the two-argument Function2 shape that Compose uses to
 * re-run a scope: invoke takes the Composer, reads and drops the int, and forwards the captured
 * content, both flags and the changed mask. The kind field picks the target. The first constructor
 * always sets kind 2, and the second takes kind from its caller. Only kind 1 sets bit 1 of the
 * mask and passes it through updateChangedFlags; the other kinds pass it unchanged and return
 * whatever their target returns.
 */
package app.home3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import articledetail.header.podcast.InsiderPodcastHeaderKt;
import app.renderable.RenderableArticle;
import feature.player.composables.SelectWidgets;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda2 implements Function2 {
    public final int kind;
    /**
     * Holds a Function0 for kind 0, a Function1 for kind 1 and a RenderableArticle for any other
     * kind. invoke casts it by kind, so a mismatched pair throws ClassCastException.
     */
    public final Object content;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * Compose change mask captured at construction and forwarded on every invoke.
     */
    public final int changed;

    public ComposableLambda2(RenderableArticle renderableArticle, boolean first, boolean second, int changed) {
        this.kind = 2;
        this.content = renderableArticle;
        this.firstFlag = first;
        this.secondFlag = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) this.content;
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                return HomeRouteKt.invokeHomePageLoadEffect(this.firstFlag, this.secondFlag, function0, composer, this.changed);
            case 1:
                Function1 function1 = (Function1) this.content;
                Composer composer2 = (Composer) p1;
                ((Number) p2).intValue();
                // ORs in bit 1 before updateChangedFlags, so this call is marked as a restart
                // rather than a first composition.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SelectWidgets.EditQueueSelectAllCheckbox(this.firstFlag, this.secondFlag, function1, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 lands here, not only 2.
            default:
                RenderableArticle renderableArticle = (RenderableArticle) this.content;
                Composer composer3 = (Composer) p1;
                ((Number) p2).intValue();
                return InsiderPodcastHeaderKt.InsiderPodcastHeaderPreviewContent(renderableArticle, this.firstFlag, this.secondFlag, composer3, this.changed);
        }
    }

    /**
     * The caller must pass a Function of the arity that kind expects: Function0 for 0, Function1
     * for 1.
     */
    public ComposableLambda2(boolean first, boolean second, Function function, int changed, int kind) {
        this.kind = kind;
        this.firstFlag = first;
        this.secondFlag = second;
        this.content = function;
        this.changed = changed;
    }
}
