/*
 * Supplies two composable lambda singletons that draw the slideshow icon in rounded and filled
 * forms. Each icon sits as the only child of a Box painted with the theme's brand background in
 * the small shape, and is tinted with the on-brand icon color. Both fields bind a fixed key to a
 * PreviewDispatcher block, and the public wrappers pass the composer and flags to the matching
 * private content method. Each content method either skips, or it opens one reusable layout node,
 * writes its measure policy, locals, key hash and modifier, emits the icon, and then closes the
 * node.
 */
package app.designsystem.icon;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.ui.Alignments;
import app.ui.EmptyModifier;
import app.ui.UiModifier;
import app.ui.layout.NodeMeasurePolicy;
import app.ui.modifier.ModifierUtils;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.shape.AppShape;
import app.ui.shape.AppShapes;
import app.ui.theme.AppTheme;

import kotlin.Unit;

public abstract class SlideshowSingletons {
    /**
     * Key 1237312530 must stay equal to the trace key in slideshowRoundedIconContent; false makes
     * the instance untracked.
     */
    public static final ComposableLambda slideshowRoundedIconLambda = ComposableLambdaKt.composableLambdaInstance(1237312530, false, new PreviewDispatcher(14));

    /**
     * Key -1415775137 pairs with slideshowFilledIconContent's trace key; the dispatcher argument
     * is 15 rather than 14.
     */
    public static final ComposableLambda slideshowFilledIconLambda = ComposableLambdaKt.composableLambdaInstance(-1415775137, false, new PreviewDispatcher(15));

    /**
     * Forwards unchanged to the filled variant's private body.
     */
    public static Unit slideshowFilledIcon(Composer composer, int changed) {
        return slideshowFilledIconContent(composer, changed);
    }

    /**
     * Forwards unchanged to the rounded variant's private body.
     */
    public static Unit slideshowRoundedIcon(Composer composer, int changed) {
        return slideshowRoundedIconContent(composer, changed);
    }

    // Shows the icon inside a box drawn on the brand background
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit slideshowRoundedIconContent(Composer composer, int changed) {
        // The low two bits of changed equal 2 only when the caller reports no change. For example,
        // changed 2 yields false and permits the skip branch, while changed 0 forces the body to
        // run.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1237312530, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$SlideshowKt.lambda$1237312530.<anonymous> (Slideshow.kt:50)");
            }
            AppTheme theme = AppTheme.INSTANCE;
            long backgroundColor = theme.getColors(composer, 6).brushesPrimary.backgroundBrand;
            AppShape shapeSmall = AppShapes.small;
            UiModifier backgroundModifier = BackgroundKt.background_bw27NRU(EmptyModifier.INSTANCE, backgroundColor, shapeSmall);
            NodeMeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.TOP_START, false);
            // Long.hashCode folds the 64-bit composite key into the int stored by
            // setCompositeKeyHash.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            UiModifier modifierComposed = ModifierUtils.materializeModifier(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // With no applier there is no UI tree to build into, so this is reported before any
            // node is opened.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Every Updater write until endNode targets this node; the icon emitted after them
            // becomes its child.
            composer.startReusableNode();
            // A new node is built from the factory only while inserting; otherwise the existing
            // node is reused and unchanged values are not rewritten.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer composer_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composer_impl, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composer_impl, compositionLocals, ComposeNodeSetters.setResolvedCompositionLocals);
            Updater.init_impl_2(composer_impl, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            // reconcile runs its setter on every pass, not only when a value differs.
            Updater.reconcile_impl(composer_impl, ComposeNodeSetters.applyOnDeactivatedNodeAssertion);
            Updater.set_impl_2(composer_impl, modifierComposed, ComposeNodeSetters.setModifier);
            // Default mask 3 marks the two leading null arguments as defaulted, leaving the
            // on-brand tint as the only supplied value.
            SlideshowIcons.SlideshowRoundedIcon_FNF3uiM(null, null, theme.getColors(composer, 6).iconsPrimary.onBrand, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the node and icon emitted earlier.
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    // Shows the icon inside a box drawn on the brand background
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit slideshowFilledIconContent(Composer composer, int changed) {
        // Same skip rule as the rounded variant.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1415775137, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$SlideshowKt.lambda$-1415775137.<anonymous> (Slideshow.kt:64)");
            }
            AppTheme theme = AppTheme.INSTANCE;
            long backgroundColor = theme.getColors(composer, 6).brushesPrimary.backgroundBrand;
            AppShape shapeSmall = AppShapes.small;
            UiModifier backgroundModifier = BackgroundKt.background_bw27NRU(EmptyModifier.INSTANCE, backgroundColor, shapeSmall);
            NodeMeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.TOP_START, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            UiModifier modifierComposed = ModifierUtils.materializeModifier(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer composer_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composer_impl, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composer_impl, compositionLocals, ComposeNodeSetters.setResolvedCompositionLocals);
            Updater.init_impl_2(composer_impl, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composer_impl, ComposeNodeSetters.applyOnDeactivatedNodeAssertion);
            Updater.set_impl_2(composer_impl, modifierComposed, ComposeNodeSetters.setModifier);
            // This call is the only difference from the rounded body: it draws the filled icon,
            // with the same default mask and tint.
            SlideshowIcons.SlideshowFilledIcon_FNF3uiM(null, null, theme.getColors(composer, 6).iconsPrimary.onBrand, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The filled icon and its box from earlier stay in place.
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
