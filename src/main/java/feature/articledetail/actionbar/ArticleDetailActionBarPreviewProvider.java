/*
 * Declares the single preview entry for the action bar, with its identifier, the "Default Group"
 * group, its name and CollectionsListBuilder.CONTENT.
 */
package feature.articledetail.actionbar;

import weltatec.browser.BrowserComponent;

public abstract class ArticleDetailActionBarPreviewProvider {
   public static final BrowserComponent PREVIEW;

   static {
      PREVIEW = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.acticle_detail_action_bar_ArticleDetailActionBarPreview_null_DefaultGroup_ArticleDetailActionBar_0_null", "Default Group", "ArticleDetailActionBar", CollectionsListBuilder.CONTENT);
   }
}
