/*
 * Declares the single preview entry for the action bar, with its identifier, the "Default Group"
 * group, its name and CollectionsListBuilder.CONTENT.
 */
package feature.articledetail.actionbar;

import preview.PreviewItem;

public abstract class ArticleDetailActionBarPreviewProvider {
   public static final PreviewItem PREVIEW;

   static {
      PREVIEW = new PreviewItem("com.priraro.liskov.feature.article_detail.compose.components.acticle_detail_action_bar_ArticleDetailActionBarPreview_null_DefaultGroup_ArticleDetailActionBar_0_null", "Default Group", "ArticleDetailActionBar", CollectionsListBuilder.CONTENT);
   }
}
