/*
 * Registers the PodcastShimmer preview lambda as a BrowserComponent under "Default Group" with its
 * id string and display name.
 */
package feature.podcasts.compose;

import weltatec.browser.BrowserComponent;

public abstract class PodcastShimmerInfo {
   public static final BrowserComponent info = new BrowserComponent("com.priraro.liskov.feature.podcasts.compose_PodcastShimmer_null_DefaultGroup_PodcastShimmer_0_null", "Default Group", "PodcastShimmer", PodcastShimmerLambdas.podcastShimmer);
}
