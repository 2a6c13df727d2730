/*
 * Registers ArticleDetailShimmerRoute as a preview entry in the default group, bundling an
 * identifier string, the group label and the function name with ArticleTeaserData.Instance.
 */
package article.detail;

import weltatec.browser.BrowserComponent;

public abstract class ArticleDetailShimmerRouteGroup {
    public static final BrowserComponent group = new BrowserComponent(
            "com.priraro.liskov.feature.article_detail.compose_ArticleDetailShimmerRoute_null_DefaultGroup_ArticleDetailShimmerRoute_0_null",
            "Default Group",
            "ArticleDetailShimmerRoute",
            ArticleTeaserData.Instance);
}
