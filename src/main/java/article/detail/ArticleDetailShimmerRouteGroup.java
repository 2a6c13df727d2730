/*
 * Registers ArticleDetailShimmerRoute as a preview entry in the default group, bundling an
 * identifier string, the group label and the function name with ArticleTeaserData.Instance.
 */
package article.detail;

import preview.PreviewItem;

public abstract class ArticleDetailShimmerRouteGroup {
    public static final PreviewItem group = new PreviewItem(
            "com.priraro.liskov.feature.article_detail.compose_ArticleDetailShimmerRoute_null_DefaultGroup_ArticleDetailShimmerRoute_0_null",
            "Default Group",
            "ArticleDetailShimmerRoute",
            ArticleTeaserData.Instance);
}
