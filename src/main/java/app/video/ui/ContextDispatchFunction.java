/*
 * Bridges a Function2 call to one of two VerticalVideoPlayerView content methods, passing the
 * captured Context and view along with the composer and change flags.
 */
package app.video.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ContextDispatchFunction implements Function2 {
    public final int index;
    public final Context context;
    public final VerticalVideoPlayerView verticalVideoPlayerView;

    public ContextDispatchFunction(Context context, VerticalVideoPlayerView verticalVideoPlayerView, int index) {
        this.index = index;
        this.context = context;
        this.verticalVideoPlayerView = verticalVideoPlayerView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3;
        Object outerContent;
        // The casts run before the switch, so both branches fail the same way on wrong argument
        // types.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Index 0 selects innerContent; every other value, not only 1, selects outerContent.
        switch (index) {
            case 0:
                outerContent = VerticalVideoPlayerView.innerContent(context, verticalVideoPlayerView, composer, intValue);
                obj3 = outerContent;
                break;
            default:
                outerContent = VerticalVideoPlayerView.outerContent(context, verticalVideoPlayerView, composer, intValue);
                obj3 = outerContent;
                break;
        }
        return obj3;
    }
}
