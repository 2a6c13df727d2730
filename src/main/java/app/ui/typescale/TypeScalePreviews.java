/*
 * Fourteen preview composables, one per type-scale step, each render LiskovTheme around a fixed
 * content lambda taken from TypeScalePreviewsKt. Every method runs the same sequence: open a
 * restart group keyed by its FunctionKeyMeta key, let the composer decide whether to execute or
 * skip, emit the theme inside optional trace events, then close the group. When closing returns a
 * scope, the method registers a PreviewLambda whose kind leads back to itself, so the runtime can
 * recompose just this preview later. The methods share no state and differ only in key, trace
 * label, content lambda and kind.
 */
package app.ui.typescale;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.ui.theme.LiskovThemeKt;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

/**
 * Has only static methods, so it is used without ever creating an instance.
 */
public abstract class TypeScalePreviews {

    /**
     * Restartable preview for scale step 1. It renders typeScaleLambda25 and restarts through
     * PreviewLambda kind 2.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2143, key = 528651668, startOffset = 1055)
    public static final void ComponentText_TextScale_1_Preview(@Nullable Composer composer, int changed) {
        // Key 528651668 matches the FunctionKeyMeta key. Because startRestartGroup is called on
        // composer right away, a null composer throws NullPointerException despite @Nullable.
        Composer restartComposer = composer.startRestartGroup(528651668);
        // dirty starts as a copy of changed and nothing widens it, because the method takes no
        // value parameters to compare.
        int dirty = changed;
        // Example: changed = 0 gives shouldExecute(false, 0), leaving the decision to the
        // composer; changed = 1 gives shouldExecute(true, 1).
        if (!restartComposer.shouldExecute(dirty != 0, dirty & 1)) {
            // Skipping jumps past the group's recorded content, but the group is still closed
            // below by endRestartGroup.
            restartComposer.skipToGroupEnd();
        } else {
            // Start and end are guarded by the same check, so a trace event is opened and closed
            // together around the theme call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(528651668, dirty, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_1_Preview (TypeScales.kt:23)");
            }
            // Content is the shared static lambda typeScaleLambda25, cast to Function2. The
            // boolean, nulls and trailing ints are identical for every preview in this class.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviewsKt.typeScaleLambda25, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup runs on both branches, so closing the group never depends on whether the
        // theme was drawn.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        // A null result means the runtime wants no restart scope, and then no lambda is created.
        if (endRestartGroup != null) {
            // The lambda captures the original changed, not dirty. Kind 2 maps back to this method
            // in PreviewLambda.invoke.
            endRestartGroup.updateScope(new PreviewLambda(changed, 2));
        }
    }

    /**
     * Scale step 2 preview. It follows the same flow as step 1, keyed -2116178829 and rendering
     * typeScaleLambda61.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3650, key = -2116178829, startOffset = 2332)
    public static final void ComponentText_TextScale_2_Preview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-2116178829);
        int dirty = changed;
        if (!restartComposer.shouldExecute(dirty != 0, dirty & 1)) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2116178829, dirty, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_2_Preview (TypeScales.kt:59)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviewsKt.typeScaleLambda61, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Kind 3 routes PreviewLambda.invoke back here, with bit 0 of changed set on the
            // restart.
            endRestartGroup.updateScope(new PreviewLambda(changed, 3));
        }
    }

    /**
     * Scale step 3 preview, keyed -466042030, with content typeScaleLambda102.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4902, key = -466042030, startOffset = 3839)
    public static final void ComponentText_TextScale_3_Preview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-466042030);
        int dirty = changed;
        // When the composer skips, neither the theme nor the trace events run, yet the restart
        // scope below is still registered.
        if (!restartComposer.shouldExecute(dirty != 0, dirty & 1)) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-466042030, dirty, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_3_Preview (TypeScales.kt:100)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviewsKt.typeScaleLambda102, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Kind 10, not 3, because PreviewLambda kinds do not follow scale order.
            endRestartGroup.updateScope(new PreviewLambda(changed, 10));
        }
    }

    /**
     * Scale step 4 preview, keyed 1184094769, rendering typeScaleLambda137.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6151, key = 1184094769, startOffset = 5091)
    public static final void ComponentText_TextScale_4_Preview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(1184094769);
        int dirty = changed;
        if (!restartComposer.shouldExecute(dirty != 0, dirty & 1)) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1184094769, dirty, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_4_Preview (TypeScales.kt:135)");
            }
            // Swapping typeScaleLambda137 changes only this preview's content; the theme arguments
            // and restart wiring stay the same as in the sibling previews.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviewsKt.typeScaleLambda137, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Kind 5 leads back here. Changing this number without updating PreviewLambda.invoke
            // would make a restart re-run a different preview.
            endRestartGroup.updateScope(new PreviewLambda(changed, 5));
        }
    }

    /**
     * Scale step 5 preview, keyed -1460735728, rendering typeScaleLambda172.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7401, key = -1460735728, startOffset = 6340)
    public static final void ComponentText_TextScale_5_Preview(@Nullable Composer composer, int changed) {
        // Each preview needs its own group key. This one equals the FunctionKeyMeta key above and
        // differs from every sibling's key.
        Composer restartComposer = composer.startRestartGroup(-1460735728);
        int dirty = changed;
        if (!restartComposer.shouldExecute(dirty != 0, dirty & 1)) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1460735728, dirty, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_5_Preview (TypeScales.kt:170)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviewsKt.typeScaleLambda172, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Kind 13 is the highest type-scale kind; PreviewLambda kinds 14 and up belong to
            // previews outside this class.
            endRestartGroup.updateScope(new PreviewLambda(changed, 13));
        }
    }

    /**
     * Scale step 6 preview, keyed 189401071, rendering typeScaleLambda207.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8648, key = 189401071, startOffset = 7590)
    public static final void ComponentText_TextScale_6_Preview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(189401071);
        int dirty = changed;
        if (!restartComposer.shouldExecute(dirty != 0, dirty & 1)) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(189401071, dirty, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_6_Preview (TypeScales.kt:205)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviewsKt.typeScaleLambda207, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Kind 9 maps to this method in PreviewLambda.invoke.
            endRestartGroup.updateScope(new PreviewLambda(changed, 9));
        }
    }

    /**
     * Scale step 7 preview, keyed 1839537870, rendering typeScaleLambda242.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9631, key = 1839537870, startOffset = 8837)
    public static final void ComponentText_TextScale_7_Preview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(1839537870);
        int dirty = changed;
        if (!restartComposer.shouldExecute(dirty != 0, dirty & 1)) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The trace event reuses the group key and receives dirty, which ties the trace to
                // the group just opened.
                ComposerKt.traceEventStart(1839537870, dirty, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_7_Preview (TypeScales.kt:240)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviewsKt.typeScaleLambda242, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Kind 8 restarts this preview.
            endRestartGroup.updateScope(new PreviewLambda(changed, 8));
        }
    }

    /**
     * Scale step 8 preview, keyed -805292627, rendering typeScaleLambda271.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 10614, key = -805292627, startOffset = 9820)
    public static final void ComponentText_TextScale_8_Preview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-805292627);
        int dirty = changed;
        if (!restartComposer.shouldExecute(dirty != 0, dirty & 1)) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-805292627, dirty, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_8_Preview (TypeScales.kt:269)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviewsKt.typeScaleLambda271, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Kind 1 restarts this preview, even though scale 8 is the eighth method declared
            // here.
            endRestartGroup.updateScope(new PreviewLambda(changed, 1));
        }
    }

    /**
     * Scale step 9 preview, keyed 844844172, rendering typeScaleLambda300.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 11595, key = 844844172, startOffset = 10803)
    public static final void ComponentText_TextScale_9_Preview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(844844172);
        int dirty = changed;
        // On a restart, PreviewLambda ORs 1 into changed and passes the result through
        // updateChangedFlags before it reaches this check.
        if (!restartComposer.shouldExecute(dirty != 0, dirty & 1)) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(844844172, dirty, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_9_Preview (TypeScales.kt:298)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviewsKt.typeScaleLambda300, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Kind 7 restarts this preview.
            endRestartGroup.updateScope(new PreviewLambda(changed, 7));
        }
    }

    /**
     * Scale step 10 preview, keyed 1858451964, rendering typeScaleLambda329.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 12580, key = 1858451964, startOffset = 11785)
    public static final void ComponentText_TextScale_10_Preview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(1858451964);
        int dirty = changed;
        if (!restartComposer.shouldExecute(dirty != 0, dirty & 1)) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1858451964, dirty, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_10_Preview (TypeScales.kt:327)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviewsKt.typeScaleLambda329, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Kind 12 restarts this preview.
            endRestartGroup.updateScope(new PreviewLambda(changed, 12));
        }
    }

    /**
     * Scale step 11 preview, keyed -786378533, rendering typeScaleLambda358.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 13342, key = -786378533, startOffset = 12770)
    public static final void ComponentText_TextScale_11_Preview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-786378533);
        int dirty = changed;
        if (!restartComposer.shouldExecute(dirty != 0, dirty & 1)) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-786378533, dirty, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_11_Preview (TypeScales.kt:356)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviewsKt.typeScaleLambda358, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Kind 6 restarts this preview.
            endRestartGroup.updateScope(new PreviewLambda(changed, 6));
        }
    }

    /**
     * Scale step 12 preview, keyed 863758266, rendering typeScaleLambda382.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14104, key = 863758266, startOffset = 13532)
    public static final void ComponentText_TextScale_12_Preview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(863758266);
        int dirty = changed;
        if (!restartComposer.shouldExecute(dirty != 0, dirty & 1)) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(863758266, dirty, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_12_Preview (TypeScales.kt:380)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviewsKt.typeScaleLambda382, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart scope exists whether this call drew the theme or skipped it, because the
        // group is closed on both branches.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Kind 0, the first PreviewLambda branch, restarts this preview.
            endRestartGroup.updateScope(new PreviewLambda(changed, 0));
        }
    }

    /**
     * Scale step 13 preview, keyed -1781072231, rendering typeScaleLambda406.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14868, key = -1781072231, startOffset = 14294)
    public static final void ComponentText_TextScale_13_Preview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-1781072231);
        int dirty = changed;
        if (!restartComposer.shouldExecute(dirty != 0, dirty & 1)) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1781072231, dirty, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_13_Preview (TypeScales.kt:404)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviewsKt.typeScaleLambda406, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Kind 4 restarts this preview.
            endRestartGroup.updateScope(new PreviewLambda(changed, 4));
        }
    }

    /**
     * Scale step 14 preview, keyed -130935432, rendering typeScaleLambda430.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 15632, key = -130935432, startOffset = 15058)
    public static final void ComponentText_TextScale_14_Preview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-130935432);
        int dirty = changed;
        if (!restartComposer.shouldExecute(dirty != 0, dirty & 1)) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-130935432, dirty, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_14_Preview (TypeScales.kt:428)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviewsKt.typeScaleLambda430, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                // Ends the trace event opened above, and only inside the executed branch where it
                // was started.
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Kind 11 restarts this preview, completing the fourteen-entry mapping of kinds 0 to
            // 13 used by PreviewLambda.
            endRestartGroup.updateScope(new PreviewLambda(changed, 11));
        }
    }
}
