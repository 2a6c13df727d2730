/*
 * Draws two cast icons, filled and rounded, each from its own vector drawable, and wraps each in a
 * themed function. Both icon functions take the same path. They turn the caller's flag words into
 * per-parameter change states, decide whether to run, and resolve defaults: an empty modifier, no
 * description, and the ambient content color as tint. They then pass vector, description, modifier
 * and tint to IconKt2.Icon_ww6aTOc, with the flags re-packed into that call's slots. Each one ends
 * by registering a restart block that carries the resolved values. The wrapper functions run a
 * shared lambda from CastIconSingletons inside LiskovTheme.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.graphics.ImageVector2;
import app.lambdas2.IconKt2;
import app.lambdas2.LocalContentColor;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.style.Color2;
import app.theme.LiskovThemeKt;

import com.priraro.lamarr.R;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class CastIcons {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CastFilledIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String str, long tint,
                                                    @Nullable Composer composer, int i, int i2) {
        // This group key is the one later given to traceEventStart; every branch below reaches
        // endRestartGroup, so the group is always closed.
        Composer startRestartGroup = composer.startRestartGroup(1781562373);
        // Bits of i2 mark parameters left at their defaults; i3 collects the change flags.
        int i4 = i2 & 1;
        int i3;
        if (i4 != 0) {
            // Each parameter has three bits starting at bit 1: 2 means same, 4 different, 6
            // static. A defaulted modifier is marked static (6). Otherwise, when the caller left
            // the state uncertain (0), changed() chooses between 4 and 2.
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (startRestartGroup.changed(modifier) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        int i5 = i2 & 2;
        if (i5 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            // The description's state sits three bits higher: 16 same, 32 different, 48 static.
            i3 |= startRestartGroup.changed(str) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            // Tint uses bits 7 to 9. A defaulted tint is recorded as same (128), and changed() is
            // consulted only when the caller supplied a tint.
            i3 |= (i2 & 4) == 0 && startRestartGroup.changed(tint) ? 256 : 128;
        }
        String str2;
        Modifier modifier2;
        // Mask 147 picks bit 0 plus the low state bit of each parameter. The value 146 means all
        // three are same with no forced run, the only case where skipping is allowed. Example:
        // modifier 2, description 16 and tint 128 add up to 146.
        if (startRestartGroup.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            startRestartGroup.startDefaults();
            // With bit 0 set and defaults still valid, the defaults group is skipped and the
            // values are kept as passed; otherwise each defaulted parameter is filled in below.
            if ((i & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    // -897 is the complement of 896. It clears tint's bits 7 to 9, so its state
                    // reads uncertain whenever the value comes from a default.
                    i3 &= -897;
                }
                modifier2 = modifier;
                str2 = str;
            } else {
                if (i4 != 0) {
                    modifier = Modifier.Companion;
                }
                if (i5 != 0) {
                    str = null;
                }
                if ((i2 & 4) != 0) {
                    // The default tint is the current LocalContentColor, read through consume, so
                    // this scope depends on that local.
                    tint = ((Color2) startRestartGroup.consume(LocalContentColor.Current)).value;
                    i3 &= -897;
                    modifier2 = modifier;
                    str2 = str;
                } else {
                    modifier2 = modifier;
                    str2 = str;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1781562373, i3, -1, "com.priraro.liskov.core.designsystem.icon.CastFilledIcon (Cast.kt:35)");
            }
            // The flags are moved into Icon's slots. The description stays in place (mask 112).
            // The modifier's bits 1 to 3 shift by 6 into the third slot, and the tint's bits 7 to
            // 9 shift by 3 into the fourth. The vector gets 0. Example: a modifier state of 2
            // becomes 128.
            IconKt2.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector2.Companion, R.drawable.ic_cast_filled, startRestartGroup, 6), str2, modifier2, tint, startRestartGroup, (i3 & 112) | ((i3 << 6) & 896) | ((i3 << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the parameters go to the restart block exactly as they came in.
            startRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
            str2 = str;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The block receives the resolved modifier and description, the tint and both original
            // flag words; its last argument is 6 here and 7 in the rounded variant.
            endRestartGroup.updateScope(new IconScopeLambda(modifier2, str2, tint, i, i2, 6));
        }
    }


    @Composable
    @ComposableTarget(applier =
            "androidx.compose.ui.UiComposable")
    public static final void CastFilledIconPreview(
            @Nullable Composer composer, int i
    ) {
        Composer startRestartGroup = composer.startRestartGroup(-1542406832);
        // This function has no parameters, so any nonzero flag word marks it to run; with 0 the
        // composer may skip it.
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1542406832, i, -1, "com.priraro.liskov.core.designsystem.icon.CastFilledIconPreview (Cast.kt:61)");
            }
            // Default mask 7 marks LiskovTheme's first three parameters as defaulted. The value
            // 3072 sets bits 10 and 11, marking the content lambda in the fourth slot as static.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) CastIconSingletons.castFilledIconLambda, startRestartGroup, 3072,
                    7
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block carries only the flag word and a final argument, 2 here and 3 in
            // the rounded wrapper.
            endRestartGroup.updateScope(new PreviewDispatcher(i, 2));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CastRoundedIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String str, long tint,
                                                     @Nullable Composer composer, int i, int i2) {
        // This matches the filled variant except for its group key, drawable and restart argument.
        // The flag handling of the two must stay identical for the slot shifts below to hold.
        Composer startRestartGroup = composer.startRestartGroup(-1759900458);
        // Bits of i2 mark parameters left at their defaults; i3 collects the change flags.
        int i4 = i2 & 1;
        int i3;
        if (i4 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (startRestartGroup.changed(modifier) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        int i5 = i2 & 2;
        if (i5 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(str) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            // As in the filled icon, changed(tint) is called only when the tint bit in i2 is
            // clear.
            i3 |= (i2 & 4) == 0 && startRestartGroup.changed(tint) ? 256 : 128;
        }
        String str2;
        Modifier modifier2;
        if (startRestartGroup.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            startRestartGroup.startDefaults();
            if ((i & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    // The tint state is cleared on this path too, because a defaulted tint passed
                    // in again is not a caller value.
                    i3 &= -897;
                }
                modifier2 = modifier;
                str2 = str;
            } else {
                if (i4 != 0) {
                    modifier = Modifier.Companion;
                }
                if (i5 != 0) {
                    str = null;
                }
                if ((i2 & 4) != 0) {
                    tint = ((Color2) startRestartGroup.consume(LocalContentColor.Current)).value;
                    i3 &= -897;
                    modifier2 = modifier;
                    str2 = str;
                } else {
                    modifier2 = modifier;
                    str2 = str;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1759900458, i3, -1, "com.priraro.liskov.core.designsystem.icon.CastRoundedIcon (Cast.kt:21)");
            }
            // Draws R.drawable.ic_cast_rounded with the same flag re-packing as the filled icon.
            IconKt2.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector2.Companion, R.drawable.ic_cast_rounded, startRestartGroup, 6), str2, modifier2, tint, startRestartGroup, (i3 & 112) | ((i3 << 6) & 896) | ((i3 << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
            str2 = str;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block's final argument here is 7.
            endRestartGroup.updateScope(new IconScopeLambda(modifier2, str2, tint, i, i2, 7));
        }
    }

    @Composable
    @ComposableTarget(applier =
            "androidx.compose.ui.UiComposable")
    public static final void CastRoundedIconPreview(
            @Nullable Composer composer, int i
    ) {
        Composer startRestartGroup = composer.startRestartGroup(1621532641);
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1621532641, i, -1, "com.priraro.liskov.core.designsystem.icon.CastRoundedIconPreview (Cast.kt:47)");
            }
            // Runs the rounded icon's shared lambda inside the theme, with the same flag words as
            // the filled wrapper.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) CastIconSingletons.castRoundedIconLambda, startRestartGroup, 3072,
                    7
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewDispatcher(i, 3));
        }
    }
}
