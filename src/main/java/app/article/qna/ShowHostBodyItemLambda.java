/*
 * Restart lambda for the single-host composables. It keeps the arguments of the first call and
 * replays them when invoked. The two constructors differ only in parameter order: modifier before
 * showDivider gives kind 0, showDivider before modifier gives kind 1. Swapping the arguments at a
 * call site therefore changes which composable is called.
 */
package app.article.qna;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.priraro.liskov.core.model.podcast.ShowHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import typography.TextScale;
import androidx.compose.ui.Modifier;

public final class ShowHostBodyItemLambda implements Function2 {
    public final int kind;
    public final ShowHost $showHost;
    public final TextScale $style;
    public final Modifier $modifier;
    public final boolean $showDivider;
    public final int $$changed;
    public final int $$default;

    /**
     * Chosen when the modifier comes before showDivider. It sets kind 0.
     */
    public ShowHostBodyItemLambda(ShowHost showHost, TextScale style, Modifier modifier, boolean showDivider, int changed, int defaultFlags) {
        this.kind = 0;
        this.$showHost = showHost;
        this.$style = style;
        this.$modifier = modifier;
        this.$showDivider = showDivider;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    // Kind 0 restarts HostBodyItem; kind 1 calls renderHostRow with the stored flags unchanged.
    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer $composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Bit 0 marks this as a restart so valid defaults are kept. updateChangedFlags
                    // adjusts the stored bits first.
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    HostBodyComponents.HostBodyItem(this.$showHost, this.$style, this.$modifier, this.$showDivider, $composer, $changed, this.$$default);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer $composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // renderHostRow's own result is returned here, while kind 0 always returns
                    // Unit.INSTANCE.
                    return HostBodyComponents.renderHostRow(this.$showHost, this.$style, this.$modifier, this.$showDivider, $composer, this.$$changed, this.$$default);
                }
        }
    }

    /**
     * Chosen when showDivider comes before the modifier. It sets kind 1, and all fields are filled
     * as in the other constructor.
     */
    public ShowHostBodyItemLambda(ShowHost showHost, TextScale style, boolean showDivider, Modifier modifier, int changed, int defaultFlags) {
        this.kind = 1;
        this.$showHost = showHost;
        this.$style = style;
        this.$showDivider = showDivider;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }
}
