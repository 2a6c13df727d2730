/*
 * Dispatches a three-argument composable call to one of four content functions chosen by kind: an
 * article card image request, a podcast show item, a For You tab card or a topic header. The three
 * Object fields hold different types for each kind and are cast only inside invoke, so a wrong
 * type fails when invoke runs, not at construction. The two typed constructors fix kind to 1 or 3;
 * kinds 0 and 2 need the general constructor.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composer;

import app.layout2.SnackbarDimens;
import feature.podcasts.compose.PodcastScreenKt;
import feature.topic.compose.TopicContentKt;
import feature.topic.compose.TopicFollowUiState;
import tabs.ClickableContainerColors;
import tabs.ForYouTabs;
import tabs.Tab;
import topic.ui.TopicUiModel;
import ui.model.ShowListUiModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Composable lambda with a scope receiver; {@code kind} selects the content function that the
 * captured values are forwarded to.
 */
public final class ContentLambda implements Function3 {
    /**
     * Kinds 0, 1 and 2 each have their own branch. Every other value, including the 3 set by the
     * topic constructor, takes the default topic header branch.
     */
    public final int kind;

    public final Object primary;

    public final Object secondary;

    /**
     * Forwarded as an int to every branch, in the position each callee expects.
     */
    public final int index;

    public final Object tertiary;

    /**
     * The caller chooses kind here and must pass primary, secondary and tertiary values of the
     * types that kind's branch casts to.
     */
    public ContentLambda(int index, int kind, Object primary, Object secondary, Object tertiary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.index = index;
        this.tertiary = tertiary;
    }

    /**
     * The two typed constructors order their parameters differently: index comes first here and
     * second in the podcast constructor.
     */
    public ContentLambda(int index, TopicUiModel primary, Function1 secondary,
                         TopicFollowUiState tertiary) {
        this.kind = 3;
        this.index = index;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Sets kind 1, so invoke calls PodcastScreenKt.AllShowsItem with the model, the index and the
     * two callbacks.
     */
    public ContentLambda(ShowListUiModel primary, int index, Function1 secondary, Function1 tertiary) {
        this.kind = 1;
        this.primary = primary;
        this.index = index;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final Object invoke(Object scope, Object composerValue, Object changedValue) {
        // Each branch unboxes changedValue. A null value throws NullPointerException, and a
        // non-Integer value throws ClassCastException.
        switch (kind) {
            case 0: {
                int changed = (Integer) changedValue;
                return ArticleCardImageKt.invokeImageRequest(
                        (rm.t) this.primary, (Function1) this.secondary, this.index, (pn.k_2) this.tertiary,
                        (yx.h_2) scope, (Composer) composerValue, changed);
            }
            case 1: {
                int changed = (Integer) changedValue;
                return PodcastScreenKt.AllShowsItem((ShowListUiModel) this.primary, this.index,
                        (Function1) this.secondary, (Function1) this.tertiary,
                        (il.v_2) scope, (Composer) composerValue, changed);
            }
            case 2: {
                int changed = (Integer) changedValue;
                return ForYouTabs.ForYouTabCardContent((SnackbarDimens) this.primary, (Tab) this.secondary,
                        this.index, (ClickableContainerColors) this.tertiary,
                        (androidx.compose.foundation.layout.t0_2) scope, (Composer) composerValue, changed);
            }
            default: {
                int changed = (Integer) changedValue;
                return TopicContentKt.invokeTopicContentHeader(
                        this.index, (TopicUiModel) this.primary, (Function1) this.secondary,
                        (TopicFollowUiState) this.tertiary,
                        (hl.n_2) scope, (Composer) composerValue, changed);
            }
        }
    }
}
