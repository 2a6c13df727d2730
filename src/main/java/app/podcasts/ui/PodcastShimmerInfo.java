/*
 * Describes a preview entry named PodcastShimmer in the Default Group, whose content is
 * AuthTokenExchangeEntryPoint.preview.
 */
package app.podcasts.ui;

import weltatec.browser.BrowserComponent;

public abstract class PodcastShimmerInfo {
    public static final BrowserComponent info = new BrowserComponent("com.priraro.liskov.feature.podcasts.compose_PodcastShimmer_null_DefaultGroup_PodcastShimmer_0_null", "Default Group", "PodcastShimmer", AuthTokenExchangeEntryPoint.preview);
}
