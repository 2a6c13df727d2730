/*
 * Calls a topic preview composable again for the stored TopicUiModel. Kind 0 calls
 * invokeTopicContentPreview with $$changed as stored and returns its result. Any other kind calls
 * TopicScreenPreview with $$changed OR 1 refreshed through updateChangedFlags.
 */
package feature.topic.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import topic.ui.TopicUiModel;

public final class ComposableLambda3 implements Function2 {
    public final int kind;
    public final int $$changed;
    public final TopicUiModel $state;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // This only null-checks the Integer; its value is not used.
                num.getClass();
                return TopicContentKt.invokeTopicContentPreview(this.$state, composer, this.$$changed);
            default:
                num.intValue();
                TopicScreenKt.TopicScreenPreview(this.$state, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.a;
        }
    }

    /**
     * Takes the change mask second and kind last.
     */
    public ComposableLambda3(TopicUiModel topicUiModel, int i, int i2) {
        this.kind = i2;
        this.$state = topicUiModel;
        this.$$changed = i;
    }
}
