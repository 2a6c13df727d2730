/*
 * One Function2 class serves two composable bodies of BuildQueueFragment, chosen by the kind given
 * at construction. Kind 0 runs composeMainContent and any other value runs
 * composeSecondaryContent, each with the stored fragment and ComposeView.
 */
package app.buildqueue;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

import com.priraro.liskov.feature.queue.BuildQueueFragment;

import kotlin.jvm.functions.Function2;

public final class QueueComposeLambda implements Function2 {

    public final int kind;

    public final BuildQueueFragment fragment;

    public final ComposeView view;

    public QueueComposeLambda(BuildQueueFragment fragment, ComposeView view, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int kind = this.kind;

        Composer composer = (Composer) composerValue;
        int changed = (Integer) changedValue;

        switch (kind) {

            case 0: {

                return BuildQueueFragment.composeMainContent(this.fragment, this.view, composer, changed);
            }

            // Every kind other than 0 lands here, so an unexpected value still renders the
            // secondary content.
            default: {

                return BuildQueueFragment.composeSecondaryContent(this.fragment, this.view, composer, changed);
            }
        }
    }
}
