/*
 * Stores the arguments of one DownloadPrimaryIconButton_EUb7tLY call so the composer can call it
 * again for that button's scope. invoke passes them back in the same order with the supplied
 * composer. It sets bit 0 of the saved flags before updateChangedFlags, so the replay runs instead
 * of skipping. defaultFlags is kept, so omitted arguments take their defaults again, and the
 * second argument of invoke is ignored.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.task2.DownloadState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DownloadPrimaryIconButtonLambda implements Function2 {
    public final Modifier modifier;
    public final float padding;
    public final DownloadState2 icon;
    public final float iconSize;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public DownloadPrimaryIconButtonLambda(Modifier modifier,
                                      float padding, DownloadState2 icon, float iconSize,
                                      Function0 onClick, int changedFlags,
                                      int defaultFlags) {
        this.modifier = modifier;
        this.padding = padding;
        this.icon = icon;
        this.iconSize = iconSize;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * For example, a call saved with changedFlags 6 reaches updateChangedFlags as 6 | 1 = 7.
     */
    @Override
    public final Object invoke(Object composer, Object intFlags) {
        DownloadButtons.DownloadPrimaryIconButton_EUb7tLY(this.modifier,
                this.padding, this.icon, this.iconSize, this.onClick,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                this.defaultFlags);
        return Unit.INSTANCE;
    }
}
