/*
 * Composes a full-size box node whose only child is the web view loading indicator, exposed as a
 * composable lambda. content forwards to contentBody, which either skips or creates or reuses one
 * layout node. It then writes the node's measure policy, composition locals, key hash and
 * modifier, emits the indicator inside it and closes the node.
 */
package feature.newsletter.compose;

import androidx.compose.foundation.layout.g0;
import androidx.compose.foundation.layout.j4;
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

import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;

import lambdas.SingletonLambdas;

import pn.b1_2;

import modifier.b_2;
import modifier.q_2;
import modifier.t;

import rn.g;
import rn.h_2;

import webview.compose.GameTopAppBarComposer;

public abstract class NewsletterWebViewComposables
{
    /**
     * The same key appears in contentBody's FunctionKeyMeta and in its trace event.
     */
    public static final ComposableLambda loadingLambda = ComposableLambdaKt.composableLambdaInstance(1663557567, false, new SingletonLambdas(11));
    
    public static Unit content(Composer composer, int $changed) {
        return contentBody(composer,$changed);
    }

    @Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
@FunctionKeyMeta(key = 1663557567, startOffset = 8818, endOffset = 8920)
    private static final Unit contentBody(Composer composer, int $changed) {
        // Any value other than 2 in the low two bits of $changed means the body must run. With 2,
        // shouldExecute may skip it.
        if(composer.shouldExecute((($changed & 3) != 2), ($changed & 1))) {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1663557567, $changed, -1, "com.priraro.liskov.feature.newsletter.compose.ComposableSingletons$NewsletterWebViewScreenKt.lambda$1663557567.<anonymous> (NewsletterWebViewScreen.kt:213)");
            }

            // Full-size container node holding the web view loading indicator.
            t modifier = j4.fillMaxSize(q_2.a, (float)1.0);
            b1_2 measurePolicy = g0.c(b_2.a, false);
            // The 64-bit composite key hash is folded to an int so it can be stored on the node.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            t materialized = a4_2.H(composer, modifier);
            g factory = h_2.b;
            // A node can only be emitted through an applier, so a missing one is reported first.
            if(composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            composer.startReusableNode();
            // While inserting, a new node is built from factory; otherwise the existing node is
            // reused.
            if(composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }

            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, h_2.g_2);
            Updater.set_impl_2(nodeComposer, localMap, h_2.f);
            Updater.set_impl_2(nodeComposer, keyHash, h_2.i);
            Updater.reconcile_impl(nodeComposer, h_2.j);
            Updater.set_impl_2(nodeComposer, materialized, h_2.d);
            // This is composed between startReusableNode and endNode, so the indicator becomes
            // this node's child.
            GameTopAppBarComposer.GeneralWebViewLoading(null, composer, 0, 1);
            composer.endNode();
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            return Unit.INSTANCE;
        } else {
            // A skipped group keeps its previous output.
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    }
}
