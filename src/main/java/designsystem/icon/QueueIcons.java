/*
 * Provides two queue icon composables and a themed preview for each. EndOfQueue_FNF3uiM and
 * NextInQueue_FNF3uiM work the same way. They merge the caller's changed bits and default bits
 * into a dirty mask and resolve any omitted modifier, description or tint. They then load a
 * drawable as a vector image, pass it to Icon_ww6aTOc and register a restart lambda. Each slot is
 * three bits starting at bit 1: modifier in 0x6, description in 0x30, tint in 0x180. Each preview
 * wraps a QueueSingletons lambda in LiskovTheme.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.lambdas2.IconComposables;
import app.lambdas2.LocalContentColor;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.theme.LiskovThemeKt;

import com.priraro.lamarr.R;

import graphics.Color2;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

import vector.VectorImage;

public abstract class QueueIcons {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void EndOfQueue_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int changed, int defaults) {
        Composer startRestartGroup = composer.startRestartGroup(-497682028);
        // In defaults, bit value 1 marks the modifier, 2 the description and 4 the tint as omitted
        // by the caller.
        int modifierDefault = defaults & 1;
        int dirty;
        // An omitted modifier is marked 6 without a comparison. If the caller left the modifier
        // slot at 0, the composer compares it and records 4 for changed or 2 for same.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int descriptionDefault = defaults & 2;
        if (descriptionDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // An omitted tint is recorded as 128, unchanged, without a comparison, since its value
            // is read from LocalContentColor later.
            dirty |= (defaults & 4) == 0 && startRestartGroup.changed(tint) ? 256 : 128;
        }
        String finalDescription;
        Modifier finalModifier;
        // Example: changed 0, defaults 0 and nothing different gives dirty 2 | 16 | 128 = 146, and
        // 146 & 0x93 = 146, so the body may be skipped. A changed tint gives 274, 274 & 0x93 = 18,
        // and the body runs.
        if (startRestartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            startRestartGroup.startDefaults();
            // With bit 0 of changed set and stored defaults still valid, the defaults group is
            // skipped and the arguments are used as given.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // Clearing bits 7 to 9 drops change information for a defaulted tint, so the
                    // tint slot forwarded to Icon_ww6aTOc is 0.
                    dirty &= ~0x380;
                }
                finalModifier = modifier;
                finalDescription = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    // The omitted tint becomes the current LocalContentColor, unwrapped from
                    // Color2.
                    tint = ((Color2) startRestartGroup.consume(LocalContentColor.instance)).value;
                    dirty &= ~0x380;
                    finalModifier = modifier;
                    finalDescription = contentDescription;
                } else {
                    finalModifier = modifier;
                    finalDescription = contentDescription;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-497682028, dirty, -1, "com.priraro.liskov.core.designsystem.icon.EndOfQueue (Queue.kt:49)");
            }
            // The flags reorder dirty for the callee. Description stays in 0x70, modifier bits 1-3
            // move to 0x380, tint bits 7-9 move to 0x1c00, and the image slot is 0. For dirty 274
            // this gives 16 + 128 + 2048 = 2192.
            IconComposables.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(VectorImage.themeResources, R.drawable.ic_add_to_end_of_queue, startRestartGroup, 6), finalDescription, finalModifier,
                    tint, startRestartGroup, dirty & 0x70 | dirty << 6 & 0x380 | dirty << 3 & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
            finalModifier = modifier;
            finalDescription = contentDescription;
        }
        // A null scope means no restart is registered. Otherwise the lambda reruns with the
        // resolved modifier and description, the tint, and the caller's original changed and
        // defaults rather than dirty.
        ScopeUpdateScope scope = startRestartGroup.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IconRestartGroupLambda(finalModifier, finalDescription, tint, changed, defaults, 29));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void EndOfQueueIconPreview(@Nullable Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(-1665939152);
        // The body runs whenever i is nonzero; with i 0, shouldExecute decides from i & 1.
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1665939152, i, -1, "com.priraro.liskov.core.designsystem.icon.EndOfQueueIconPreview (Queue.kt:61)");
            }
            // 3072 sets bits 10 and 11, the fourth parameter's slot, to the pattern that 6 and
            // 0x30 give omitted parameters above. 7 sets the three low default bits.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) QueueSingletons.endOfQueueLambda, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scope = startRestartGroup.endRestartGroup();
        if (scope != null) {
            // The restart lambda gets i unchanged with 10 as its second argument; the
            // next-in-queue preview passes 9.
            scope.updateScope(new PreviewContentLambda(i, 10));
        }
    }

    /**
     * Same flag handling as EndOfQueue_FNF3uiM. It differs in its group key and drawable
     * ic_add_to_next_in_queue, and it registers IconRecomposeLambda with last argument 0.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void NextInQueue_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int changed, int defaults) {
        Composer startRestartGroup = composer.startRestartGroup(-1577137258);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int descriptionDefault = defaults & 2;
        if (descriptionDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= (defaults & 4) == 0 && startRestartGroup.changed(tint) ? 256 : 128;
        }
        String finalDescription;
        Modifier finalModifier;
        if (startRestartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            startRestartGroup.startDefaults();
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                finalModifier = modifier;
                finalDescription = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    tint = ((Color2) startRestartGroup.consume(LocalContentColor.instance)).value;
                    dirty &= ~0x380;
                    finalModifier = modifier;
                    finalDescription = contentDescription;
                } else {
                    finalModifier = modifier;
                    finalDescription = contentDescription;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1577137258, dirty, -1, "com.priraro.liskov.core.designsystem.icon.NextInQueue (Queue.kt:21)");
            }
            IconComposables.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(VectorImage.themeResources, R.drawable.ic_add_to_next_in_queue, startRestartGroup, 6), finalDescription, finalModifier,
                    tint, startRestartGroup, dirty & 0x70 | dirty << 6 & 0x380 | dirty << 3 & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
            finalModifier = modifier;
            finalDescription = contentDescription;
        }
        ScopeUpdateScope scope = startRestartGroup.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IconRecomposeLambda(finalModifier, finalDescription, tint, changed, defaults, 0));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void NextInQueueIconPreview(@Nullable Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(-1038559822);
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1038559822, i, -1, "com.priraro.liskov.core.designsystem.icon.NextInQueueIconPreview (Queue.kt:33)");
            }
            // Same theme call as the end-of-queue preview, with QueueSingletons.nextInQueueLambda
            // as content.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) QueueSingletons.nextInQueueLambda, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scope = startRestartGroup.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewContentLambda(i, 9));
        }
    }
}
