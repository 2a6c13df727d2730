/*
 * Holds two strings, a Modifier and the changed and default masks, and replays one of eight
 * composables through Function2's Composer-and-int entry point. The first constructor takes the
 * index explicitly. The second always sets index 7, which falls into the default branch and
 * renders EpisodeTeaserImage. The fields named title and subtitle are passed by position, so their
 * meaning is whatever the selected target gives its first and second string parameters.
 */
package app.debug.iaps;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ads.ComponentProvider;

import app.editions.browse.BrowseEditionsScreenKt;

import feed.compose.FeedHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import feature.foryou.topics.AllTopicsComponents;

import androidx.compose.ui.Modifier;

import events.EventSectionKt;

import app.teaser.EpisodeTeaserImageKt;

public final class StringArgsScreenLambda implements Function2 {
    public final int index;
    public final String subtitle;
    public final Modifier data;
    public final int changedFlags;
    public final int defaultFlags;
    public final String title;

    public StringArgsScreenLambda(String str, String str2, Modifier modifier2, int i, int i2, int i3) {
        this.index = i3;
        this.title = str;
        this.subtitle = str2;
        this.data = modifier2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * This argument order (string, modifier, string) mirrors EpisodeTeaserImage, which takes the
     * modifier between its two strings. The second string is stored in subtitle.
     */
    public StringArgsScreenLambda(String str, Modifier modifier2, String str2, int i, int i2) {
        this.index = 7;
        this.title = str;
        this.data = modifier2;
        this.subtitle = str2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0, 1 and 3 hand the stored changedFlags to helper functions as it is. Cases 2, 4,
        // 5 and 6 and the default branch call a composable directly after applying
        // updateChangedFlags(changedFlags | 1). Helper cases return the helper's result, and
        // direct cases return Unit.
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The second argument is unboxed only through its cast, so a non-Integer value
                // still throws ClassCastException here even though the stored flags are used.
                return AuthDebugIapsScreenKt.dataRowContent$lambda$16(this.title, this.subtitle, this.data, composer, this.changedFlags, this.defaultFlags);
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                return AllTopicsComponents.showSectionHeader$lambda$5(this.title, this.subtitle, this.data, composer2, this.changedFlags, this.defaultFlags);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // For example, a stored changedFlags of 0 becomes 1 before updateChangedFlags
                // runs. This marks the call as forced, so WeeklyAdSlotComposable runs instead of
                // skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComponentProvider.WeeklyAdSlotComposable(this.title, this.subtitle, this.data, composer3, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                return BrowseEditionsScreenKt.browseEditionsContent$lambda$4(this.title, this.subtitle, this.data, composer4, this.changedFlags, this.defaultFlags);
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Index 4 and index 5 produce the identical FeedHeader call, so either value
                // renders the same header.
                FeedHeaderKt.FeedHeader(this.title, this.subtitle, this.data, composer5, updateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeedHeaderKt.FeedHeader(this.title, this.subtitle, this.data, composer6, updateChangedFlags3, this.defaultFlags);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EventSectionKt.EventSection(this.title, this.subtitle, this.data, composer7, updateChangedFlags4, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer8 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Unlike every other branch, the modifier is the second argument and subtitle is
                // the third, matching the order of the second constructor.
                EpisodeTeaserImageKt.EpisodeTeaserImage(this.title, this.data, this.subtitle, composer8, updateChangedFlags5, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
