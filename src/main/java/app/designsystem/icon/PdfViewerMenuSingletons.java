/*
 * Supplies two composable lambda singletons, each drawing one menu icon (show or hide) as the only
 * child of a Box painted with the theme's brand background in the small shape. Each field binds a
 * fixed key to a JumpToLiveButtonPreviews block, and the public wrappers pass the composer and
 * flags straight to the matching private content method. A content method either skips and leaves
 * its earlier output in place, or it opens one reusable layout node, writes the node's settings,
 * emits the icon with the on-brand tint, and closes the node.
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

public abstract class PdfViewerMenuSingletons {
    /**
     * Key 988911098 is the same number passed to traceEventStart in showMenuIconContent, so the
     * two must change together; false makes the instance untracked.
     */
    public static final ComposableLambda showMenuIconLambda = ComposableLambdaKt.composableLambdaInstance(988911098, false, new JumpToLiveButtonPreviews(8));

    /**
     * Same pattern with key -2137393003, which pairs with hideMenuIconContent's trace key, built
     * from a JumpToLiveButtonPreviews with 9 instead of 8.
     */
    public static final ComposableLambda hideMenuIconLambda = ComposableLambdaKt.composableLambdaInstance(-2137393003, false, new JumpToLiveButtonPreviews(9));

    /**
     * Forwards the caller's composer and flags unchanged; the private content method does all the
     * work.
     */
    public static Unit showMenuIcon(Composer composer, int changed) {
        return showMenuIconContent(composer, changed);
    }

    public static Unit hideMenuIcon(Composer composer, int changed) {
        return hideMenuIconContent(composer, changed);
    }

    // Shows the icon inside a box drawn on the brand background
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit showMenuIconContent(Composer composer, int changed) {
        // The low two bits of changed equal 2 only when the caller reports no change, so only then
        // is the first argument false and skipping allowed; bit 0 is passed separately.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(988911098, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$PdfViewerMenuKt.lambda$988911098.<anonymous> (PdfViewerMenu.kt:49)");
            }
            AppTheme theme = AppTheme.INSTANCE;
            long backgroundColor = theme.getColors(composer, 6).brushesPrimary.backgroundBrand;
            AppShape shapeSmall = AppShapes.small;
            UiModifier backgroundModifier = BackgroundKt.background_bw27NRU(EmptyModifier.INSTANCE, backgroundColor, shapeSmall);
            NodeMeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.TOP_START, false);
            // Long.hashCode folds the 64-bit composite key into the int that setCompositeKeyHash
            // stores on the node below.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            UiModifier modifierComposed = ModifierUtils.materializeModifier(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // Without an applier there is no UI tree to build into, so this is reported before any
            // node work starts.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the node that endNode closes; every Updater write in between targets it, and
            // the icon call becomes its only child.
            composer.startReusableNode();
            // First composition builds a new node from the factory; later passes reuse the
            // existing node, and the setters rewrite only what changed.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer composer_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composer_impl, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composer_impl, compositionLocals, ComposeNodeSetters.setResolvedCompositionLocals);
            Updater.init_impl_2(composer_impl, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            // Unlike the set calls, reconcile runs its setter on every pass through this body.
            Updater.reconcile_impl(composer_impl, ComposeNodeSetters.applyOnDeactivatedNodeAssertion);
            Updater.set_impl_2(composer_impl, modifierComposed, ComposeNodeSetters.setModifier);
            // Default mask 3 sets bits 0 and 1, marking the two leading null arguments as
            // defaulted, so only the tint is supplied.
            PdfViewerMenuIconKt.PdfViewerShowMenuIcon_FNF3uiM(null, null, theme.getColors(composer, 6).iconsPrimary.onBrand, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    // Shows the icon inside a box drawn on the brand background
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit hideMenuIconContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2137393003, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$PdfViewerMenuKt.lambda$-2137393003.<anonymous> (PdfViewerMenu.kt:63)");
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
            // This call is the only difference from showMenuIconContent: it draws the hide icon,
            // with the same default mask and tint.
            PdfViewerMenuIconKt.PdfViewerHideMenuIcon_FNF3uiM(null, null, theme.getColors(composer, 6).iconsPrimary.onBrand, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the box and hide icon emitted earlier stay as they were.
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
