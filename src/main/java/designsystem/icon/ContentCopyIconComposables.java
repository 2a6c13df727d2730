/*
 * Provides one preview body that draws the content-copy icon inside a box. The box takes its
 * background color from the theme's secondary background and uses the default shape. The public
 * content method passes the composer and flags to the private body. That body either skips or
 * emits the box node, sets its properties and places the icon inside it. The static lambda is
 * created once at class load with a fixed key and a dispatcher chosen by index.
 */
package designsystem.icon;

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

import app.theme.ThemeAccessor;
import graphics.Shape2;
import graphics.ShapeDefaults2;
import kotlin.Unit;
import layout.MeasurePolicy2;
import modifier.Alignment2;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

public abstract class ContentCopyIconComposables {
    /**
     * Created at class initialisation with tracked set to false and dispatcher index 14.
     */
    public static final ComposableLambda contentCopyLambda = ComposableLambdaKt.composableLambdaInstance(180181345, false, new LambdaDispatcher(14));

    /**
     * Passes the composer and flags through unchanged to the private body.
     */
    public static Unit contentCopyContent(Composer composer, int i) {
        return contentCopyBody(composer, i);
    }

    /**
     * Emits one box holding the content-copy icon, tinted with the theme's primary content color,
     * and returns Unit.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit contentCopyBody(Composer composer, int i) {
        // If the low two bits of i equal 2 (for example i = 6, since 6 & 3 = 2), the composer is
        // allowed to skip; any other value makes the body run.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(180181345, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ContentCopyKt.lambda$180181345.<anonymous> (ContentCopy.kt:36)");
            }
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            long backgroundColor = theme.getColors(composer, 6).background.secondary;
            Shape2 shape = ShapeDefaults2.defaultShape;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment2.$$INSTANCE, false);
            // The composite key is folded to an int by XORing its upper and lower 32 bits before
            // it is stored on the node.
            int compositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = com.google.android.gms.internal.measurement.a4_2.H(composer, backgroundModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory setConstructor = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Emit the box node that hosts the icon
            composer.startReusableNode();
            // A new node is created only while inserting; during recomposition the existing node
            // is reused, so the box keeps its identity.
            if (composer.getInserting()) {
                composer.createNode(setConstructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocals);
            Updater.init_impl_2(nodeComposer, compositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcile);
            Updater.set_impl_2(nodeComposer, materialize, ComposeNodeSetters.setModifier);
            // The color is passed as a raw long rather than wrapped. Mask 3 gives the first two
            // parameters their defaults, so the nulls passed there are not used.
            ContentCopyIconKt.ContentCopyIcon_FNF3uiM(null, null, theme.getColors(composer, 6).content.primary, composer, 0, 3);
            // Ends the box node, so the icon above is its only child.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping is allowed, the whole group is passed over and the earlier output
            // stays in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
