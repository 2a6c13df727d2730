/*
 * Adapts a three-argument content lambda to one of two layouts, picked by classId. Value 0 renders
 * through AnimatedVisibilityContent with a ContentScope receiver; any other value renders through
 * renderAppBarContent with an o3_2 receiver.
 */
package video.player.compose;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;

import app.buildqueue.BuildQueueScreenKt;
import app.transition.ContentScope;

import kotlin.jvm.functions.Function3;

public final class SwitchingComposable implements Function3 {
    public final Function3 $content;
    // Selects which composable the content is rendered with.
    public final int classId;

    public SwitchingComposable(Function3 content, int i) {
        this.classId = i;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object scopeValue, Object composerValue, Object changedValue) {
        // The scope argument is cast to the type that the chosen case needs, so the caller must
        // pass a matching receiver or the cast throws.
        switch (this.classId) {
            case 0: {
                ContentScope contentScope = (ContentScope) scopeValue;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                // The content and the changed flags are passed along as they came, and the
                // delegate's result is returned unchanged.
                return LiskovVideoPlayerKt.AnimatedVisibilityContent(this.$content, contentScope, composer, changed);
            }
            default: {
                o3_2 layoutScope = (o3_2) scopeValue;
                Composer composer = (Composer) composerValue;
                int changed = (Integer) changedValue;
                // The argument order differs from the other case: the scope comes first here, then
                // the content.
                return BuildQueueScreenKt.renderAppBarContent(layoutScope, this.$content, composer, changed);
            }
        }
    }
}
