/*
 * Holds one BrowserComponent, created when the class loads, built from a fixed key, the strings
 * Quick Links and Quick Links completed, and CompletedPreviewContent.content.
 */
package quicklinks;

import weltatec.browser.BrowserComponent;

public abstract class QuickLinksGridCompletedPreviewParams {
    public static final BrowserComponent completedPreviewParams = new BrowserComponent("com.priraro.liskov.core.ui.compose.quicklinks_QuickLinksGridCompletedPreview_null_QuickLinks_QuickLinkscompleted_0_null",
            "Quick Links", "Quick Links completed", CompletedPreviewContent.content);
}
