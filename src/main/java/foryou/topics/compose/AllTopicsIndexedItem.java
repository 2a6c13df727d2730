/*
 * Renders one row of an indexed lazy list of topic sections as an expandable item. The composable
 * invoke takes the section at the row index from topicItems, builds expand and collapse labels
 * from string resources and test tags from the index. It then passes a title slot built from
 * TopicListTitleContent, a pill slot built from PillContainerContent, a shared divider and a
 * remembered no-op Boolean callback to ExpandableSection.ExpandableItem. Rendering is skipped when
 * the composer reports that neither the item scope nor the index changed.
 */
package foryou.topics.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;

import app.ui.compose3.ExpandableDescriptions;
import app.ui.compose3.ExpandableSection;
import app.ui.compose3.ExtendableTestTags;

import app.identity.TagSectionAllTopicsUiCollection;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.compose.ui.res.StringResources_androidKt;

import app.textmenu2.Utils;

public final class AllTopicsIndexedItem implements Function4 {

    public final ArrayList topicItems;
    public final TopicSelectionForwarder callbacks;

    public AllTopicsIndexedItem(ArrayList arrayList, TopicSelectionForwarder topicSelectionForwarder) {
        this.topicItems = arrayList;
        this.callbacks = topicSelectionForwarder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The generic four-argument entry unboxes the index and change flags from Number so this
        // object can serve as a Function4 item lambda.
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(LazyItemScope $this$itemsIndexed, int index, Composer $composer, int $changed) {
        int $dirty = $changed;
        // When the caller left the scope's change bits at zero, meaning unknown, the composer is
        // asked and 4 (changed) or 2 (unchanged) is recorded; the index uses 32 and 16 in the same
        // way.
        if (($changed & 6) == 0) {
            $dirty |= $composer.changed($this$itemsIndexed) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(index) ? 32 : 16;
        }
        // Masked with 147, the flags equal 146 only when both arguments were unchanged (2 and 16)
        // and bit 128 is set, as in 2 + 16 + 128 = 146. A changed argument clears bit 2 or 16 and
        // makes the test true, so the body runs. If shouldExecute returns false, skipToGroupEnd
        // keeps the previous output.
        if (!$composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, $dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }

            // get throws IndexOutOfBoundsException for an index past the end, so topicItems must
            // hold at least as many entries as the lazy list has rows.
            TagSectionAllTopicsUiCollection topic = (TagSectionAllTopicsUiCollection) this.topicItems.get(index);
            TopicSelectionForwarder callbacks = this.callbacks;
            $composer.startReplaceGroup(98283931);
            ExpandableDescriptions descriptions = new ExpandableDescriptions(StringResources_androidKt.stringResource(R.string.for_you_manage_topics_all_expand, $composer, 0), StringResources_androidKt.stringResource(R.string.for_you_manage_topics_all_collapse, $composer, 0));
            // Each tag joins a fixed prefix with the row index, so every row's container and icon
            // carry distinct tags.
            ExtendableTestTags testTags = new ExtendableTestTags(Utils.concatWithInt(index, "expandable-container-"), Utils.concatWithInt(index, "expandable-icon-"));
            // rememberComposableLambda keeps one lambda object per key across recompositions and,
            // being tracked, updates its block to the new TopicListTitleContent, so the slot
            // always shows the current section.
            ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-1524070235, true, new TopicListTitleContent(topic), $composer, 54);
            ComposableLambda rememberComposableLambda2 = ComposableLambdaKt.rememberComposableLambda(1023879270, true, new PillContainerContent(index, topic, callbacks), $composer, 54);
            // One shared divider lambda, the same object for every row.
            ComposableLambda composableLambda = AllTopicsComponentsSingletons.dividerLambda;
            Object rememberedValue = $composer.rememberedValue();
            // The no-op is stored on the first composition only; later recompositions reuse the
            // remembered value.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = NoOpBooleanCallback.INSTANCE;
                $composer.updateRememberedValue(rememberedValue);
            }
            // The Boolean callback slot receives the no-op, so calls to it change nothing here.
            ExpandableSection.ExpandableItem(descriptions, testTags, (Function2) rememberComposableLambda, (Function2) rememberComposableLambda2, null, (Function2) composableLambda, false, (Function1) rememberedValue, $composer, 12782976, 80);

            // Closes the replace group opened before the arguments were built; start and end must
            // pair on this path.
            $composer.endReplaceGroup();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
