/*
 * Adapts an EpaperPdfViewerFragment into a two-argument Compose callback. The kind field chooses
 * which of the fragment's static render functions runs for a given Composer and int argument.
 */
package app.pdfviewer;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.pdf_viewer.EpaperPdfViewerFragment;

import kotlin.jvm.functions.Function2;

public final class FragmentComposeLambda implements Function2 {
        public final int kind;
        public final EpaperPdfViewerFragment fragment;

    public FragmentComposeLambda(EpaperPdfViewerFragment composeView, int i2) {
        this.kind = i2;
        this.fragment = composeView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.kind;
        Composer composer = (Composer) obj;
        // Unboxes the second argument, so a null in place of an Integer throws
        // NullPointerException.
        int intValue = ((Integer) obj2).intValue();
        EpaperPdfViewerFragment composeView = this.fragment;
        switch (i2) {
            case 0:
                return EpaperPdfViewerFragment.renderPdfViewerScreen(composeView, composer, intValue);
            // Every kind other than 0 lands here, so kind 1 and kind 5 both render the themed
            // content.
            default:
                return EpaperPdfViewerFragment.renderThemedContent(composeView, composer, intValue);
        }
    }
}
