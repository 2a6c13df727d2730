/*
 * Holds one BrowserComponent, created when the class loads, built from a fixed key, the strings
 * Quick Links and Quick Links Grid, and GridPreviewContent.content.
 */
package quicklinks;

import weltatec.browser.BrowserComponent;

public abstract class QuickLinksGridPreviewParams {
    public static final BrowserComponent gridPreviewParams = new BrowserComponent("com.priraro.liskov.core.ui.compose.quicklinks_QuickLinksGridPreview_null_QuickLinks_QuickLinksGrid_0_null",
            "Quick Links", "Quick Links Grid", GridPreviewContent.content);
}
