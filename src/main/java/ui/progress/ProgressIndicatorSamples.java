/*
 * Registers one BrowserComponent for the audio progress indicator preview, built from an id
 * string, two labels and ArticleSelections.previewContent.
 */
package ui.progress;

import weltatec.browser.BrowserComponent;

public abstract class ProgressIndicatorSamples {
    public static final BrowserComponent audioProgressIndicator = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.progress_AudioProgressIndicatorPreview_null_ProgressIndicators_AudioProgressIndicator_0_null",
            "Progress Indicators",
            "Audio Progress Indicator",
            ArticleSelections.previewContent);
}
