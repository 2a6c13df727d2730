/*
 * Draws two info glyphs, filled and outlined, through IconComponents.Icon and offers a themed
 * preview for each. Each icon method resolves its three optional arguments from a default mask and
 * uses the change flags to decide whether to run or skip. When the caller gives none, it takes the
 * content description from string resources and the tint from LocalIconColor, then registers an
 * IconUpdateScope so the call can restart with the same arguments. The preview methods wrap
 * lambdas from InfoIconSingletonsKt in LiskovTheme. The two icon methods differ only in drawable,
 * string resource, group keys and scope argument.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.compose.IconComponents;
import app.compose.LocalIconColor;
import app.explore.VectorResource;
import midavex.compose.IconUpdateScope;
import sr.monitoring.ResourceStrings;
import androidx.compose.ui.Modifier;
import app.ui.graphics.ColorValue;
import app.ui.res.VectorResources;
import app.ui.theme.LiskovThemeKt;

import com.priraro.lamarr.R;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class InfoIconsKt {
    /**
     * Renders the filled info drawable. Bits 1, 2 and 4 of i2 mark modifier, str and colorValue as
     * not supplied, and i carries the caller's change state for them in bit pairs worth 6, 48 and
     * 384.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void InfoFilledIcon_gKt5lHk(@Nullable Modifier modifier, @Nullable String str, @Nullable ColorValue colorValue, @Nullable Composer composer, int i, int i2) {
        int i3;
        Modifier objectValue;
        String resourceString;
        String str3;
        ColorValue colorValue7;
        long iconColor;
        Modifier modifier2;
        String str4;
        ColorValue colorValue5;
        Composer startRestartGroup = composer.startRestartGroup(-66437659);
        // Flag each parameter as defaulted, changed or unchanged for skipping
        int i7 = i2 & 1;
        // A defaulted parameter gets both bits of its pair. Otherwise, unless the caller already
        // set bits there, it gets the higher bit when changed() reports a new value and the lower
        // bit when not: an unchanged modifier adds 2 and a changed one adds 4.
        if (i7 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (startRestartGroup.changed(modifier) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        int i8 = i2 & 2;
        if (i8 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(str) ? 32 : 16;
        }
        int i9 = i2 & 4;
        if (i9 != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= startRestartGroup.changed(colorValue) ? 256 : 128;
        }
        // Mask 147 keeps the lower bit of each pair plus bit 0, and the result equals 146 only
        // when every parameter is unchanged or defaulted and bit 0 is clear. With all three
        // defaulted, i = 0 and i2 = 7 give i3 = 438, and 438 & 147 = 146, so the body may be
        // skipped. A changed modifier gives 436 & 147 = 144, and the body runs.
        if (startRestartGroup.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (i7 != 0) {
                objectValue = Modifier.Companion;
            } else {
                objectValue = modifier;
            }
            // Defaults are applied only on this path: the empty companion modifier, and null for
            // description and colour, which the branches below replace with resource or local
            // values.
            colorValue7 = null;
            if (i8 != 0) {
                str3 = null;
            } else {
                str3 = str;
            }
            if (i9 == 0) {
                colorValue7 = colorValue;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-66437659, i3, -1, "com.priraro.liskov.core.designsystem.icon.InfoFilledIcon (Info.kt:36)");
            }
            VectorResource vectorResource = VectorResources.vectorResource(VectorResource.Companion, R.drawable.ic_info_filled, startRestartGroup, 6);
            // A caller-supplied description wins. Each branch opens a group with its own key,
            // empty when nothing is composed inside it, so switching between given and default
            // text replaces that slot content instead of reusing the other branch's.
            if (str3 == null) {
                resourceString = ResourceStrings.groupedStringResource(startRestartGroup, 577927567, R.string.icon_info_on, startRestartGroup, 0);
            } else {
                startRestartGroup.startReplaceGroup(577926885);
                startRestartGroup.endReplaceGroup();
                resourceString = str3;
            }
            // With no colour argument the tint is read from the LocalIconColor composition local,
            // so the icon follows whatever value an enclosing provider sets.
            if (colorValue7 == null) {
                startRestartGroup.startReplaceGroup(577931212);
                iconColor = ((ColorValue) startRestartGroup.consume(LocalIconColor.local)).value;
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(577930375);
                startRestartGroup.endReplaceGroup();
                iconColor = colorValue7.value;
            }
            // Shifting i3 left by 6 and masking with 896 moves the modifier's bits from the 1 to 3
            // range into the 7 to 9 range, the slot of Icon's third argument, the modifier; a
            // changed modifier's 4 becomes 256. The description and tint get no change bits.
            IconComponents.Icon_ww6aTOc(vectorResource, resourceString, objectValue, iconColor, startRestartGroup, (i3 << 6) & 896, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The restart scope keeps the resolved values rather than the raw arguments.
            modifier2 = objectValue;
            colorValue5 = colorValue7;
            str4 = str3;
        } else {
            // On the skip path no defaults were resolved, so the raw arguments are kept for the
            // restart scope.
            startRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
            str4 = str;
            colorValue5 = colorValue;
        }
        // When endRestartGroup returns a scope, it gets an IconUpdateScope holding the saved
        // values plus the original i and i2, so a restart runs the same default handling again;
        // the final 6 here is 5 in the outlined icon.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconUpdateScope(modifier2, str4, colorValue5, i, i2, 6));
        }
    }

    /**
     * The body may be skipped only when i is 0. It renders InfoIconSingletonsKt.InfoFilledLambda
     * inside LiskovTheme, with false and two nulls as LiskovTheme's first three arguments.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void InfoFilledIconPreview(@Nullable Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(-1055158928);
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1055158928, i, -1, "com.priraro.liskov.core.designsystem.icon.InfoFilledIconPreview (Info.kt:62)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) InfoIconSingletonsKt.InfoFilledLambda, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart scope keeps i; the 15 here and the 14 in the outlined preview are the
            // only difference between the two registrations.
            endRestartGroup.updateScope(new IconPreviewLambda(i, 15));
        }
    }

    /**
     * Mirrors InfoFilledIcon_gKt5lHk with the rounded info drawable and the icon_info_off string
     * under its own group keys; the flag arithmetic, default handling and restart logic are the
     * same.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void InfoOutlinedIcon_gKt5lHk(@Nullable Modifier modifier, @Nullable String str, @Nullable ColorValue colorValue, @Nullable Composer composer, int i, int i2) {
        int i3;
        Modifier objectValue;
        String resourceString;
        String str3;
        ColorValue colorValue7;
        long iconColor;
        Modifier modifier2;
        String str4;
        ColorValue colorValue5;
        Composer startRestartGroup = composer.startRestartGroup(-1477205531);
        // Flag each parameter as defaulted, changed or unchanged for skipping
        int i7 = i2 & 1;
        if (i7 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (startRestartGroup.changed(modifier) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        int i8 = i2 & 2;
        if (i8 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(str) ? 32 : 16;
        }
        int i9 = i2 & 4;
        if (i9 != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= startRestartGroup.changed(colorValue) ? 256 : 128;
        }
        if (startRestartGroup.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (i7 != 0) {
                objectValue = Modifier.Companion;
            } else {
                objectValue = modifier;
            }
            colorValue7 = null;
            if (i8 != 0) {
                str3 = null;
            } else {
                str3 = str;
            }
            if (i9 == 0) {
                colorValue7 = colorValue;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1477205531, i3, -1, "com.priraro.liskov.core.designsystem.icon.InfoOutlinedIcon (Info.kt:22)");
            }
            VectorResource vectorResource = VectorResources.vectorResource(VectorResource.Companion, R.drawable.ic_info_rounded, startRestartGroup, 6);
            if (str3 == null) {
                resourceString = ResourceStrings.groupedStringResource(startRestartGroup, 2039668208, R.string.icon_info_off, startRestartGroup, 0);
            } else {
                startRestartGroup.startReplaceGroup(2039667526);
                startRestartGroup.endReplaceGroup();
                resourceString = str3;
            }
            if (colorValue7 == null) {
                startRestartGroup.startReplaceGroup(2039671884);
                iconColor = ((ColorValue) startRestartGroup.consume(LocalIconColor.local)).value;
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(2039671047);
                startRestartGroup.endReplaceGroup();
                iconColor = colorValue7.value;
            }
            IconComponents.Icon_ww6aTOc(vectorResource, resourceString, objectValue, iconColor, startRestartGroup, (i3 << 6) & 896, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            modifier2 = objectValue;
            colorValue5 = colorValue7;
            str4 = str3;
        } else {
            startRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
            str4 = str;
            colorValue5 = colorValue;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers the restart scope with 5, where the filled icon passes 6.
            endRestartGroup.updateScope(new IconUpdateScope(modifier2, str4, colorValue5, i, i2, 5));
        }
    }

    /**
     * Works like InfoFilledIconPreview but renders InfoOutlinedLambda, and restarts with 14
     * instead of 15.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void InfoOutlinedIconPreview(@Nullable Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(-1920732816);
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1920732816, i, -1, "com.priraro.liskov.core.designsystem.icon.InfoOutlinedIconPreview (Info.kt:48)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) InfoIconSingletonsKt.InfoOutlinedLambda, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconPreviewLambda(i, 14));
        }
    }
}
