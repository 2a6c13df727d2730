/*
 * Describes a preview entry named EpisodeListShimmer in the Default Group, whose content is
 * EpisodeListShimmerLambdas.preview.
 */
package app.podcasts.ui;

import fy.PreviewItem;

public abstract class EpisodeListShimmerInfo {
    public static final PreviewItem info = new PreviewItem("com.priraro.liskov.feature.podcasts.compose_EpisodeListShimmer_null_DefaultGroup_EpisodeListShimmer_0_null", "Default Group", "EpisodeListShimmer", EpisodeListShimmerLambdas.preview);
}
