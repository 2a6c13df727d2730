/*
 * Adapts a three-argument function into an image-content callback. It receives an image request,
 * the current composer and a changed-flags integer, then forwards them, with the stored width and
 * mutable state, to one of two content builders picked by the kind code.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.ui.titles.HeadlineImageHolder;
import image.ImageRequest;
import kotlin.jvm.functions.Function3;

public final class BodyItemLambda3 implements Function3 {
    public final int kind;
    public final float width;
    public final MutableState state;

    public BodyItemLambda3(float width, MutableState state, int kind) {
        this.kind = kind;
        this.width = width;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ImageRequest imageStyle = (ImageRequest) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        // Kind 0 goes to the body-item image content; every other value, not only 1, goes to the
        // headline image holder.
        switch (this.kind) {
            case 0:
                return ImageBodyItemKt.asyncImageContent(this.width, this.state, imageStyle, composer, intValue);
            default:
                return HeadlineImageHolder.imageRequestContent(this.width, this.state, imageStyle, composer, intValue);
        }
    }
}
