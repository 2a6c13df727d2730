package app.compose.ui2;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import shape.ComposeShape;

/**
 * Holds every argument of one OutlinedScaleButton call, so Compose can rerun that call with the
 * same values when its scope restarts.
 */
public final class OutlinedScaleButtonContent implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final long borderColor;

    public final ComposeShape shape;
    public final o3_2 padding;
    public final Function2 content;
    public final int changedFlags;
    public final int extraFlags;

    public OutlinedScaleButtonContent(Function0 onClick, Modifier modifier, long containerColor, long contentColor, long borderColor, ComposeShape shape, o3_2 padding, Function2 content, int changedFlags, int extraFlags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.shape = shape;
        this.padding = padding;
        this.content = content;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // ORing in bit 1 before updateChangedFlags marks this as a forced rerun. extraFlags are
        // passed on unchanged.
        int flags = this.changedFlags | 1;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
        Function0 onClick = this.onClick;
        Modifier modifier = this.modifier;
        long containerColor = this.containerColor;
        long contentColor = this.contentColor;
        long borderColor = this.borderColor;

        ComposeShape composeShape = this.shape;
        o3_2 paddingValues = this.padding;
        Function2 content = this.content;
        int extraFlags = this.extraFlags;
        OutlinedScaleButtonKt.OutlinedScaleButton_m1t1GE4(onClick, modifier, containerColor, contentColor, borderColor, composeShape, paddingValues, content, composer, updateChangedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
