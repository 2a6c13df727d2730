/*
 * Supplies two document-text icons, plain and outlined, each drawing its vector resource through
 * IconKt.Icon_ww6aTOc with a default modifier, an optional description and a tint that defaults to
 * LocalContentColor. There is also one LiskovTheme preview for each icon. The icon functions
 * record argument change bits in $dirty, let the composer skip the body when nothing changed, and
 * register an IconRecomposeLambda for restarts. Descriptions pass through as given, null included,
 * so their change bits are forwarded to Icon too.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.lambdas2.IconKt;
import app.lambdas2.LocalContentColor;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.theme.LiskovThemeKt;
import com.priraro.lamarr.R;
import graphics.Color2;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import org.jetbrains.annotations.Nullable;
import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class DocumentTextIcons {
    /**
     * Draws R.drawable.ic_document_text; the defaultFlags bits 1, 2 and 4 default the modifier,
     * the description and the tint in turn.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DocumentTextIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int $changed, int defaultFlags) {
        Composer $composer = composer.startRestartGroup(584839459);
        // Track which arguments changed so the body can be skipped
        int modifierDefault = defaultFlags & 1;
        int $dirty;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            // Modifier slot: 6 when defaulted, otherwise 4 if changed() sees a new value and 2 if
            // not, left as given when the caller already set mask 6.
            $dirty = ($composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        int descriptionDefault = defaultFlags & 2;
        if (descriptionDefault != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer.changed(contentDescription) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            // A defaulted tint is recorded as 128 here, and its slot, mask 896, is cleared once
            // the local is read, since the caller's bits say nothing about that value.
            $dirty |= (defaultFlags & 4) == 0 && $composer.changed(tint) ? 256 : 128;
        }
        String contentDescription2;
        Modifier modifier2;
        // The body runs unless every slot carries its low bit and bit 0 is clear. For example,
        // caller bits 0 with a changed modifier (4), a defaulted description (48) and an unchanged
        // tint (128) give 180, and 180 & 147 is 144, not 146, so the body runs.
        if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            $composer.startDefaults();
            // Restart path: with bit 0 set and defaults still valid, the defaults group is skipped
            // and the arguments come from the restart lambda, which already holds the resolved
            // modifier and tint.
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    $dirty &= -897;
                }
                modifier2 = modifier;
                contentDescription2 = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaultFlags & 4) != 0) {
                    // Reading LocalContentColor makes this call depend on that local, and the
                    // Color2 box is unwrapped to its long value for Icon.
                    tint = ((Color2) $composer.consume(LocalContentColor.LOCAL)).value;
                    $dirty &= -897;
                    modifier2 = modifier;
                    contentDescription2 = contentDescription;
                } else {
                    modifier2 = modifier;
                    contentDescription2 = contentDescription;
                }
            }
            $composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(584839459, $dirty, -1, "com.priraro.liskov.core.designsystem.icon.DocumentTextIcon (DocumentText.kt:21)");
            }
            // Flags for Icon: the description keeps mask 112 in place, the modifier moves from
            // mask 14 to 896 by a shift of 6, and the tint moves from 896 to 7168 by a shift of 3,
            // matching the call's order of vector, description, modifier, tint.
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.COMPANION, R.drawable.ic_document_text, $composer, 6), contentDescription2, modifier2, tint, $composer, $dirty & 112 | ($dirty << 6) & 896 | ($dirty << 3) & 7168, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
            modifier2 = modifier;
            contentDescription2 = contentDescription;
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Non-null only when the composer needs a restart block; that block reruns this
            // function with the captured modifier, description and tint and with the original
            // $changed and defaultFlags.
            endRestartGroup.updateScope(new IconRecomposeLambda(modifier2, contentDescription2, tint, $changed, defaultFlags, 15));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DocumentTextIconPrimaryPreview(@Nullable Composer composer, int changed) {
        Composer $composer = composer.startRestartGroup(-153112238);
        // The preview takes no arguments, so changed alone decides whether it can skip.
        if ($composer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-153112238, changed, -1, "com.priraro.liskov.core.designsystem.icon.DocumentTextIconPrimaryPreview (DocumentText.kt:47)");
            }
            // The content comes from the static DocumentTextComposables.documentTextIconLambda, so
            // the same lambda object is passed on every run.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) DocumentTextComposables.documentTextIconLambda, $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // PreviewRecomposeLambda captures changed so that a restart reruns this preview.
            endRestartGroup.updateScope(new PreviewRecomposeLambda(changed, 14));
        }
    }

    /**
     * Follows the same flow as DocumentTextIcon_FNF3uiM but draws the outlined drawable; its own
     * group and trace key keep the two icons' slot data apart.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DocumentTextOutlinedIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int $changed, int defaultFlags) {
        Composer $composer = composer.startRestartGroup(1358411429);
        // Track which arguments changed so the body can be skipped
        int modifierDefault = defaultFlags & 1;
        int $dirty;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = ($composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        int descriptionDefault = defaultFlags & 2;
        if (descriptionDefault != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer.changed(contentDescription) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= (defaultFlags & 4) == 0 && $composer.changed(tint) ? 256 : 128;
        }
        String contentDescription2;
        Modifier modifier2;
        // Same skip test as the plain icon: all slots unchanged or defaulted with bit 0 clear
        // means no run is requested.
        if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            $composer.startDefaults();
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    $dirty &= -897;
                }
                modifier2 = modifier;
                contentDescription2 = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaultFlags & 4) != 0) {
                    // As in the plain icon, a defaulted tint comes from LocalContentColor and its
                    // slot is then cleared.
                    tint = ((Color2) $composer.consume(LocalContentColor.LOCAL)).value;
                    $dirty &= -897;
                    modifier2 = modifier;
                    contentDescription2 = contentDescription;
                } else {
                    modifier2 = modifier;
                    contentDescription2 = contentDescription;
                }
            }
            $composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1358411429, $dirty, -1, "com.priraro.liskov.core.designsystem.icon.DocumentTextOutlinedIcon (DocumentText.kt:35)");
            }
            // Same remapping as the plain icon: the description slot stays in place while the
            // modifier and tint slots shift into Icon's positions.
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.COMPANION, R.drawable.ic_document_text_outlined, $composer, 6), contentDescription2, modifier2, tint, $composer, $dirty & 112 | ($dirty << 6) & 896 | ($dirty << 3) & 7168, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
            modifier2 = modifier;
            contentDescription2 = contentDescription;
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // This restart block mirrors the plain icon's, using the outlined function's own
            // captured values.
            endRestartGroup.updateScope(new IconRecomposeLambda(modifier2, contentDescription2, tint, $changed, defaultFlags, 16));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DocumentTextOutlinedIconPrimaryPreview(@Nullable Composer composer, int changed) {
        Composer $composer = composer.startRestartGroup(1618622992);
        if ($composer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1618622992, changed, -1, "com.priraro.liskov.core.designsystem.icon.DocumentTextOutlinedIconPrimaryPreview (DocumentText.kt:61)");
            }
            // Shows DocumentTextComposables.documentTextOutlinedIconLambda in LiskovTheme, the
            // same way the plain preview does.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) DocumentTextComposables.documentTextOutlinedIconLambda, $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewRecomposeLambda(changed, 13));
        }
    }
}
