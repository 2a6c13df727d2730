/*
 * Keeps one cached composable lambda that previews the Twib icon. The body paints a rectangle in
 * the theme's surface colour, emits a Box layout node carrying that background with top-start
 * alignment, and composes the icon inside it. Unlike the other singletons, it passes no colour and
 * leaves every leading icon argument to defaults.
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

import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.theme.AppTheme;
import androidx.compose.ui.graphics.Shape;
import graphics.Shapes;
import kotlin.Unit;
import androidx.compose.ui.layout.MeasurePolicy;
import modifier.ModifierUtils;
import json.Alignment;
import json.IconDefaults;
import json.IconTint;

public abstract class TwibSingletons {
    /**
     * Created once with tracking off around an IconLambdaDispatcher built with index 2. The key
     * matches the one traced in the body.
     */
    public static final ComposableLambda twibLambda = ComposableLambdaKt.composableLambdaInstance(1774773894, false, new IconLambdaDispatcher(2));

    public static Unit renderTwibIcon(Composer composer, int i) {
        return renderTwibIconContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderTwibIconContent(Composer composer, int i) {
        // The body runs unless the two low bits of i equal 2. For example, i = 2 skips to the
        // group end, while i = 0 composes.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1774773894, i, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TwibKt.lambda$1774773894.<anonymous> (Twib.kt:40)");
            }
            // This reads only the surface colour from the theme, because the icon call below takes
            // no explicit tint.
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 6).background.surface;
            Shape shape = Shapes.rectangle;
            IconTint background = BackgroundKt.background_bw27NRU(IconDefaults.DEFAULT, backgroundColor, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            // The key hash is reduced from 64 to 32 bits by XOR-ing its halves, for the init
            // setter below.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            IconTint materialized = ModifierUtils.materialize(composer, background);
            ComposeNodeFactory factory = ComposeNodeSetters.nodeConstructor;
            // Box layout node emitted inline
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The node is opened and then created or reused before any Updater call, since the
            // setters write onto the open node. endNode closes it after the child.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, localMap, ComposeNodeSetters.setCompositionLocalMap);
            // init stores the key hash only on creation, whereas each set call pushes its value
            // whenever it differs.
            Updater.init_impl_2(updater, keyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(updater, materialized, ComposeNodeSetters.setModifier);
            // Mask 7 sets the default bits for all three leading arguments, so the nulls and 0.0f
            // go to the callee's default handling.
            TwibKt.TwibIcon_6a0pyJM(null, null, 0.0f, composer, 0, 7);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
