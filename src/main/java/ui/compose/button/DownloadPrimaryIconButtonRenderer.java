/*
 * Restart lambda for DownloadPrimaryIconButton: it keeps the arguments of one call and replays
 * them when the runtime recomposes that scope.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.task2.DownloadState2;
import androidx.compose.ui.Modifier;

public final class DownloadPrimaryIconButtonRenderer implements Function2 {
    public final Modifier modifier;
    public final float buttonSize;
    public final DownloadState2 state;
    public final float iconSize;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    /**
     * Modifier, sizes, state and click handler are stored as given; changed and defaults are the
     * flags from the original call.
     */
    public DownloadPrimaryIconButtonRenderer(Modifier modifier, float buttonSize, DownloadState2 downloadState2, float iconSize, Function0 function0, int changed, int defaults) {
        this.modifier = modifier;
        this.buttonSize = buttonSize;
        this.state = downloadState2;
        this.iconSize = iconSize;
        this.onClick = function0;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is forced on in the saved flags before updateChangedFlags runs, so the replayed
        // call always executes its body instead of skipping. Defaults pass through unchanged, so
        // omitted parameters are resolved again.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DownloadButtons.DownloadPrimaryIconButton_EUb7tLY(this.modifier, this.buttonSize, this.state, this.iconSize, this.onClick, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
