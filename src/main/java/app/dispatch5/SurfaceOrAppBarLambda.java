/*
 * Defers one of two composable calls, a Surface for case 0 or a BottomAppBar for case 1, by
 * storing its arguments and replaying them when invoked with a Composer. Both branches unbox and
 * drop the incoming changed value, which throws if it is not an Integer. Instead they pass the
 * stored flags with the lowest bit set through updateChangedFlags, and extraFlags unchanged.
 */
package app.dispatch5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.button.ButtonContent;
import app.compose.TopAppBarComponents;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Both cases share these fields, so paddingValues and windowInsets hold different types per case.
 * They must be cast to match the constructor that set caseIndex.
 */
public final class SurfaceOrAppBarLambda implements Function2 {
    public final int caseIndex;
    public final Modifier colors;
    public final Object paddingValues;
    public final long backgroundColor;
    public final long contentColor;
    public final Object windowInsets;
    public final float elevation;
    public final Function content;
    public final int flags;
    public final int extraFlags;

    /**
     * Case 1 constructor: the padding values and window insets go into the two shared Object
     * slots.
     */
    public SurfaceOrAppBarLambda(Modifier modifier, long backgroundColor, long contentColor, float elevation, androidx.compose.foundation.layout.o3_2 paddingValues, androidx.compose.foundation.layout.x4_2 windowInsets, Function3 content, int flags, int extraFlags) {
        this.caseIndex = 1;
        this.colors = modifier;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.paddingValues = paddingValues;
        this.windowInsets = windowInsets;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Case 0 constructor: the ButtonContent shape goes into paddingValues and the a0_2 border into
     * windowInsets.
     */
    public SurfaceOrAppBarLambda(Modifier modifier, ButtonContent buttonContent, long backgroundColor, long contentColor, androidx.compose.foundation.a0_2 border, float elevation, Function2 contentFn, int flags, int extraFlags) {
        this.caseIndex = 0;
        this.colors = modifier;
        this.paddingValues = buttonContent;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.windowInsets = border;
        this.elevation = elevation;
        this.content = contentFn;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.caseIndex) {
            // Reached for caseIndex 1. The fields are read back as BottomAppBar padding, insets
            // and a Function3 content.
            default: {
                Composer $composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int $changed = this.flags;
                // The call's changed value comes only from the stored flags with bit 0 set, never
                // from changedObject.
                int updateFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                Modifier modifier = this.colors;
                androidx.compose.foundation.layout.o3_2 barPadding = (androidx.compose.foundation.layout.o3_2) this.paddingValues;
                long barColor = this.backgroundColor;
                long barContentColor = this.contentColor;
                androidx.compose.foundation.layout.x4_2 barInsets = (androidx.compose.foundation.layout.x4_2) this.windowInsets;
                float barElevation = this.elevation;
                Function3 barContent = (Function3) this.content;
                TopAppBarComponents.BottomAppBar_1oL4kX8(modifier, barColor, barContentColor, barElevation, barPadding, barInsets, barContent, $composer, updateFlags, this.extraFlags);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        // Case 0 leaves the switch to here and replays the Surface call with a ButtonContent
        // shape, an a0_2 border and Function2 content.
        Composer $composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        int $changed = this.flags;
        int updateFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        Modifier modifier = this.colors;
        ButtonContent shape = (ButtonContent) this.paddingValues;
        long surfaceColor = this.backgroundColor;
        long surfaceContentColor = this.contentColor;
        androidx.compose.foundation.a0_2 border = (androidx.compose.foundation.a0_2) this.windowInsets;
        float surfaceElevation = this.elevation;
        Function2 surfaceContent = (Function2) this.content;
        // extraFlags is forwarded untouched, while only flags goes through updateChangedFlags.
        MenuIconButtonPreviews.Surface_F_jzlyU(modifier, shape, surfaceColor, surfaceContentColor, border, surfaceElevation, surfaceContent, $composer, updateFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
