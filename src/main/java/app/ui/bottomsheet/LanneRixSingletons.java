/*
 * Provides one cached composable lambda that renders the cross-entitlement account-creation
 * content inside a full-size layout node. The static ComposableLambda is built when the class
 * loads and carries the same key as lanneRixContent, and the bridge method forwards to
 * that function. The body opens a layout node by hand and writes its measure policy, locals, key
 * hash and modifier. It then builds the body text, calls LanneRixBottomSheetContent with
 * remembered callbacks and closes the node.
 */
package app.ui.bottomsheet;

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

import app.player.ui2.CallbackDispatcher;
import app.player.ui2.LambdaDispatcher;
import app.preference.compose.HttpPluginBlock;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import app.windowsize.ArticleIdSets;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import modifier.ModifierUtils;

import nodetext.NodeTextHelper;

import pn.b1_2;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.ui.Modifier;

public abstract class LanneRixSingletons {

    /**
     * The false argument marks this lambda as untracked, and the key must stay equal to the
     * FunctionKeyMeta key on lanneRixContent.
     */
    public static final ComposableLambda lambda1823707480 = ComposableLambdaKt.composableLambdaInstance(1823707480, false, new LambdaDispatcher(12));

    public static Unit lambda$1823707480$lambda$0(Composer composer, int i) {
        return lanneRixContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2663, key = 1823707480, startOffset = 1893)
    private static final Unit lanneRixContent(Composer composer, int i) {
        // Bits 0 and 1 of i hold the change flags. When they equal 2 nothing has changed, so
        // shouldExecute may decline and skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1823707480, i, -1, "com.priraro.liskov.core.ui.compose.bottomsheet.ComposableSingletons$LanneRixBottomSheetContentKt.lambda$1823707480.<anonymous> (LanneRixBottomSheetContent.kt:57)");
            }
            Modifier modifier2 = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            b1_2 measurePolicy = g0.c(rm.b_2.h, false);
            // Long.hashCode folds the 64-bit composite key hash into an int by XOR of its two
            // halves, so 0x100000002 becomes 1 ^ 2 = 3.
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ModifierUtils.materialize(composer, modifier2);
            ComposeNodes.INSTANCE.getClass();
            ComposeNodeFactory nodeFactory = ComposeNodeSetters.Constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode must be matched by the endNode below. While inserting, a new node
            // is built from the Constructor factory; on recomposition the existing node is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Node properties are written through the Updater in a fixed order, before the body
            // text helper sets the modifier.
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocals);
            Updater.set_impl_2(updater, iHashCode, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(updater, ComposeNodeSetters.ReconcileBlock);
            // Applies the modifier to the node and builds the body text
            AnnotatedString bodyText = NodeTextHelper.setModifierAndBuildText(updater, materializedModifier, ComposeNodeSetters.SetModifier, "Set up an account to follow topics, enjoy unlimited\naccess to newsapp.example and manage your\nnotifications");
            Set emptyIds = ArticleIdSets.EmptySet;
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            // Both callbacks are created only on the first composition, when the slot holds the
            // Empty sentinel. They are then stored, so later recompositions reuse the same
            // objects.
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new HttpPluginBlock(23);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function1 function1 = (Function1) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new CallbackDispatcher(14);
                composer.updateRememberedValue(objRememberedValue2);
            }
            // Receives the body text built above, together with fixed strings for the title, the
            // button label and the sign-in prompt.
            AuthDebugIapsScreenKt.LanneRixBottomSheetContent_2k87HQI("Create an account to\nfollow topics", bodyText, "Create Account", "Already have an account? [Log in](https://myaccount.newsapp.example/s/login)", function1, 0, (Function0) objRememberedValue2, null, 0, composer, 1600902, 384);
            // Closes the node opened by startReusableNode, so the sheet content composed above
            // becomes its child.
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
