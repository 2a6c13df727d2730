/*
 * Lets one Function2 class stand for both content functions of a VerticalVideoPlayerFragment; the
 * target is fixed per instance by the index given at construction.
 */
package app.video.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Dispatches to one of the fragment's composable contents, chosen by index.
public final class SwitchableComposeLambda implements Function2 {
    public final int index;
    public final VerticalVideoPlayerFragment fragment;

    public SwitchableComposeLambda(VerticalVideoPlayerFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Composer composer = (Composer) obj;
        // The second argument must be a non-null Integer; a null fails when it is unboxed.
        int iIntValue = (Integer) obj2;
        VerticalVideoPlayerFragment verticalVideoPlayerFragment = this.fragment;
        // Only 0 picks rootContentLambda; every other value, negative ones included, picks
        // innerContentLambda.
        switch (i) {
            case 0:
                return VerticalVideoPlayerFragment.rootContentLambda(verticalVideoPlayerFragment, composer, iIntValue);
            default:
                return VerticalVideoPlayerFragment.innerContentLambda(verticalVideoPlayerFragment, composer, iIntValue);
        }
    }
}
