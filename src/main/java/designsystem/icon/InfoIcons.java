/*
 * Draws an information icon in a filled and an outlined variant, each with a preview composable.
 * Each icon method folds its changed and defaults masks into a dirty mask and runs its body only
 * when a parameter changed or a run is forced. It then resolves defaulted arguments and hands a
 * vector resource, a label and a colour to IconFunctions.Icon_ww6aTOc. A null description falls
 * back to a string resource and a null tint to the colour from ContentColors.local. After the
 * restart group closes, each method registers a lambda carrying its arguments so the runtime can
 * rerun it alone.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.compose2.IconLambda;
import app.lambdas2.ContentColors;
import app.lambdas2.IconFunctions;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.theme.LiskovThemeKt;
import app.trace.Helpers;

import com.priraro.lamarr.R;

import graphics.Color2;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

import vector.VectorIcon;

public abstract class InfoIcons {
    /**
     * Two-bit slots per parameter sit at bits 1–2 (modifier), 4–5 (description) and 7–8 (tint);
     * bit 0 of changed forces a run, and defaults bits 0, 1 and 2 mark each parameter as omitted
     * by the caller.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void InfoFilledIcon_gKt5lHk(@Nullable Modifier modifier, @Nullable String contentDescription, @Nullable Color2 tint,
            @Nullable Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-66437659);
        // Record which parameters were defaulted or changed since the last composition
        int modifierDefaulted = defaults & 1;
        int dirty;
        if (modifierDefaulted != 0) {
            // A defaulted modifier is marked with slot value 6 without asking the composer;
            // otherwise, if the caller left the slot at zero, changed() records 4 for a new value
            // or 2 for an equal one.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int descriptionDefaulted = defaults & 2;
        if (descriptionDefaulted != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
        }
        int tintDefaulted = defaults & 4;
        if (tintDefaulted != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(tint) ? 256 : 128;
        }
        String description;
        Color2 iconTint;
        Modifier iconModifier;
        // Runs unless bits 1, 4 and 7 are all set and bit 0 is clear. Example: modifier equal (2),
        // description defaulted (0x30), tint equal (0x80) gives 0xB2, and 0xB2 & 0x93 = 0x92 =
        // 146, so the body may skip; a changed tint (0x100) gives 0x132 & 0x93 = 0x12 and the body
        // runs.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefaulted != 0) {
                modifier = Modifier.Companion;
            }
            // Tint starts null so a defaulted tint stays null and is resolved from
            // ContentColors.local further down.
            iconTint = null;
            if (descriptionDefaulted != 0) {
                description = null;
            } else {
                description = contentDescription;
            }
            if (tintDefaulted == 0) {
                iconTint = tint;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-66437659, dirty, -1, "com.priraro.liskov.core.designsystem.icon.InfoFilledIcon (Info.kt:36)");
            }
            VectorIcon vectorIcon = VectorResources_androidKt.vectorResource(VectorIcon.Companion, R.drawable.ic_info_filled, restartComposer, 6);
            String label;
            // A null description, whether defaulted or passed explicitly, falls back to the
            // icon_info_on string, read inside the group keyed 577927567.
            if (description == null) {
                label = Helpers.stringResourceInGroup(restartComposer, 577927567, R.string.icon_info_on, restartComposer, 0);
            } else {
                // An empty replace group with its own key gives this branch a group too, so
                // switching between a given and a null description swaps one group for another
                // instead of misaligning the slots.
                restartComposer.startReplaceGroup(577926885);
                restartComposer.endReplaceGroup();
                label = description;
            }
            long color;
            // A null tint reads the current content colour from the composition local, and a given
            // tint is unwrapped to its long value; each branch sits in its own keyed replace
            // group, like the label branches above.
            if (iconTint == null) {
                restartComposer.startReplaceGroup(577931212);
                color = ((Color2) restartComposer.consume(ContentColors.local)).value;
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(577930375);
                restartComposer.endReplaceGroup();
                color = iconTint.value;
            }
            iconModifier = modifier;
            // dirty << 6 & 0x380 moves the modifier's bits 1–3 to bits 7–9, the slot of
            // Icon_ww6aTOc's third parameter; the other slots are passed as 0.
            IconFunctions.Icon_ww6aTOc(vectorIcon, label, iconModifier, color, restartComposer, dirty << 6 & 0x380, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipped run: nothing is emitted and the incoming arguments are kept as they were, so
            // the restart lambda below reuses them.
            restartComposer.skipToGroupEnd();
            iconModifier = modifier;
            description = contentDescription;
            iconTint = tint;
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the original changed and defaults masks, not dirty, so a
            // rerun repeats the same default resolution; the trailing 6 is handed to IconLambda
            // alongside them.
            scope.updateScope(new IconLambda(iconModifier, description, iconTint, changed, defaults, 6));
        }
    }

    /**
     * Preview with no parameters of its own: it runs when any changed bit is set, renders
     * InfoIconSingletons.infoFilledLambda inside LiskovTheme, and on restart uses
     * PreviewDispatcher with selector 24.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void InfoFilledIconPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-1055158928);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1055158928, changed, -1, "com.priraro.liskov.core.designsystem.icon.InfoFilledIconPreview (Info.kt:62)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) InfoIconSingletons.infoFilledLambda, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewDispatcher(changed, 24));
        }
    }

    /**
     * Same flow as the filled icon; only the group and replace-group keys, the rounded drawable,
     * the fallback string and restart selector 5 differ.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void InfoOutlinedIcon_gKt5lHk(@Nullable Modifier modifier, @Nullable String contentDescription, @Nullable Color2 tint,
            @Nullable Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-1477205531);
        // Record which parameters were defaulted or changed since the last composition
        int modifierDefaulted = defaults & 1;
        int dirty;
        if (modifierDefaulted != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int descriptionDefaulted = defaults & 2;
        if (descriptionDefaulted != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
        }
        int tintDefaulted = defaults & 4;
        if (tintDefaulted != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(tint) ? 256 : 128;
        }
        String description;
        Color2 iconTint;
        Modifier iconModifier;
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefaulted != 0) {
                modifier = Modifier.Companion;
            }
            iconTint = null;
            if (descriptionDefaulted != 0) {
                description = null;
            } else {
                description = contentDescription;
            }
            if (tintDefaulted == 0) {
                iconTint = tint;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1477205531, dirty, -1, "com.priraro.liskov.core.designsystem.icon.InfoOutlinedIcon (Info.kt:22)");
            }
            VectorIcon vectorIcon = VectorResources_androidKt.vectorResource(VectorIcon.Companion, R.drawable.ic_info_rounded, restartComposer, 6);
            String label;
            // The outlined variant's fallback label comes from icon_info_off, where the filled
            // variant uses icon_info_on.
            if (description == null) {
                label = Helpers.stringResourceInGroup(restartComposer, 2039668208, R.string.icon_info_off, restartComposer, 0);
            } else {
                restartComposer.startReplaceGroup(2039667526);
                restartComposer.endReplaceGroup();
                label = description;
            }
            long color;
            if (iconTint == null) {
                restartComposer.startReplaceGroup(2039671884);
                color = ((Color2) restartComposer.consume(ContentColors.local)).value;
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(2039671047);
                restartComposer.endReplaceGroup();
                color = iconTint.value;
            }
            iconModifier = modifier;
            IconFunctions.Icon_ww6aTOc(vectorIcon, label, iconModifier, color, restartComposer, dirty << 6 & 0x380, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
            iconModifier = modifier;
            description = contentDescription;
            iconTint = tint;
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IconLambda(iconModifier, description, iconTint, changed, defaults, 5));
        }
    }

    /**
     * Outlined counterpart of the filled preview, rendering InfoIconSingletons.infoOutlinedLambda
     * inside LiskovTheme and restarting through PreviewDispatcher with selector 23.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void InfoOutlinedIconPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-1920732816);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1920732816, changed, -1, "com.priraro.liskov.core.designsystem.icon.InfoOutlinedIconPreview (Info.kt:48)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) InfoIconSingletons.infoOutlinedLambda, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewDispatcher(changed, 23));
        }
    }
}
