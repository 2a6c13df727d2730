/*
 * Binds a TopicUiModel to one of two preview composables: kind 0 renders the topic content preview
 * and any other kind renders the topic screen preview, each with the Composer and unboxed change
 * flags from invoke.
 */
package feature.topic.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import topic.ui.TopicUiModel;

public final class TopicBodyLambda implements Function2 {
    public final int kind;
    public final TopicUiModel topic;

    public TopicBodyLambda(TopicUiModel topicModel, int kind) {
        this.kind = kind;
        this.topic = topicModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        // Any kind other than 0, not only 1, takes the screen preview path.
        switch (this.kind) {
            case 0:
                TopicUiModel topicUiModel = this.topic;
                composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                return TopicContentKt.invokeTopicContentPreviewContent(topicUiModel, composer, $changed);
            default:
                TopicUiModel topicUiModel2 = this.topic;
                composer = (Composer) composerArg;
                int $changed2 = ((Integer) changedArg).intValue();
                return TopicScreenKt.invokeTopicScreenPreview(topicUiModel2, composer, $changed2);
        }
    }
}
