/*
 * Adapts a fragment's two composable content builders to a Function2 that takes a Composer and an
 * Integer of changed flags.
 */
package app.jobs;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.pdf_viewer.EpaperPdfViewerFragment;

import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int variant;
    public final EpaperPdfViewerFragment fragment;

    public ContentLambda(EpaperPdfViewerFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        int changed = (Integer)changedArg;
        EpaperPdfViewerFragment fragment = this.fragment;
        switch(variant) {
            case 0:
                return EpaperPdfViewerFragment.outerContent(fragment, composer, changed);
            default:
                return EpaperPdfViewerFragment.innerContent(fragment, composer, changed);
        }
    }
}
