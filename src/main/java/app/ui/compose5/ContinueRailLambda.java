/*
 * Captures the arguments of one ContinuePlayingRail_micjNjQ call so that the rail can be called
 * again on recomposition with the same episodes, title, offsets, callbacks and modifier. invoke
 * casts the first argument to Composer, unboxes the second without using it, and rebuilds the
 * changed mask from the stored one. Kind 0 and every other kind run the same call with the same
 * arguments, so kind does not change the result.
 */
package app.ui.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.collections2.EpisodeList;

import androidx.compose.ui.Modifier;

public final class ContinueRailLambda implements Function2 {
    public final int kind;
    public final EpisodeList episodes;
    public final int index;
    public final String title;
    public final int offset;
    public final int count;
    public final ContinuePlayingRailCallbacks callbacks;
    public final Modifier modifier;
    /**
     * changed and defaults are the masks from the first call. defaults goes on unchanged, while
     * changed is reworked on every invoke.
     */
    public final int changed;
    public final int defaults;

    public ContinueRailLambda(EpisodeList episodes, int index, String title, int offset, int count, ContinuePlayingRailCallbacks callbacks, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.episodes = episodes;
        this.index = index;
        this.title = title;
        this.offset = offset;
        this.count = count;
        this.callbacks = callbacks;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                // Setting bit 0 first means that even a stored mask of 0 reaches
                // updateChangedFlags as 1.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ContinuePlayingRailKt.ContinuePlayingRail_micjNjQ(this.episodes, this.index, this.title, this.offset, this.count, this.callbacks, this.modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ContinuePlayingRailKt.ContinuePlayingRail_micjNjQ(this.episodes, this.index, this.title, this.offset, this.count, this.callbacks, this.modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
