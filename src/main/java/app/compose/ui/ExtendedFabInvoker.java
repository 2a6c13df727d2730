/*
 * Captures every argument of an extended floating action button call, so the call can be replayed
 * later as a Function2 that receives a composer. The constructor and the call in invoke list the
 * values in the same order. Position alone decides which field feeds which parameter, so
 * reordering either side without the other sends values to the wrong slots.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.interaction.InteractionSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import shape.ComposeShape;

public final class ExtendedFabInvoker implements Function2 {
    public final Function2 content;
    public final Function0 onClick;
    public final Modifier colors;
    public final Function2 icon;
    public final InteractionSource shape;
    public final ComposeShape modifier;
    public final long containerColor;
    public final long contentColor;
    public final HomeIconContent elevation;
    public final int changedFlags;
    public final int changedFlagsB;

    public ExtendedFabInvoker(Function2 content, Function0 onClick, Modifier colors, Function2 icon,
            InteractionSource shape, ComposeShape modifier, long containerColor, long contentColor,
            HomeIconContent elevation, int changedFlags, int changedFlagsB) {
        this.content = content;
        this.onClick = onClick;
        this.colors = colors;
        this.icon = icon;
        this.shape = shape;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.changedFlags = changedFlags;
        this.changedFlagsB = changedFlagsB;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        // The change flags passed to invoke are unboxed and then dropped. The stored first flags
        // get bit 1 set and go through updateChangedFlags, while the second flags are passed on
        // exactly as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        EditIconContent.ExtendedFloatingActionButton_wqdebIU(content, onClick, colors, icon, shape, modifier,
                containerColor, contentColor, elevation, composer, updateChangedFlags, changedFlagsB);
        return Unit.INSTANCE;
    }
}
