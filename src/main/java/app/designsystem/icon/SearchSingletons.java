/*
 * Supplies one composable lambda singleton that draws the search icon, tinted with the theme's
 * on-brand icon color, as the only child of a Box painted with the brand background in the small
 * shape. The field binds key -74095889 to a ComposableDispatcher block. searchIcon forwards the
 * composer and flags to the private content method, which either skips or builds and fills one
 * reusable layout node.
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

public abstract class SearchSingletons {
    /**
     * The key matches the one given to traceEventStart in searchIconContent; false creates the
     * instance untracked.
     */
    public static final ComposableLambda searchIconLambda = ComposableLambdaKt.composableLambdaInstance(-74095889, false, new ComposableDispatcher(10));

    /**
     * Public forwarder, so code outside the class can invoke the private body.
     */
    public static Unit searchIcon(Composer composer, int changed) {
        return searchIconContent(composer, changed);
    }

    // Shows the icon inside a box drawn on the brand background
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit searchIconContent(Composer composer, int changed) {
        // Skipping is allowed only when the low two bits of changed equal 2, meaning the caller
        // saw no change; bit 0 is passed on separately.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-74095889, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$SearchKt.lambda$-74095889.<anonymous> (Search.kt:35)");
            }
            AppTheme theme = AppTheme.INSTANCE;
            long backgroundColor = theme.getColors(composer, 6).brushesPrimary.backgroundBrand;
            AppShape shapeSmall = AppShapes.small;
            UiModifier backgroundModifier = BackgroundKt.background_bw27NRU(EmptyModifier.INSTANCE, backgroundColor, shapeSmall);
            NodeMeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.TOP_START, false);
            // The 64-bit composite key is folded to an int for setCompositeKeyHash.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            UiModifier modifierComposed = ModifierUtils.materializeModifier(composer, backgroundModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Paired with endNode below: a new node is created on first composition, otherwise the
            // existing one is reused and only changed values are rewritten.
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
            // Default mask 3 marks both leading null arguments as defaulted, so only the tint is
            // supplied.
            SearchIcons.SearchIcon_FNF3uiM(null, null, theme.getColors(composer, 6).iconsPrimary.onBrand, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The box and icon emitted earlier are left as they were.
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
