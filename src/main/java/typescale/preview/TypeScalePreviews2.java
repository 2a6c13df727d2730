/*
 * Defines fourteen Compose preview functions, TextScale 1 to 14, each wrapping one
 * TypeScalePreviews previewLine field in LiskovTheme. Every function has the same
 * restartable-group shape: it opens a group under its FunctionKeyMeta key, then either runs the
 * body or skips to the group end. It then closes the group and, if Compose returns a scope,
 * registers a restart block. The functions differ only in key, trace label, content field and
 * restart block. That block is a ConsumerE or PreviewLambda built from $changed and a number, and
 * no two functions share a class and number pair.
 */
package typescale.preview;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.theme.LiskovThemeKt;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;
import tabs.PreviewLambda;

public abstract class TypeScalePreviews2 {

    /**
     * TextScale 10 preview: shows TypeScalePreviews.previewLine329 inside LiskovTheme, with
     * ConsumerE number 3 as its restart block.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
        endOffset = 12580,
        key = 1858451964,
        startOffset = 11785
    )
    public static final void ComponentText_TextScale_10_Preview(@Nullable Composer $composer, int $changed) {
        // Opens a restart group keyed by the same number as FunctionKeyMeta. Every later call goes
        // to the composer this returns, and both branches below reach endRestartGroup, so the
        // group is always closed.
        Composer $composer2 = $composer.startRestartGroup(1858451964);
        // With $changed = 0 the first argument is false, so a composer that may skip returns false
        // and the else branch keeps the earlier output. Any non-zero $changed makes the body run.
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            // Trace start and trace end are each guarded by isTraceInProgress, so they stay
            // paired. The label names the source function and file line.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1858451964, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_10_Preview (TypeScales.kt:327)");
            }
            // Passes false and two nulls for the leading theme parameters, and the previewLine329
            // lambda as content. The two trailing ints are the same in all fourteen previews.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviews.previewLine329, $composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves the group's earlier output in place without calling LiskovTheme.
            $composer2.skipToGroupEnd();
        }
        // endRestartGroup returns null when the group cannot be restarted, and then no restart
        // block is registered.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Compose invokes this block when the scope must be recomposed. The block is built
            // from the original $changed.
            endRestartGroup.updateScope(new ConsumerE($changed, 3));
        }
    }

    /**
     * TextScale 11 preview: same shape as TextScale 10, with key -786378533, content
     * previewLine358 and restart block PreviewLambda 27.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
        endOffset = 13342,
        key = -786378533,
        startOffset = 12770
    )
    public static final void ComponentText_TextScale_11_Preview(@Nullable Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(-786378533);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-786378533, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_11_Preview (TypeScales.kt:356)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviews.previewLine358, $composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // PreviewLambda serves nine previews in this file, and its numbers run from 21 to 29,
            // one per preview.
            endRestartGroup.updateScope(new PreviewLambda($changed, 27));
        }
    }

    /**
     * TextScale 12 preview, with content previewLine382 and restart block PreviewLambda 21.
     * TextScale12PreviewSingletons calls it with $changed = 0.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
        endOffset = 14104,
        key = 863758266,
        startOffset = 13532
    )
    public static final void ComponentText_TextScale_12_Preview(@Nullable Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(863758266);
        // For that call from TextScale12PreviewSingletons, 0 != 0 is false, so this check can let
        // the composer skip the theme.
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(863758266, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_12_Preview (TypeScales.kt:380)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviews.previewLine382, $composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda($changed, 21));
        }
    }

    /**
     * TextScale 13 preview: content previewLine406, key -1781072231, restart block PreviewLambda
     * 25.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
        endOffset = 14868,
        key = -1781072231,
        startOffset = 14294
    )
    public static final void ComponentText_TextScale_13_Preview(@Nullable Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(-1781072231);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1781072231, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_13_Preview (TypeScales.kt:404)");
            }
            // Only the content field changes between previews of this shape. Changing the theme
            // arguments here changes this preview alone.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviews.previewLine406, $composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda($changed, 25));
        }
    }

    /**
     * TextScale 14 preview: content previewLine430 and restart block ConsumerE 2. It is the last
     * function in the 10 to 14 run.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
        endOffset = 15632,
        key = -130935432,
        startOffset = 15058
    )
    public static final void ComponentText_TextScale_14_Preview(@Nullable Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(-130935432);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-130935432, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_14_Preview (TypeScales.kt:428)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviews.previewLine430, $composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // ConsumerE is used by five previews, numbered 0 to 4: TextScale 6, 3, 14, 10 and 5
            // respectively.
            endRestartGroup.updateScope(new ConsumerE($changed, 2));
        }
    }

    /**
     * TextScale 1 preview: content previewLine25, key 528651668, restart block PreviewLambda 23.
     * It starts the 1 to 9 run that follows the 10 to 14 run.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
        endOffset = 2143,
        key = 528651668,
        startOffset = 1055
    )
    public static final void ComponentText_TextScale_1_Preview(@Nullable Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(528651668);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(528651668, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_1_Preview (TypeScales.kt:23)");
            }
            // previewLine25 shares its suffix with TypeScalePreviews.renderPreviewLine25, which
            // LambdaDispatcher calls for type 8.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviews.previewLine25, $composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda($changed, 23));
        }
    }

    /**
     * TextScale 2 preview: content previewLine61, restart block PreviewLambda 24.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
        endOffset = 3650,
        key = -2116178829,
        startOffset = 2332
    )
    public static final void ComponentText_TextScale_2_Preview(@Nullable Composer $composer, int $changed) {
        // -2116178829 is the same value as the FunctionKeyMeta key and the trace key, as in every
        // preview in this file.
        Composer $composer2 = $composer.startRestartGroup(-2116178829);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2116178829, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_2_Preview (TypeScales.kt:59)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviews.previewLine61, $composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda($changed, 24));
        }
    }

    /**
     * TextScale 3 preview: content previewLine102, restart block ConsumerE 1.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
        endOffset = 4902,
        key = -466042030,
        startOffset = 3839
    )
    public static final void ComponentText_TextScale_3_Preview(@Nullable Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(-466042030);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-466042030, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_3_Preview (TypeScales.kt:100)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviews.previewLine102, $composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ConsumerE($changed, 1));
        }
    }

    /**
     * TextScale 4 preview: content previewLine137, restart block PreviewLambda 26.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
        endOffset = 6151,
        key = 1184094769,
        startOffset = 5091
    )
    public static final void ComponentText_TextScale_4_Preview(@Nullable Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(1184094769);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1184094769, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_4_Preview (TypeScales.kt:135)");
            }
            // previewLine137 shares its suffix with renderPreviewLine137, which LambdaDispatcher
            // calls for type 19.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviews.previewLine137, $composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda($changed, 26));
        }
    }

    /**
     * TextScale 5 preview: content previewLine172 and restart block ConsumerE 4, the highest
     * ConsumerE number in use.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
        endOffset = 7401,
        key = -1460735728,
        startOffset = 6340
    )
    public static final void ComponentText_TextScale_5_Preview(@Nullable Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(-1460735728);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1460735728, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_5_Preview (TypeScales.kt:170)");
            }
            // previewLine172 shares its suffix with renderPreviewLine172, which LambdaDispatcher
            // calls for type 20.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviews.previewLine172, $composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ConsumerE($changed, 4));
        }
    }

    /**
     * TextScale 6 preview: content previewLine207, restart block ConsumerE 0.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
        endOffset = 8648,
        key = 189401071,
        startOffset = 7590
    )
    public static final void ComponentText_TextScale_6_Preview(@Nullable Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(189401071);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(189401071, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_6_Preview (TypeScales.kt:205)");
            }
            // previewLine207 shares its suffix with renderPreviewLine207, which LambdaDispatcher
            // calls for type 21.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviews.previewLine207, $composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ConsumerE($changed, 0));
        }
    }

    /**
     * TextScale 7 preview: content previewLine242 and restart block PreviewLambda 29, the highest
     * PreviewLambda number in use.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
        endOffset = 9631,
        key = 1839537870,
        startOffset = 8837
    )
    public static final void ComponentText_TextScale_7_Preview(@Nullable Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(1839537870);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1839537870, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_7_Preview (TypeScales.kt:240)");
            }
            // previewLine242 shares its suffix with renderPreviewLine242, which LambdaDispatcher
            // calls for type 9.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviews.previewLine242, $composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda($changed, 29));
        }
    }

    /**
     * TextScale 8 preview: content previewLine271, restart block PreviewLambda 22.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
        endOffset = 10614,
        key = -805292627,
        startOffset = 9820
    )
    public static final void ComponentText_TextScale_8_Preview(@Nullable Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(-805292627);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-805292627, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_8_Preview (TypeScales.kt:269)");
            }
            // previewLine271 shares its suffix with renderPreviewLine271, which LambdaDispatcher
            // calls for type 10.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviews.previewLine271, $composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda($changed, 22));
        }
    }

    /**
     * TextScale 9 preview: content previewLine300 and restart block PreviewLambda 28. It ends the
     * file with the same skip and restart handling as the others.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(
        endOffset = 11595,
        key = 844844172,
        startOffset = 10803
    )
    public static final void ComponentText_TextScale_9_Preview(@Nullable Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(844844172);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(844844172, $changed, -1, "com.priraro.liskov.core.ui.compose.text.preview.ComponentText_TextScale_9_Preview (TypeScales.kt:298)");
            }
            // previewLine300 shares its suffix with renderPreviewLine300, which LambdaDispatcher
            // calls for type 11.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TypeScalePreviews.previewLine300, $composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewLambda($changed, 28));
        }
    }
}
