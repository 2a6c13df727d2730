/*
 * Holds one BrowserComponent preview entry, built at class initialization from a fixed id, the
 * Custom Tabs group, a display name and ArticleSelections.content.
 */
package tabs;

import weltatec.browser.BrowserComponent;

public abstract class SeasonTabRowPreviewData {

    public static final BrowserComponent previewTabs = new BrowserComponent(
            "com.priraro.liskov.core.ui.compose.tabs_LiskovSeasonTabRowPreview_null_CustomTabs_PodcastSeasonTabs_0_null",
            "Custom Tabs",
            "Podcast Season Tabs",
            ArticleSelections.content);
}
