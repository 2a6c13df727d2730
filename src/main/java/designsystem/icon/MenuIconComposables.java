/*
 * Renders a menu icon and its preview. Unlike the caption icons, the tint here is a primitive
 * long. An omitted tint is therefore resolved from LocalContentColor inside a
 * startDefaults/endDefaults block, and the resolved value is what reaches IconKt.Icon_ww6aTOc and
 * the recompose lambda. Apart from that, it follows the same pattern: build a dirty mask from the
 * defaults and change flags, skip when nothing changed, and otherwise draw ic_menu.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.priraro.lamarr.R;

import graphics.Color;
import material.ContentColorKt;
import app.lambdas2.IconKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.theme.LiskovThemeKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class MenuIconComposables {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void MenuIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(1854982979);
        // Bit 0 of defaults: modifier omitted, bit 1: description omitted, bit 2: tint omitted
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int descriptionDefault = defaults & 2;
        if (descriptionDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
        }
        // When the tint is omitted, its slot is marked unchanged (128) without a comparison.
        if ((changed & 0x180) == 0) {
            dirty |= (defaults & 4) == 0 && restartComposer.changed(tint) ? 256 : 128;
        }
        String usedDescription;
        Modifier usedModifier;
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            restartComposer.startDefaults();
            // When bit 0 of changed is set and the defaults are still valid, the defaults group is
            // skipped and the incoming values are reused as they are. An omitted tint then keeps
            // the value that was passed in.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // Clearing bits 7-9 drops the tint's status, because a tint resolved from a
                    // default has no caller-reported change flag.
                    dirty &= ~0x380;
                }
                usedModifier = modifier;
                usedDescription = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                // An omitted description stays null and is passed on unchanged. This icon has no
                // string-resource fallback.
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    tint = ((Color) restartComposer.consume(ContentColorKt.LocalContentColor)).value;
                    dirty &= ~0x380;
                    usedModifier = modifier;
                    usedDescription = contentDescription;
                } else {
                    usedModifier = modifier;
                    usedDescription = contentDescription;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1854982979, dirty, -1,
                        "com.priraro.liskov.core.designsystem.icon.MenuIcon (Menu.kt:21)");
            }
            // dirty & 0x70 keeps the description in slot 1. dirty << 6 & 0x380 moves the modifier
            // from slot 0 to slot 2. dirty << 3 & 0x1c00 moves the tint from bits 7-9 to bits
            // 10-12. Together these match Icon's argument order: image, description, modifier,
            // tint.
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_menu, restartComposer, 6),
                    usedDescription, usedModifier, tint, restartComposer,
                    dirty & 0x70 | dirty << 6 & 0x380 | dirty << 3 & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
            usedModifier = modifier;
            usedDescription = contentDescription;
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // When defaults ran, the captured tint is the resolved colour value, and the defaults
            // mask is passed back alongside it.
            scope.updateScope(new IconRecomposeLambda(usedModifier, usedDescription, tint, changed, defaults, 25));
        }
    }

    /**
     * Shows the menu preview content inside LiskovTheme, running when changed is nonzero and
     * otherwise skipping.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void MenuIconPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-1945982706);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1945982706, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.MenuIconPreview (Menu.kt:33)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) MenuIconPreviewContent.menuLambda, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewRecomposeLambda(changed, 26));
        }
    }
}
