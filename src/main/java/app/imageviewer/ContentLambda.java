/*
 * Wraps one of two image-viewer content bodies as a three-argument Compose lambda. The lambda
 * carries the viewer state, a Function0 callback, the density, an int state and three mutable
 * states, which both bodies share. Kind 0 is built with a BoxWithConstraintsScope and receives an
 * ImageRequest when invoked; kind 1 is built with a String and receives the scope when invoked. In
 * both cases the second and third invoke arguments are the Composer and the boxed changed flags,
 * which are unboxed before the call.
 */
package app.imageviewer;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.density.Density;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import imageloading.ImageRequest;

import zoom.ImageViewerState;

public final class ContentLambda implements Function3 {
    // Selects which content body invoke runs.
    public final int kind;

    // Holds the String for kind 1 and the captured scope for kind 0.
    public final Object captured;

    public final Density density;

    public final MutableIntState intState;

    public final ImageViewerState viewerState;

    public final Function0 onClose;

    public final MutableState firstState;

    public final MutableState secondState;

    public final MutableState thirdState;

    public ContentLambda(String str, Density density, MutableIntState mutableIntState, ImageViewerState imageViewerState, Function0 function0, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 1;
        this.captured = str;
        this.density = density;
        this.intState = mutableIntState;
        this.viewerState = imageViewerState;
        this.onClose = function0;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only the two constructors set kind, to 0 or 1, so the default branch serves kind 1.
        switch (this.kind) {
            case 0:
                // intState is passed last here, while the default branch passes it right after
                // density; the three MutableStates keep the same first, second, third order in
                // both calls.
                return ImageViewerKt.imageRequestContent(this.viewerState, this.onClose, this.density, (BoxWithConstraintsScope) this.captured, this.firstState, this.secondState, this.thirdState, this.intState, (ImageRequest) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return ImageViewerKt.boxConstraintsContent((String) this.captured, this.density, this.intState, this.viewerState, this.onClose, this.firstState, this.secondState, this.thirdState, (BoxWithConstraintsScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    public ContentLambda(ImageViewerState imageViewerState, Function0 function0, Density density, BoxWithConstraintsScope scope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableIntState mutableIntState) {
        this.kind = 0;
        this.viewerState = imageViewerState;
        this.onClose = function0;
        this.density = density;
        this.captured = scope;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.intState = mutableIntState;
    }
}
