/*
 * Registers the EpisodeListShimmer preview lambda as a BrowserComponent with an id string, the
 * group "Default Group" and a display name.
 */
package feature.podcasts.compose;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeListShimmerInfo {
   public static final BrowserComponent info = new BrowserComponent("com.priraro.liskov.feature.podcasts.compose_EpisodeListShimmer_null_DefaultGroup_EpisodeListShimmer_0_null", "Default Group", "EpisodeListShimmer", EpisodeListShimmerLambdas.episodeListShimmer);
}
