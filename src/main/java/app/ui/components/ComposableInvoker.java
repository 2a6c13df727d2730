/*
 * Packages a call to one of twenty composable functions as a two-argument function object. The
 * constructors store up to four arguments in generic slots, plus the changed and default bitmasks
 * and a variant number that picks the callee. invoke casts p1 to Composer, casts each slot to the
 * callee's parameter type and forwards them in that callee's own order. Most variants set bit 0 of
 * changed, pass it through updateChangedFlags and return Unit. Five variants pass changed as
 * stored and return the callee's result.
 */
package app.ui.components;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collections2.EpisodeList;
import app.content.feed.ArticleTheme;
import app.dispatch21.WidgetColors;
import app.articleheader.HeaderData;
import app.feed.AddJobTitle;
import app.feed.FeedCollectionBase;
import app.feed.JobTitleUiState;
import app.player.queue.LargePlayerNestedTabsKt2;
import app.player.state.ChapterTab;
import app.paywall4.PaywallType;
import app.theme.ArticleCardTitles;
import app.typography.TypeScaleBase;

import articles.AudioModeButtons;
import app.audio.teaser.ArticleCardImageKt;
import app.audio.teaser.ArticleCardRubricKt;
import app.audio.teaser.EpisodeToolbarColors;
import app.audio.teaser.EpisodeToolbarKt;
import app.audio.teaser.InProgressListenStatus;
import app.audio.teaser.TeaserImageKt;

import ui.compose.card.AllShowCardKt;
import ui.compose.card.ArticleCardSplitKt;
import ui.compose.card.CardDensity;
import ui.compose.card.FeaturedVideoCardKt;

import carousel.CarouselCollectionItems;

import espresso.EspressoHeaderKt;

import events.ArticleTopicEvents;

import feed.compose.AddJobTitleCollectionKt;
import feed.compose.AddJobTitleModalKt;

import forYou.topics.AllTopicsHandler;
import forYou.topics.AllTopicsUiState;

import foryou.topics.compose.AllTopicsScreenKt;

import images.ImageRatio;

import app.density.h_2;

import paywall.PaywallScreenKt;
import paywall.SuccessState;
import paywall.compose.PaywallHeadlineKt;
import paywall.compose.PaywallLeadInTextKt;

import player.unified.component.ChapterPanelKt;

import modifier.t;

import settings.debug.DebugScreenContentKt;

import ui.model.ShowCardUiModel;

import widget.compose.TwibWidgetErrorKt;

import widgeterror.WidgetErrorStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    /**
     * Values 0 to 18 select a specific callee; any other value, negatives included, falls through
     * to AllTopicsScreen.
     */
    public final int variant;
    /**
     * Slot order does not always match parameter order: several callees take fourth before third
     * or second, as in variant 1, which passes first, fourth, second, third.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Compose changed bitmask captured at construction; it is forwarded either normalized or raw,
     * depending on the variant.
     */
    public final int changed;
    /**
     * Forwarded unchanged to every callee.
     */
    public final int defaults;

    /**
     * Slots are stored exactly as given; their runtime types must match the casts of the chosen
     * variant, or invoke throws ClassCastException.
     */
    public ComposableInvoker(int changed, int defaults, int variant, Object first, Object second, Object third, Object fourth) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * p2 is never read; only p1, the Composer, is used.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // Setting bit 0 before normalizing: for example, a stored changed of 6 becomes 6 |
                // 1 = 7, and a stored 7 stays 7.
                PillComponentKt.PillComponent((PillComponentData) this.first, (Function0) this.second, (t) this.third, (ArticleCardTitles) this.fourth, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                // Reads the Function1 from fourth and the Function0 from second, the layout the
                // Function1/Function0 constructor produces.
                ChapterPanelKt.ChapterPanel((EpisodeList) this.first, (Function1) this.fourth, (Function0) this.second, (t) this.third, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 2:
                LargePlayerNestedTabsKt2.LargePlayerNestedTabs((EpisodeList) this.first, (ChapterTab) this.second, (Function1) this.fourth, (t) this.third, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 3:
                AddJobTitleCollectionKt.AddJobTitleCollection((AddJobTitle) this.first, (Function0) this.second, (FeedCollectionBase) this.fourth, (t) this.third, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 4:
                // Variants 4, 8, 9, 12 and 13 skip the bit 0 and updateChangedFlags step and
                // return the callee's own result instead of Unit.
                return AddJobTitleModalKt.showJobTitlePickerContent((FeedCollectionBase) this.first, (List) this.second, (Function1) this.fourth, (t) this.third, (Composer) p1, this.changed, this.defaults);
            case 5:
                AddJobTitleModalKt.AddJobTitleModal((JobTitleUiState) this.first, (Function1) this.fourth, (Function0) this.second, (t) this.third, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 6:
                // Variants 6 and 8 are the only ones whose third slot is cast to a type other than
                // t.
                TwibWidgetErrorKt.TwibWidgetError((String) this.first, (String) this.second, (WidgetColors) this.third, (WidgetErrorStyle) this.fourth, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 7:
                AllShowCardKt.AllShowCard((ShowCardUiModel) this.first, (Function0) this.second, (t) this.third, (String) this.fourth, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 8:
                // The first slot is a RowScope here, so a caller choosing this variant must store
                // that receiver as the first argument.
                return ArticleCardSplitKt.ArticleCardSplitImageUpdate((RowScope) this.first, (String) this.second, (CardDensity) this.third, (h_2) this.fourth, (Composer) p1, this.changed, this.defaults);
            case 9:
                return FeaturedVideoCardKt.updateFeaturedVideoMetadata((String) this.first, (TypeScaleBase) this.second, (String) this.fourth, (t) this.third, (Composer) p1, this.changed, this.defaults);
            case 10:
                ArticleCardImageKt.ArticleCardImage((String) this.first, (ImageRatio) this.second, (t) this.third, (pn.k_2) this.fourth, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 11:
                ArticleCardRubricKt.ArticleCardRubric((String) this.first, (ArticleTheme) this.second, (t) this.third, (AudioModeButtons) this.fourth, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 12:
                return EpisodeToolbarKt.callRemainingWithProgress((InProgressListenStatus) this.first, (String) this.second, (EpisodeToolbarColors) this.fourth, (t) this.third, (Composer) p1, this.changed, this.defaults);
            case 13:
                return TeaserImageKt.updateTeaserLandscapeImage((String) this.first, (String) this.second, (pn.k_2) this.fourth, (t) this.third, (Composer) p1, this.changed, this.defaults);
            case 14:
                DebugScreenContentKt.DebugScreen((List) this.first, (Function1) this.second, (Function2) this.fourth, (t) this.third, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 15:
                EspressoHeaderKt.EspressoHeader((Function1) this.first, (HeaderData) this.second, (CarouselCollectionItems) this.fourth, (t) this.third, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 16:
                PaywallScreenKt.PaywallScreen((SuccessState) this.first, (Function1) this.second, (Function2) this.fourth, (t) this.third, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 17:
                // Passes third before second, which fits the dedicated constructor that stores the
                // modifier in third, the headline in second and the subheadline in fourth.
                PaywallHeadlineKt.PaywallHeadline((nm.c_2) this.first, (t) this.third, (String) this.second, (String) this.fourth, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 18:
                PaywallLeadInTextKt.PaywallLeadInText((PaywallType) this.first, (nm.c_2) this.second, (t) this.third, (String) this.fourth, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // Reached for any variant outside 0 to 18.
            default:
                AllTopicsScreenKt.AllTopicsScreen((AllTopicsUiState) this.first, (AllTopicsHandler) this.second, (ArticleTopicEvents) this.fourth, (t) this.third, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    /**
     * Same slots as the first constructor with a different parameter order; the modifier parameter
     * goes into third.
     */
    public ComposableInvoker(Object first, Object second, t modifier, Object fourth, int changed, int defaults, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Stores the Function1 in fourth and the Function0 in second, the positions variants 1 and 5
     * read them back from.
     */
    public ComposableInvoker(Object first, Function1 function1, Function0 function0, t modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.first = first;
        this.fourth = function1;
        this.second = function0;
        this.third = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The only constructor that does not take a variant; it always produces variant 17.
     */
    public ComposableInvoker(nm.c_2 windowSize, t modifier, String headline, String subheadline, int changed, int defaults) {
        this.variant = 17;
        this.first = windowSize;
        this.third = modifier;
        this.second = headline;
        this.fourth = subheadline;
        this.changed = changed;
        this.defaults = defaults;
    }
}
