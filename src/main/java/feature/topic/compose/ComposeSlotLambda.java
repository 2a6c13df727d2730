/*
 * Holds one of four composable bodies behind a single Function3, chosen by kind when invoke runs.
 * Each body reads the same three Object slots as different types and passes value plus the
 * receiver, Composer and unboxed change flags to TopicContentKt, RankHost, TabBarKt or
 * PodcastScreenKt. Kinds 0 and 3 have typed constructors, while kinds 1 and 2 rely on the general
 * constructor, so a slot holding the wrong type fails only as a ClassCastException when invoke
 * runs.
 */
package feature.topic.compose;

import androidx.compose.foundation.layout.u0;
import androidx.compose.runtime.Composer;

import app.layout.dimens.BasePadding;

import app.podcasts.ui.PodcastScreenKt;

import collection.link.CollectionLink;

import hl.n_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import rank.model.RankState;
import app.teaser.RankHost;

import topic.ui.TopicUiModel;

import ui.tabs.TabBarKt;
import ui.tabs.TabItems;
import ui.tabs.TabSelection;

public final class ComposeSlotLambda implements Function3 {
    public final Object primary;
    public final Object callback;
    /**
     * An int handed to every body, though at a different parameter position in each call; for kind
     * 0 it comes from the typed constructor's first parameter.
     */
    public final int value;
    public final Object extra;
    // Selects which composable body this lambda dispatches to.
    public final int kind;

    public ComposeSlotLambda(int changed, TopicUiModel topic, Function1 onBrowseAll, TopicFollowUiState followState) {
        this.kind = 0;
        this.value = changed;
        this.primary = topic;
        this.callback = onBrowseAll;
        this.extra = followState;
    }

    @Override
    public final Object invoke(Object receiverArg, Object composerArg, Object changedArg) {
        Function1 function12;
        // Any kind other than 0, 1 or 2 falls to the default branch and is treated as the
        // CollectionLink grid item; for example kind 3 from the last constructor lands there.
        switch (this.kind) {
            case 0:
                TopicUiModel topicUiModel = (TopicUiModel) this.primary;
                function12 = (Function1) this.callback;
                TopicFollowUiState topicFollowUiState = (TopicFollowUiState) this.extra;
                n_2 itemScope = (n_2) receiverArg;
                Composer composer = (Composer) composerArg;
                int currentTracker = ((Integer) changedArg).intValue();
                return TopicContentKt.invokeTopicHeaderItem(this.value, topicUiModel, function12, topicFollowUiState, itemScope, composer, currentTracker);
            case 1:
                rm.t modifier = (rm.t) this.primary;
                Function1 function13 = (Function1) this.callback;
                RankState rankState = (RankState) this.extra;
                yx.h_2 imageRequest = (yx.h_2) receiverArg;
                Composer composer2 = (Composer) composerArg;
                int currentTracker2 = ((Integer) changedArg).intValue();
                return RankHost.content(modifier, function13, this.value, rankState, imageRequest, composer2, currentTracker2);
            case 2:
                BasePadding padding = (BasePadding) this.primary;
                TabItems tabItems = (TabItems) this.callback;
                TabSelection tabSelection = (TabSelection) this.extra;
                u0 layoutScope = (u0) receiverArg;
                Composer composer3 = (Composer) composerArg;
                int currentTracker3 = ((Integer) changedArg).intValue();
                return TabBarKt.TabBar(padding, tabItems, this.value, tabSelection, layoutScope, composer3, currentTracker3);
            default:
                CollectionLink collectionLink = (CollectionLink) this.primary;
                Function1 function14 = (Function1) this.callback;
                Function1 function15 = (Function1) this.extra;
                il.v_2 gridItemScope = (il.v_2) receiverArg;
                Composer composer4 = (Composer) composerArg;
                int currentTracker4 = ((Integer) changedArg).intValue();
                return PodcastScreenKt.allShowsItem(collectionLink, this.value, function14, function15, gridItemScope, composer4, currentTracker4);
        }
    }

    /**
     * General form with no checks: kind 1 expects a rm.t, a Function1 and a RankState in primary,
     * callback and extra, and kind 2 expects a BasePadding, a TabItems and a TabSelection.
     */
    public ComposeSlotLambda(int value, int kind, Object primary, Object callback, Object extra) {
        this.kind = kind;
        this.primary = primary;
        this.callback = callback;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Fixes kind at 3 so invoke reaches the default branch, which passes the link, value and both
     * callbacks to allShowsItem.
     */
    public ComposeSlotLambda(CollectionLink collectionLink, int value, Function1 callback, Function1 extra) {
        this.kind = 3;
        this.primary = collectionLink;
        this.value = value;
        this.callback = callback;
        this.extra = extra;
    }
}
