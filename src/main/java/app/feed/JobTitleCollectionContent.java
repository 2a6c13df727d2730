/*
 * Composable content for an AddJobTitle feed section: it renders AddJobTitleCollection with the
 * section, the click callback, and the modalState read from the captured JobTitleUiState.
 */
package app.feed;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import feed.compose.AddJobTitleCollectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class JobTitleCollectionContent implements Function2 {
    public final AddJobTitle item;
    public final Function0<Unit> onClick;
    public final JobTitleUiState state;

    public JobTitleCollectionContent(AddJobTitle addJobTitle, Function0<Unit> function0, JobTitleUiState jobTitleUiState) {
        this.item = addJobTitle;
        this.onClick = function0;
        this.state = jobTitleUiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Untyped entry point that unboxes the change flags and delegates to the typed overload.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @FunctionKeyMeta(endOffset = 25840, key = 699369105, startOffset = 25560)
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // i & 3 == 2 means no input changed; the body is then skipped if the composer allows it,
        // while the force bit i & 1 makes it run anyway.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return;
        }

        // Tracing is bracketed by matching start and end checks, so both happen only while a trace
        // is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(699369105, i, -1,
                    "com.priraro.liskov.feature.for_you.feed.FeedCollectionsList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedScreen.kt:525)");
        }
        // The fourth argument is passed as null, and 0 and 8 fill the trailing int parameters.
        AddJobTitleCollectionKt.AddJobTitleCollection(
                this.item,
                this.onClick,
                this.state.modalState,
                null,
                composer,
                0,
                8
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

}
