/*
 * Renders two fixed-data host layouts: one HostBodyItem with a single ShowHost, and one
 * HostBodyItemsContainer with a host and a guest. Each layout lives in a static ComposableLambda
 * built once with a fixed key and a PreviewComposableDispatcher. A public static wrapper forwards
 * to each private body. Each body follows the same order: ask shouldExecute whether to run, open a
 * trace section, emit the composable, close the trace section; if it may not run, it skips the
 * group.
 */
package app.article.qna;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.article.ui4.PreviewComposableDispatcher;
import app.util2.CommonUtils;
import com.priraro.liskov.core.model.podcast.ShowHost;
import kotlin.Unit;
import typography.TextScale;

public abstract class HostBodyItemSingletons {
    /**
     * The key here equals the FunctionKeyMeta key and the traceEventStart key of the matching body
     * below, so change all three together.
     */
    public static final ComposableLambda hostBodyItemLambda = ComposableLambdaKt.composableLambdaInstance(799411385, false, new PreviewComposableDispatcher(18));
    public static final ComposableLambda hostBodyItemsContainerLambda = ComposableLambdaKt.composableLambdaInstance(-33763168, false, new PreviewComposableDispatcher(19));

    /**
     * Passes the Composer and flags through unchanged to the private body.
     */
    public static Unit hostBodyItemContent(Composer composer, int i) {
        return hostBodyItemLambdaContent(composer, i);
    }

    public static Unit hostBodyItemsContainerContent(Composer composer, int i) {
        return hostBodyItemsContainerLambdaContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6975, key = 799411385, startOffset = 6700)
    private static final Unit hostBodyItemLambdaContent(Composer composer, int i) {
        // shouldExecute receives whether the low two bits of i differ from 2, plus bit 0 of i.
        // When it returns false, skipToGroupEnd keeps what this group composed last time.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // The trace section opens here and closes after the call, and each step runs only
            // while a trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(799411385, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$HostBodyItemKt.lambda$799411385.<anonymous> (HostBodyItem.kt:198)");
            }
            // Hardcoded ShowHost values at the default text scale; the call passes changed flags
            // of 0.
            HostBodyComponents.HostBodyItem(new ShowHost("Host", "Jordan Pike", "Deputy editor", ""), TextScale.DEFAULT, null, false, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7757, key = -33763168, startOffset = 7123)
    private static final Unit hostBodyItemsContainerLambdaContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-33763168, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$HostBodyItemKt.lambda$-33763168.<anonymous> (HostBodyItem.kt:215)");
            }
            // The list holds two hardcoded entries, "Host" first and "Guest" second, wrapped with
            // CommonUtils.immutableListOf.
            HostBodyComponents.HostBodyItemsContainer_TN_CM5M(CommonUtils.immutableListOf(new ShowHost[]{new ShowHost("Host", "Jordan Pike", "Deputy editor", ""), new ShowHost("Guest", "Ada Lovelace", "Former Under Secretary of Defense for Policy, Defense Strategist", "")}), TextScale.DEFAULT, 300, null, false, composer, 384, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
