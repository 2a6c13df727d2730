/*
 * Binds a Context and a VerticalVideoPlayerView into a two-argument composable function; invoke
 * casts its arguments to the Composer and the unboxed flags int and passes them to one of the
 * view's static renderers.
 */
package app.video;

import android.content.Context;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ContextComposeLambda implements Function2 {
    public final int kind;
    public final Context context;
    public final VerticalVideoPlayerView owner;

    public ContextComposeLambda(Context context, VerticalVideoPlayerView view, int kind) {
        this.kind = kind;
        this.context = context;
        this.owner = view;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        // Kind 0 renders innerContent; any other kind renders content.
        switch (kind) {
            case 0:
                return VerticalVideoPlayerView.innerContent(this.context, this.owner, composer, intValue);
            default:
                return VerticalVideoPlayerView.content(this.context, this.owner, composer, intValue);
        }
    }
}
