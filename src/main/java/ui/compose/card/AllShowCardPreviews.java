/*
 * Renders a preview of AllShowCard inside a padded box painted with the theme background. The
 * static lambda wraps the content function under key 336971142, which also appears in the trace
 * and function-key metadata; allShowCardPreview just forwards to the content, which either skips
 * or builds the box node and places one sample show card with a remembered click handler.
 */
package ui.compose.card;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import actions.ClickHandler;
import app.task.PreviewLambdaFactoryTi;
import app.ui.theme.AppDimens;
import app.ui.theme.AppTheme;
import pn.b1_2;
import podcasts.PodcastInfo;
import rm.t;
import xw.r_2;
import ym.y0_2;
import ym.z0_2;

public abstract class AllShowCardPreviews {
    /**
     * Created once at class load, so every use of the preview shares this single lambda instance.
     */
    public static final ComposableLambda lambda$336971142 = ComposableLambdaKt.composableLambdaInstance(336971142, false, new PreviewLambdaFactoryTi(23));

    // Entry point for the preview lambda.
    public static Unit allShowCardPreview(Composer composer, int i) {
        return allShowCardPreviewContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6245, key = 336971142, startOffset = 5524)
    private static final Unit allShowCardPreviewContent(Composer composer, int i) {
        // With i = 2 the first argument is false and the low bit clear, letting the composer skip
        // to the group end; i = 1 or 3 sets the low bit and i = 0 makes the first argument true,
        // so the body runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(336971142, i, -1, "com.priraro.liskov.core.ui.compose.card.ComposableSingletons$AllShowCardKt.lambda$336971142.<anonymous> (AllShowCard.kt:134)");
            }
            long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).surface.background;
            y0_2 shape = z0_2.a;
            t modifier = PaddingKt.padding_3ABfNKs(BackgroundKt.background_bw27NRU(rm.q_2.a, backgroundColor, shape), AppDimens.padding);
            b1_2 rootBoxMeasurePolicy = BoxKt.c(rm.b_2.a, false);
            int compositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            t thisModifier = r_2.z(composer, modifier);
            rn.g constructor = rn.h_2.b;
            // Fails through invalidApplier when the composer has no applier, before any node work.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new node is created only on first insertion; later passes reuse the node already
            // in the slot table.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            // The measure policy, composition locals, key hash and modifier are written in this
            // order into the node just opened.
            Updater.set_impl_2(nodeComposer, rootBoxMeasurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(nodeComposer, localMap, rn.h_2.f);
            Updater.set_impl_2(nodeComposer, compositeKeyHashCode, rn.h_2.i);
            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, thisModifier, rn.h_2.d);
            // Built anew on each run of the body, unlike the click handler below, which is
            // remembered.
            PodcastInfo sampleShow = new PodcastInfo("1", "The Intelligence",
                    "Our daily podcast on the stories that matter. Gain a fresh perspective on world events.", null,
                    "Daily", "the-intelligence", "podcasts");
            Object objRememberedValue = composer.rememberedValue();
            // Remembered once so the card receives the same click lambda on every recomposition.
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ClickHandler(23);
                composer.updateRememberedValue(objRememberedValue);
            }
            AllShowCardKt.AllShowCard(sampleShow, (Function0) objRememberedValue, null, null, composer, 48, 12);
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
