/*
 * Binds an image url and an ImageViewerFragment into a composable function of a Composer and a
 * boxed int change mask.
 */
package app.article.ui3;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.article_detail.ImageViewerFragment;

import kotlin.jvm.functions.Function2;

public final class ImageViewerComposable implements Function2 {
    public final ImageViewerFragment fragment;
    public final int kind;
    public final String url;

    public ImageViewerComposable(String url, ImageViewerFragment imageViewerFragment, int kind) {
        this.kind = kind;
        this.url = url;
        this.fragment = imageViewerFragment;
    }

    @Override
    public final Object invoke(Object composer, Object p2) {
        Composer composerImpl = (Composer) composer;
        int changed = (Integer) p2;
        // Kind 0 renders composeImageViewer. Every other kind renders composeImageViewerFallback
        // with the same url and fragment.
        switch (this.kind) {
            case 0:
                return ImageViewerFragment.composeImageViewer(this.url, this.fragment, composerImpl, changed);
            default:
                return ImageViewerFragment.composeImageViewerFallback(this.url, this.fragment, composerImpl, changed);
        }
    }
}
