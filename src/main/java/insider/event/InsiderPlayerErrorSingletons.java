/*
 * Holds one prebuilt ComposableLambda that renders InsiderPlayerError, with the no-internet title
 * string, inside a 500 by 280 layout node. The body emits that node by hand. It gathers the
 * measure policy, composite key hash, composition locals and materialized modifier, then starts a
 * reusable node, creating it on first insertion or reusing it otherwise. It applies those values
 * through ComposeNodeSetters, composes the child inside and closes the node with endNode.
 * invokeInsiderPlayerError is the public entry to the private body.
 */
package insider.event;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.g0;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.player.queue.DispatchingFunction2;
import app.player.queue.IndexedSupplier;
import androidx.compose.ui.res.StringResources_androidKt;
import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.a4_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import layout.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

public abstract class InsiderPlayerErrorSingletons {

    public static final ComposableLambda insiderPlayerErrorLambda;

    static {
        DispatchingFunction2 function2 = new DispatchingFunction2(27);
        insiderPlayerErrorLambda = ComposableLambdaKt.composableLambdaInstance(-1757148506, false, function2);
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(key = -1757148506, startOffset = 1389, endOffset = 1725)
    private static final Unit insiderPlayerErrorBody(Composer composer, int i) {
        Modifier modifier;
        String title;
        Object remembered;
        MeasurePolicy measurePolicy;
        int hashCode;
        CompositionLocalMap localMap;
        Composer nodeComposer;
        // The first argument is false only when the low two bits of i are 10, as with i = 2. A
        // false result from shouldExecute skips the whole node.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1757148506, i, -1, "com.priraro.liskov.feature.insider.event.ComposableSingletons$InsiderPlayerErrorKt.lambda$-1757148506.<anonymous> (InsiderPlayerError.kt:43)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier sizedModifier = SizeKt.size_VpY3zN4(companion, (float) 500, (float) 280);
            measurePolicy = g0.c(Alignment.DEFAULT, false);
            // These values are gathered before startReusableNode because the setters below apply
            // them to the node once it exists.
            hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            localMap = composer.getCurrentCompositionLocalMap();
            modifier = a4_2.H(composer, sizedModifier);
            ComposeNodeFactory factory = ComposeNodeSetters.nodeFactory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // getInserting() is true on first composition, so the node is created with the
            // factory. On recomposition the existing node is reused instead.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, localMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(nodeComposer, modifier, ComposeNodeSetters.setModifier);

            // modifier is reused here. The node's own size modifier is already applied, and from
            // this point the variable holds the child's fill-max-size modifier.
            modifier = SizeKt.fillMaxSize(companion, 1.0f);
            title = StringResources_androidKt.stringResource(R.string.error_component_title_no_internet, composer, 0);
            remembered = composer.rememberedValue();
            Composer.Companion companion2 = Composer.Companion;
            // The supplier is created and stored only on first composition, so every recomposition
            // passes the same Function0 instance to the child.
            if (remembered == companion2.getEmpty()) {
                remembered = new IndexedSupplier(18);
                composer.updateRememberedValue(remembered);
            }
            Function0 currLength = (Function0) remembered;

            InsiderPlayerErrorKt.InsiderPlayerError(title, "", currLength, modifier, null, composer, 3504, 16);
            // endNode closes the node started above, and the child composed before it becomes part
            // of that node.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit invokeInsiderPlayerError(Composer composer, int i) {
        return insiderPlayerErrorBody(composer, i);
    }
}
