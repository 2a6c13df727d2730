/*
 * Restart lambda for HostBodyItems. It keeps every argument from the first call and replays them
 * when the runtime recomposes that scope. Both kinds make the same call, so kind only chooses a
 * branch.
 */
package app.article.qna;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.priraro.liskov.core.model.articlebody.part.HostBodyPart;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import typography.TextScale;
import androidx.compose.ui.Modifier;

public final class HostBodyItemLambda implements Function2 {
    public final int kind;
    public final HostBodyPart $part;
    public final TextScale $style;
    public final float $width;
    public final Modifier $modifier;
    public final boolean $showDivider;
    public final int $$changed;
    public final int $$default;

    public HostBodyItemLambda(HostBodyPart part, TextScale style, float width, Modifier modifier, boolean showDivider, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.$part = part;
        this.$style = style;
        this.$width = width;
        this.$modifier = modifier;
        this.$showDivider = showDivider;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    /**
     * The first argument must be a Composer and the second an Integer. The cast throws if either
     * type is wrong, and the Integer's value is unused.
     */
    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer $composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Setting bit 0 marks a restart, so the callee keeps valid defaults instead of
                    // evaluating them again. updateChangedFlags adjusts the stored bits before the
                    // call.
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    HostBodyComponents.HostBodyItems_TN_CM5M(this.$part, this.$style, this.$width, this.$modifier, this.$showDivider, $composer, $changed, this.$$default);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer $composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    // Same call as kind 0, with the stored default mask passed through so omitted
                    // arguments are filled in again.
                    HostBodyComponents.HostBodyItems_TN_CM5M(this.$part, this.$style, this.$width, this.$modifier, this.$showDivider, $composer, $changed, this.$$default);
                    return Unit.INSTANCE;
                }
        }
    }
}
