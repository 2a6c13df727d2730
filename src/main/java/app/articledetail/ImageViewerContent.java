/*
 * Adapts a two-argument Compose callback to the image content methods of ImageViewerFragment,
 * passing along the image URL and the fragment captured at construction.
 */
package app.articledetail;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.article_detail.ImageViewerFragment;

import kotlin.jvm.functions.Function2;

public final class ImageViewerContent implements Function2 {
    public final int variant;
    public final ImageViewerFragment fragment;
    public final String imageUrl;

    public ImageViewerContent(String imageUrl, ImageViewerFragment fragment, int variant) {
        this.variant = variant;
        this.imageUrl = imageUrl;
        this.fragment = fragment;
    }

    /**
     * Variant 0 calls imageContentLambda, and every other variant calls nestedImageContentLambda.
     * obj must be a Composer and obj2 a non-null Integer, or the cast or the unboxing throws.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return ImageViewerFragment.imageContentLambda(imageUrl, fragment, composer, intValue);
            default:
                return ImageViewerFragment.nestedImageContentLambda(imageUrl, fragment, composer, intValue);
        }
    }
}
