/*
 * Composable slot content that lays out the topic pills of one section. It passes the section's
 * topic models to AllTopicsComponents.AllTopicsPillContainer together with a SlugLabelInvoker
 * built from the row index, the section and the forwarder. That invoker is remembered in the
 * composition and rebuilt only when one of those three inputs changes. AllTopicsIndexedItem wraps
 * each row's instance with rememberComposableLambda.
 */
package foryou.topics.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.identity.TagSectionAllTopicsUiCollection;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PillContainerContent implements Function2 {

    public final TagSectionAllTopicsUiCollection topic;
    public final TopicSelectionForwarder callbacks;
    public final int index;

    public PillContainerContent(int index, TagSectionAllTopicsUiCollection topic, TopicSelectionForwarder callbacks) {
        this.topic = topic;
        this.callbacks = callbacks;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3919, key = 1023879270, startOffset = 3658)
    public final void invoke(Composer $composer, int changed) {
        // Only the low two flag bits matter: a value of 2 means the caller found nothing changed,
        // so the body may be skipped; for changed = 3, 3 & 3 is 3, not 2, so the body runs.
        if (!$composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            $composer.skipToGroupEnd();
            return;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1023879270, changed, -1, "com.priraro.liskov.feature.for_you.topics.compose.topicListCollectionSection.<anonymous>.<anonymous> (AllTopicsComponents.kt:92)");
        }

        TagSectionAllTopicsUiCollection topic = this.topic;
        ArrayList arrayList = topic.forYouTopicUiModels;
        TopicSelectionForwarder callbacks = this.callbacks;
        // The forwarder and index are compared by equality, the section by identity, so a new but
        // equal section object still rebuilds the invoker.
        boolean changed2 = $composer.changed(callbacks) | $composer.changedInstance(topic);
        int index = this.index;
        boolean changedInstance = changed2 | $composer.changed(index);
        Object rememberedValue = $composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new SlugLabelInvoker(index, topic, callbacks);
            $composer.updateRememberedValue(rememberedValue);
        }
        // The pill list is read from the section on every run, so new models reach the container
        // even when the invoker is kept.
        AllTopicsComponents.AllTopicsPillContainer(arrayList, (Function2) rememberedValue, null, $composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
