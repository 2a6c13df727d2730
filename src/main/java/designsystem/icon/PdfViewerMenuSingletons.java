/*
 * Provides two cached composable lambdas that preview the PDF viewer's show-menu and hide-menu
 * icons. Each body emits a single layout node painted with the theme background color. It then
 * places the matching PdfViewerMenuIcons call inside that node, tinted with the theme icon color
 * passed as a raw long. The invoke methods forward directly to these bodies, which share every
 * step except key, trace text and the icon called.
 */
package designsystem.icon;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.theme.ThemeAccessor;
import graphics.Shape;
import graphics.ShapeDefaults;
import layout.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import kotlin.Unit;

public abstract class PdfViewerMenuSingletons {
    /**
     * Both lambdas are built once at class load with fixed keys and PdfViewerMenuLambdaDispatcher
     * ids 23 and 24.
     */
    public static final ComposableLambda pdfShowMenuLambda = ComposableLambdaKt.composableLambdaInstance(988911098, false, new PdfViewerMenuLambdaDispatcher(23));
    public static final ComposableLambda pdfHideMenuLambda = ComposableLambdaKt.composableLambdaInstance(-2137393003, false, new PdfViewerMenuLambdaDispatcher(24));

    /**
     * Public forwarders to the private bodies; they add no logic of their own.
     */
    public static Unit invokePdfShowMenu(Composer composer, int changed) {
        return pdfShowMenuContent(composer, changed);
    }

    public static Unit invokePdfHideMenu(Composer composer, int changed) {
        return pdfHideMenuContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit pdfShowMenuContent(Composer composer, int changed) {
        // The body is skipped only when the low two bits of changed are 2, i.e. unchanged and not
        // forced. For example, changed 2 skips, 6 also skips (6 & 3 = 2), and 3 runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(988911098, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$PdfViewerMenuKt.lambda$988911098.<anonymous> (PdfViewerMenu.kt:49)");
            }
            // ThemeAccessor.instance serves both the background color here and the icon tint
            // below.
            ThemeAccessor themeAccessor = ThemeAccessor.instance;
            long backgroundColor = themeAccessor.getColors(composer, 6).background.color;
            Shape shape = ShapeDefaults.instance;
            // The background takes ShapeDefaults.instance as its shape, so the fill follows that
            // shape's outline.
            Modifier background = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignment.instance, false);
            // The key hash, current locals and modifier are collected before the node starts so
            // the setters below can apply them.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = com.google.android.gms.internal.measurement.a4_2.H(composer, background);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            // Without an applier the node cannot be emitted, so this is reported first.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // Inserting builds a new node from ComposeNodeSetters.constructor; recomposition
            // reuses the one already here.
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            // All setters go through the updater in a fixed order, and the modifier from a4_2.H is
            // applied last.
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(updater, materialized, ComposeNodeSetters.setModifier);
            // Nulls plus defaults mask 3 leave the first two arguments unset. The tint is passed
            // as the long, not as a Color2 the way InfoIconSingletons does.
            PdfViewerMenuIcons.PdfViewerShowMenuIcon_FNF3uiM(null, null, themeAccessor.getColors(composer, 6).icon.color, composer, 0, 3);
            // Closing the node after the icon call is what makes the icon its child.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On skip, the whole group is passed over and nothing is emitted or changed.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit pdfHideMenuContent(Composer composer, int changed) {
        // Same skip rule as the show-menu body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2137393003, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$PdfViewerMenuKt.lambda$-2137393003.<anonymous> (PdfViewerMenu.kt:63)");
            }
            ThemeAccessor themeAccessor = ThemeAccessor.instance;
            long backgroundColor = themeAccessor.getColors(composer, 6).background.color;
            Shape shape = ShapeDefaults.instance;
            Modifier background = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            // Same measure policy source as above, from g0.c with Alignment.instance and false.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.g0.c(Alignment.instance, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = com.google.android.gms.internal.measurement.a4_2.H(composer, background);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(updater, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(updater, materialized, ComposeNodeSetters.setModifier);
            // This call is the only step that differs from the show-menu body; it selects the
            // hide-menu icon.
            PdfViewerMenuIcons.PdfViewerHideMenuIcon_FNF3uiM(null, null, themeAccessor.getColors(composer, 6).icon.color, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
