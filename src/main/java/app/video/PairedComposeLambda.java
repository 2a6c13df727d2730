/*
 * Binds a VerticalVideoPlayerFragment into a two-argument composable function that forwards the
 * Composer and unboxed flags to one of the fragment's static renderers.
 */
package app.video;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PairedComposeLambda implements Function2 {
    public final int kind;
    public final VerticalVideoPlayerFragment owner;

    public PairedComposeLambda(VerticalVideoPlayerFragment verticalVideoPlayerFragment, int i) {
        this.kind = i;
        this.owner = verticalVideoPlayerFragment;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        int intValue = ((Integer) o1).intValue();
        // Kind 0 renders the themed content; any other kind renders the player route.
        switch (kind) {
            case 0:
                return VerticalVideoPlayerFragment.renderThemedContent(this.owner, composer, intValue);
            default:
                return VerticalVideoPlayerFragment.renderPlayerRoute(this.owner, composer, intValue);
        }
    }
}
