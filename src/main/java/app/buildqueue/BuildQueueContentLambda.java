/*
 * A two-argument function that receives a Composer and an Integer of change flags and forwards
 * them, with the captured fragment and ComposeView, to one of two static render methods on
 * BuildQueueFragment; the result of that method is returned as the lambda's result.
 */
package app.buildqueue;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

import com.priraro.liskov.feature.queue.BuildQueueFragment;

import kotlin.jvm.functions.Function2;

// Composable content of the build queue fragment; type selects which content is rendered.
public final class BuildQueueContentLambda implements Function2 {
    public final int type;
    public final BuildQueueFragment fragment;
    public final ComposeView composeView;

    public BuildQueueContentLambda(BuildQueueFragment buildQueueFragment, ComposeView composeView, int type) {
        this.type = type;
        this.fragment = buildQueueFragment;
        this.composeView = composeView;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int type = this.type;
        BuildQueueFragment buildQueueFragment = this.fragment;
        ComposeView composeView = this.composeView;
        Composer composer = (Composer) first;
        // Unboxing fails if the second argument is null or not an Integer.
        int intValue = ((Integer) second).intValue();
        // Only type 0 renders screen content; every other value, not just 1, falls through to the
        // theme render.
        switch (type) {
            case 0:
                return BuildQueueFragment.renderScreenContent(buildQueueFragment, composeView, composer, intValue);
            default:
                return BuildQueueFragment.renderThemeContent(buildQueueFragment, composeView, composer, intValue);
        }
    }
}
