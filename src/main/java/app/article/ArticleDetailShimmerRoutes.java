/*
 * Holds one static BrowserComponent entry for the article-detail shimmer route, built once when
 * the class loads.
 */
package app.article;

import weltatec.browser.BrowserComponent;

public abstract class ArticleDetailShimmerRoutes {
    public static final BrowserComponent ShimmerRoute = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose_ArticleDetailShimmerRoute_null_DefaultGroup_ArticleDetailShimmerRoute_0_null", "Default Group", "ArticleDetailShimmerRoute", PaywallDebugState.shimmerRouteContent);
}
