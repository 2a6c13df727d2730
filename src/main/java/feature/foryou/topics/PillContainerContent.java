/*
 * Renders the pills of one topic section and passes each pill selection to a remembered
 * TopicSelectionHandler. That handler is built from the section, its index and the shared
 * selection handler. It is rebuilt only when one of those three inputs changes. The pill container
 * therefore gets the same callback object across recompositions and is not redrawn only because a
 * new lambda was allocated.
 */
package feature.foryou.topics;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import topicmodel.TopicSection;

public final class PillContainerContent implements Function2 {
    public final TopicSection topicGroup;
    public final TopicSelectionHandler2 selectionHandler;
    public final int sectionIndex;

    /**
     * The argument order differs from the field order: index first, handler second, section last.
     */
    public PillContainerContent(int i, TopicSelectionHandler2 topicSelectionHandler2, TopicSection topicSection) {
        this.topicGroup = topicSection;
        this.selectionHandler = topicSelectionHandler2;
        this.sectionIndex = i;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3919, key = 1023879270, startOffset = 3658)
    public final void invoke(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1023879270, i, -1, "com.example.reader.feature.for_you.topics.compose.topicListCollectionSection.<anonymous>.<anonymous> (AllTopicsComponents.kt:92)");
            }
            TopicSection topicGroup = this.topicGroup;
            ArrayList arrayList = topicGroup.topics;
            TopicSelectionHandler2 topicSelectionHandler2 = this.selectionHandler;
            // changedInstance compares the section by identity, while changed compares the handler
            // and the index by equality. A difference in any one of them forces a new callback.
            boolean zChanged = composer.changed(topicSelectionHandler2) | composer.changedInstance(topicGroup);
            int i2 = this.sectionIndex;
            boolean zChanged2 = zChanged | composer.changed(i2);
            Object objRememberedValue = composer.rememberedValue();
            // The Empty sentinel covers the first composition, when nothing has been stored in
            // this slot yet.
            if (zChanged2 || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new TopicSelectionHandler(i2, topicSelectionHandler2, topicGroup);
                composer.updateRememberedValue(objRememberedValue);
            }
            // rememberedValue returns Object, so the stored handler is cast to Function2. The
            // third argument is left null.
            AllTopicsComponents.AllTopicsPillContainer(arrayList, (Function2) objRememberedValue, null, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
