/*
 * Draws the PDF viewer's hide-menu and show-menu icons. Each takes a modifier, an optional
 * description and a tint, and the tint defaults to the LocalIconColor value when omitted. Both
 * icon functions follow the same Compose restart protocol, in four steps. They merge change bits
 * for three parameters into a dirty mask and resolve defaults inside a startDefaults/endDefaults
 * bracket. They then call Icon with the resolved values. Finally they register
 * CalendarIconUpdateScope with those resolved values, so a restart reuses them. Each icon has a
 * private preview that wraps a singleton lambda in LiskovTheme. The restart helpers re-enter those
 * previews with the force bit set.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.priraro.lamarr.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import app.explore.VectorResource;
import app.compose.IconComponents;
import app.compose.LocalIconColor;
import app.ui.theme.LiskovThemeKt;
import resources.VectorResourcesKt;
import androidx.compose.ui.Modifier;
import drawing.ColorValue;

public abstract class PdfViewerMenuIconKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void PdfViewerHideMenuIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint, @Nullable Composer composer, int changed, int defaults) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(-1298260929);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (startRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int descriptionDefault = defaults & 2;
        if (descriptionDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        // The tint occupies bits 7–9: 256 means different and 128 means same. This initial value
        // is always overwritten before use.
        int tintChanged = 256;
        if ((changed & 384) == 0) {
            // An omitted tint is recorded as same (128), even if the argument changed, because the
            // value actually drawn comes from LocalIconColor.
            if ((defaults & 4) == 0 && startRestartGroup.changed(tint)) {
                tintChanged = 256;
            } else {
                tintChanged = 128;
            }
            dirty |= tintChanged;
        }
        String description;
        Modifier currentModifier;
        // The mask 147 covers the force bit and the low state bit of each parameter. For example,
        // dirty 2|16|128 = 146 skips the body, while a changed description (32) makes dirty & 147
        // equal 130, so the body runs.
        if (startRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            // Default expressions, including the composition-local read, get their own group here
            // so a restart can skip them.
            startRestartGroup.startDefaults();
            // A forced run with valid defaults means the arguments are already the resolved values
            // captured by the restart scope, so defaults are not recomputed.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // ANDing with -897 (~896) clears the tint's bits 7–9. This leaves its state
                    // uncertain, so Icon compares the tint itself.
                    dirty &= -897;
                }
                currentModifier = modifier;
                description = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    // The tint is read from LocalIconColor only when the caller omitted it.
                    tint = ((ColorValue) startRestartGroup.consume(LocalIconColor.compositionLocal)).value;
                    dirty &= -897;
                }
                currentModifier = modifier;
                description = contentDescription;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1298260929, dirty, -1, "com.priraro.liskov.core.designsystem.icon.PdfViewerHideMenuIcon (PdfViewerMenu.kt:35)");
            }
            // Flags are remapped to Icon's slots. The description's bits 4–6 pass through
            // unchanged, the modifier's bits 1–3 shift by 6 to bits 7–9, and the tint's bits 7–9
            // shift by 3 to bits 10–12. For example, dirty 2|32|256 gives 32 + 128 + 2048 = 2208.
            IconComponents.Icon_ww6aTOc(VectorResourcesKt.vectorResource(VectorResource.COMPANION, R.drawable.ic_pdf_viewer_hide_menu, startRestartGroup, 6), description, currentModifier, tint, startRestartGroup, (dirty & 112) | ((dirty << 6) & 896) | ((dirty << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
            // On skip, the raw arguments are what the restart scope captures.
            currentModifier = modifier;
            description = contentDescription;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart captures the resolved tint, plus the original changed and defaults.
            endRestartGroup.updateScope(new CalendarIconUpdateScope(currentModifier, description, tint, changed, defaults, 27));
        }
    }

    /**
     * Renders the hide-menu singleton inside LiskovTheme. It skips only when changed is 0.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final void PdfViewerHideMenuIconPreview(Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1358075564);
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1358075564, changed, -1, "com.priraro.liskov.core.designsystem.icon.PdfViewerHideMenuIconPreview (PdfViewerMenu.kt:61)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PdfViewerMenuSingletons.hideMenuIconLambda, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconPreviewLambda(changed, 22));
        }
    }

    /**
     * Uses the same change tracking, defaults and flag remapping as PdfViewerHideMenuIcon, but
     * with its own group key, the show-menu drawable and a different update-scope index.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void PdfViewerShowMenuIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint, @Nullable Composer composer, int changed, int defaults) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(208659684);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (startRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int descriptionDefault = defaults & 2;
        if (descriptionDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        int tintChanged = 256;
        if ((changed & 384) == 0) {
            if ((defaults & 4) == 0 && startRestartGroup.changed(tint)) {
                tintChanged = 256;
            } else {
                tintChanged = 128;
            }
            dirty |= tintChanged;
        }
        String description;
        Modifier currentModifier;
        // Skips only when all three parameters report same or static and no force bit is set.
        if (startRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            startRestartGroup.startDefaults();
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= -897;
                }
                currentModifier = modifier;
                description = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    // As in the hide variant, an omitted tint is resolved from LocalIconColor, and
                    // its dirty bits are cleared so Icon compares it.
                    tint = ((ColorValue) startRestartGroup.consume(LocalIconColor.compositionLocal)).value;
                    dirty &= -897;
                }
                currentModifier = modifier;
                description = contentDescription;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(208659684, dirty, -1, "com.priraro.liskov.core.designsystem.icon.PdfViewerShowMenuIcon (PdfViewerMenu.kt:21)");
            }
            // The flag remapping matches the hide icon; only the drawable differs.
            IconComponents.Icon_ww6aTOc(VectorResourcesKt.vectorResource(VectorResource.COMPANION, R.drawable.ic_pdf_viewer_show_menu, startRestartGroup, 6), description, currentModifier, tint, startRestartGroup, (dirty & 112) | ((dirty << 6) & 896) | ((dirty << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
            currentModifier = modifier;
            description = contentDescription;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new CalendarIconUpdateScope(currentModifier, description, tint, changed, defaults, 28));
        }
    }

    /**
     * The show-menu counterpart of the hide preview, with its own key and singleton lambda.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final void PdfViewerShowMenuIconPreview(Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(1768228537);
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1768228537, changed, -1, "com.priraro.liskov.core.designsystem.icon.PdfViewerShowMenuIconPreview (PdfViewerMenu.kt:47)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PdfViewerMenuSingletons.showMenuIconLambda, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconPreviewLambda(changed, 23));
        }
    }

    /**
     * OR-ing in 1 sets the force bit, so changed is nonzero and the preview body always runs on
     * restart.
     */
    public static Unit restartShowMenuIconPreview(Composer composer, int changed) {
        PdfViewerShowMenuIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Re-enters the hide-menu preview with the force bit set, through updateChangedFlags.
     */
    public static Unit restartHideMenuIconPreview(Composer composer, int changed) {
        PdfViewerHideMenuIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
