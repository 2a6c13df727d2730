/*
 * Registers one preview entry for the article detail action bar with an id, the group Default
 * Group, the name ArticleDetailActionBar, and AudioModeButtons.content as its content.
 */
package actionbar;

import weltatec.browser.BrowserComponent;

public abstract class ArticleDetailActionBarPreviews {

    public static final BrowserComponent previewParameters = new BrowserComponent(
            "com.priraro.liskov.feature.article_detail.compose.components.acticle_detail_action_bar_ArticleDetailActionBarPreview_null_DefaultGroup_ArticleDetailActionBar_0_null",
            "Default Group",
            "ArticleDetailActionBar",
            AudioModeButtons.content
    );
}
