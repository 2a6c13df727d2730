/*
 * Draws the collapse icon from a vector drawable through IconKt.Icon_ww6aTOc, filling in defaults
 * for the modifier, content description and tint, and offers a themed preview of it. Each function
 * opens a restart group and decides from its change flags whether the body must run. On exit it
 * registers a restart lambda that repeats the call with the same flags. The preview restarts
 * through PreviewDispatcher with id 10.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import graphics.Color2;
import app.trace.Helpers;
import app.lambdas2.IconKt;
import app.lambdas2.LocalContentColor;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.theme.LiskovThemeKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.priraro.lamarr.R;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class CollapseIconKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CollapseIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int changed, int defaultFlags) {
        // endRestartGroup at the end closes this group and returns the scope on which the restart
        // lambda is registered, or null, in which case nothing is registered.
        Composer restartComposer = composer.startRestartGroup(-1645190141);
        // Bits of defaultFlags: 1 = modifier, 2 = content description, 4 = tint use their defaults.
        int modifierDefault = defaultFlags & 1;
        // Each parameter has a slot in changed and dirty: modifier uses mask 6, content
        // description 0x30 and tint 0x180. dirty starts from the caller's bits and adds what this
        // call works out itself.
        int dirty;
        // A defaulted modifier gets 6 in its slot without asking the composer. Otherwise, if the
        // caller left the slot at 0, composer.changed picks 4 when the value differs and 2 when it
        // does not.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int descriptionDefault = defaultFlags & 2;
        if (descriptionDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
        }
        // Tint is compared only when it is not defaulted. A defaulted tint always records 128, the
        // same as an unchanged one.
        if ((changed & 0x180) == 0) {
            dirty |= (defaultFlags & 4) == 0 && restartComposer.changed(tint) ? 256 : 128;
        }
        Modifier resolvedModifier;
        // The body runs unless dirty & 0x93 equals 0x92, meaning bits 1, 4 and 7 are set and bit 0
        // is clear. For example, a fully defaulted call gives 6 | 0x30 | 128, which masks to 2 |
        // 16 | 128 = 146.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            restartComposer.startDefaults();
            // On a restart (bit 0 of changed set) with the stored defaults still valid, the
            // defaults group is skipped and the arguments are used as passed, because the restart
            // lambda hands back values that were already resolved.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    // Clearing bits 7-9 marks a defaulted tint as unknown, so the flags forwarded
                    // to Icon do not claim the tint is unchanged.
                    dirty &= ~0x380;
                }
                resolvedModifier = modifier;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaultFlags & 4) != 0) {
                    // A defaulted tint is read from LocalContentColor at this point in the tree.
                    tint = ((Color2) restartComposer.consume(LocalContentColor.INSTANCE)).value;
                    dirty &= ~0x380;
                    resolvedModifier = modifier;
                } else {
                    resolvedModifier = modifier;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1645190141, dirty, -1,
                        "com.priraro.liskov.core.designsystem.icon.CollapseIcon (Collapse.kt:22)");
            }
            ImageVector vectorResource = VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_collapse_rounded, restartComposer, 6);
            String description;
            // A null description, including the defaulted one, is replaced by the collapse label
            // from the string resources.
            if (contentDescription == null) {
                description = Helpers.stringResourceInGroup(restartComposer, -479751402, R.string.icon_collapse_content, restartComposer, 0);
            } else {
                // An empty replace group with its own key gives this branch a group of its own,
                // separate from the resource branch, when the description switches between null
                // and a value.
                restartComposer.startReplaceGroup(-479752084);
                restartComposer.endReplaceGroup();
                description = contentDescription;
            }
            // The shifts move the modifier flags (bits 1-3) to bits 7-9 and the tint flags (bits
            // 7-9) to bits 10-12, which are Icon's third and fourth parameter slots. The
            // description flags are not forwarded, because the value may now be the resource
            // string.
            IconKt.Icon_ww6aTOc(vectorResource, description, resolvedModifier, tint, restartComposer, dirty << 6 & 0x380 | dirty << 3 & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the earlier output stays and the modifier is kept as passed.
            restartComposer.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        // The restart lambda gets the description after defaulting, not the resource string, so a
        // later restart resolves the resource again.
        String finalDescription = contentDescription;
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Passing the original changed and defaultFlags makes a restart repeat the same
            // default choices.
            endRestartGroup.updateScope(new IconRestartLambda(resolvedModifier, finalDescription, tint, changed, defaultFlags, 12));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CollapseIconPreview(@Nullable Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(1454056654);
        // The preview has no parameters, so only a nonzero changed value, such as the bit 0 a
        // restart sets, forces the body to run.
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1454056654, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.CollapseIconPreview (Collapse.kt:34)");
            }
            // The content is a static field of CollapseSingletons, so the same lambda instance
            // reaches the theme on every composition.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) CollapseSingletons.previewContent, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Id 10 sends the restart to the CollapseIconPreview branch of PreviewDispatcher.
            endRestartGroup.updateScope(new PreviewDispatcher(changed, 10));
        }
    }
}
