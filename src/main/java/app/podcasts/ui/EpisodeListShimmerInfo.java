/*
 * Describes a preview entry named EpisodeListShimmer in the Default Group, whose content is
 * EpisodeListShimmerLambdas.preview.
 */
package app.podcasts.ui;

import weltatec.browser.BrowserComponent;

public abstract class EpisodeListShimmerInfo {
    public static final BrowserComponent info = new BrowserComponent("com.priraro.liskov.feature.podcasts.compose_EpisodeListShimmer_null_DefaultGroup_EpisodeListShimmer_0_null", "Default Group", "EpisodeListShimmer", EpisodeListShimmerLambdas.preview);
}
