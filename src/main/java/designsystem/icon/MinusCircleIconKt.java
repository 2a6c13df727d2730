/*
 * Draws the minus-circle vector icon at a given size inside one box layout node and hands that
 * content as a remembered composable lambda to StatusBadges.instance.Primary. It also offers a
 * themed preview. MinusCircleIcon_6a0pyJM tracks change bits for modifier, description and size,
 * and reads the size from a theme dimension when it is omitted. Because its third parameter is a
 * float, it registers a SizedIconRecomposeLambda for restarts. The tint is always the current
 * LocalContentColor. minusCircleContent builds the node and draws; invokeMinusCircleContent
 * exposes it outside the class.
 */
package designsystem.icon;

import androidx.compose.foundation.layout.g0;
import androidx.compose.foundation.layout.j4;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.lambdas2.IconKt;
import app.lambdas2.LocalContentColor;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.theme.LiskovThemeKt;
import app.theme.ThemeAccessor;
import app.ui.preview.StatusBadges;

import color.Color2;

import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

import org.jetbrains.annotations.Nullable;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class MinusCircleIconKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void MinusCircleIcon_6a0pyJM(@Nullable Modifier modifier2, @Nullable String str, float f,
            @Nullable Composer composer, int i, int i2) {
        Composer composerImplStartRestartGroup = composer.startRestartGroup(711787880);
        int i5 = i2 & 1;
        int dirty;
        if (i5 != 0) {
            dirty = i | 6;
        } else if ((i & 6) == 0) {
            dirty = (composerImplStartRestartGroup.changed(modifier2) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        int i6 = i2 & 2;
        if (i6 != 0) {
            dirty |= 48;
        } else if ((i & 48) == 0) {
            dirty |= composerImplStartRestartGroup.changed(str) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            // The size is compared as a float; an omitted size is never compared and its slot gets
            // 128.
            dirty |= (i2 & 4) == 0 && composerImplStartRestartGroup.changed(f) ? 256 : 128;
        }
        if (composerImplStartRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            composerImplStartRestartGroup.startDefaults();
            // Defaults were already resolved by an earlier composition: keep the passed values.
            if ((i & 1) != 0 && !composerImplStartRestartGroup.getDefaultsInvalid()) {
                composerImplStartRestartGroup.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    dirty &= -897;
                }
            } else {
                if (i5 != 0) {
                    modifier2 = Modifier.Companion;
                }
                if (i6 != 0) {
                    str = null;
                }
                if ((i2 & 4) != 0) {
                    // The default size is taken from a theme dimension through ThemeAccessor, so
                    // it follows the active theme.
                    f = ThemeAccessor.instance.getDimen(composerImplStartRestartGroup, 6).dimen.value;
                    dirty &= -897;
                }
            }
            composerImplStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(711787880, dirty, -1, "com.priraro.liskov.core.designsystem.icon.MinusCircleIcon (Minus.kt:25)");
            }
            // Key -425804929 is the same one minusCircleContent traces with; the lambda captures
            // the resolved modifier, description and size, and being remembered it is updated on
            // later compositions rather than created anew.
            ComposableLambda lambda = ComposableLambdaKt.rememberComposableLambda(-425804929, true, new ComposeInvoker(modifier2, str, f, 0), composerImplStartRestartGroup, 54);
            StatusBadges.instance.Primary((Function2) lambda, composerImplStartRestartGroup, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerImplStartRestartGroup.skipToGroupEnd();
        }
        Modifier modifier23 = modifier2;
        String str3 = str;
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Stores the raw i and i2 with selector 0 so a restart repeats the default handling;
            // the float size is why this class is used instead of IconRecomposeLambda.
            scopeUpdateScopeEndRestartGroup.updateScope(new SizedIconRecomposeLambda(modifier23, str3, f, i, i2, 0));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void MinusCircleIconPreview(@Nullable Composer composer, final int i) {
        Composer composerImplStartRestartGroup = composer.startRestartGroup(-907626964);
        if (composerImplStartRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-907626964, i, -1, "com.priraro.liskov.core.designsystem.icon.MinusCircleIconPreview (Minus.kt:44)");
            }
            // This preview uses the theme preview wrapper, which takes only the content lambda.
            LiskovThemeKt.LiskovThemePreview((Function2) MinusIconSingletons.minusIconLambda, composerImplStartRestartGroup, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerImplStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new PreviewDispatcher(i, 27));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit minusCircleContent(Modifier modifier2, String str, float f, Composer composer, int i) {
        // Skips only when the low two bits of i equal 2 and the forced bit is clear; any other
        // value runs the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-425804929, i, -1, "com.priraro.liskov.core.designsystem.icon.MinusCircleIcon.<anonymous> (Minus.kt:27)");
            }
            // Inlined box layout node holding the icon.
            MeasurePolicy measurePolicy = g0.c(Alignment.contentAlignment, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = a4_2.H(composer, modifier2);
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.nodeFactory;
            // Composing without a UI applier is reported through invalidApplier before any node is
            // started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A node is created only on the inserting pass; later passes reuse the existing one
            // and the setters below update it.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileBlock);
            // The caller's modifier goes to the box node, while the icon gets a fresh
            // Modifier.Companion combined with f through j4.size_3ABfNKs, so f applies only to the
            // icon.
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeNodeSetters.setModifier);
            // Flags 0, 0 mark no argument as known, and the tint is read straight from
            // LocalContentColor on each run.
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.companion, R.drawable.ic_minus_circle_rounded, composer, 6), str,
                    j4.size_3ABfNKs(Modifier.Companion, f),
                    ((Color2) composer.consume(LocalContentColor.local)).value, composer, 0, 0);
            // endNode closes the node opened by startReusableNode; both run on the same path.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public entry into the private content method, with the same arguments and result.
     */
    public static Unit invokeMinusCircleContent(Modifier modifier2, String str, float f, Composer composer, int i) {
        return minusCircleContent(modifier2, str, f, composer, i);
    }
}
