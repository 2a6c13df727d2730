/*
 * Defines one ComposableLambda singleton, keyed 330990235 like the body's FunctionKeyMeta. Its
 * body shows LargePlayerNestedTabs with a fixed QUEUE and CHAPTERS tab list, QUEUE selected and a
 * remembered FeedStateTransform as the Function1 callback. invokeLargePlayerNestedTabs is a public
 * entry into that private body.
 */
package app.player.queue;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.google.android.gms.internal.measurement.c4_2;

import kotlinx.collections.immutable.ImmutableList;
import app.player.state.ChapterTab;
import app.feed.FeedStateTransform;
import app.insider.alerts.PreviewDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class LargePlayerNestedTabsKt {

    public static final ComposableLambda largePlayerNestedTabsContent = ComposableLambdaKt.composableLambdaInstance(330990235, false, new PreviewDispatcher(2));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5608, key = 330990235, startOffset = 5331)
    private static final Unit largePlayerNestedTabsBody(Composer composer, int i) {
        // Runs the body only when shouldExecute agrees. Its first argument is false exactly when
        // the low two bits of i equal 2; for example, i = 6 gives 6 & 3 = 2. Otherwise
        // skipToGroupEnd below is taken.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(330990235, i, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$LargePlayerNestedTabsKt.lambda$330990235.<anonymous> (LargePlayerNestedTabs.kt:139)");
            }
            ImmutableList tabList = c4_2.D(new ChapterTab[]{ChapterTab.QUEUE, ChapterTab.CHAPTERS});
            // The callback is created on the first composition only and stored in the composer's
            // slot, so recompositions pass the same instance.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new FeedStateTransform(14);
                composer.updateRememberedValue(objRememberedValue);
            }
            LargePlayerNestedTabsKt2.LargePlayerNestedTabs(tabList, ChapterTab.QUEUE, (Function1) objRememberedValue, null, composer, 438, 8);
            // traceEventEnd runs only while tracing is active, pairing with the traceEventStart
            // above; both exits return Unit.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit invokeLargePlayerNestedTabs(Composer composer, int i) {
        return largePlayerNestedTabsBody(composer, i);
    }
}
