/*
 * A Compose content lambda for TopicFragment. invoke casts its two arguments to a Composer and a
 * change-flags int, then hands them, with the fragment, view and index, to one of two fragment
 * bodies. Variant 0 picks the topic content body, and any other value picks the empty-state body.
 */
package app.topic2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

import com.priraro.liskov.feature.topic.TopicFragment;

import kotlin.jvm.functions.Function2;

public final class TopicComposeContent implements Function2 {
    public final int variant;
    public final int index;
    public final TopicFragment fragment;
    public final ComposeView composeView;

    /**
     * Argument order matters here: the third parameter becomes index and the fourth becomes
     * variant.
     */
    public TopicComposeContent(TopicFragment topicFragment, ComposeView composeView, int i, int i2) {
        this.variant = i2;
        this.index = i;
        this.fragment = topicFragment;
        this.composeView = composeView;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        // The unboxing throws NullPointerException if the second argument is null.
        int intValue = ((Integer) obj2).intValue();
        int i2 = this.index;
        TopicFragment topicFragment = this.fragment;
        ComposeView composeView = this.composeView;
        switch (i) {
            case 0:
                return TopicFragment.topicContent$lambda$4$lambda$1(topicFragment, composeView, i2, composer, intValue);
            default:
                return TopicFragment.topicEmptyState$lambda$6$lambda$5(topicFragment, composeView, i2, composer, intValue);
        }
    }
}
