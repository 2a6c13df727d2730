/*
 * Replays a composable call with arguments captured when the instance was built. Each instance
 * stores up to five values in named slots plus two int flag words. When invoke is called with a
 * Composer and an Integer, it casts the slots back to the types its kind's branch expects and
 * calls that composable. Kinds 0 through 27 each have a branch, and every other value reaches the
 * podcast header branch. Slot names do not follow callee parameter order; each branch reorders
 * them, and several constructors list their parameters in the order some branches pass them on.
 * The incoming Integer is only type-checked, and the stored flags are what reach the callee.
 */
package ads.weeklyinterstitial;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.embed.webview.QnaSectionData;

import bh0.ArticleHeaderActions;

import app.contextmenu.AirshipDebugState;
import app.contextmenu.ContentComposables;

import bs0.MockGraphQlQueriesDebugScreenKt;

import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType;

import app.videohome.VideoHomeScreenKt;

import bravovel.TorlaLiaViewModel;

import app.theme.ButtonColors;

import app.renderable.RenderableArticle;

import app.player2.PlayerViewModel;

import app.preference.compose.TorlaLiaScreenRouteKt;

import app.player.debug.RealtimeDatabaseDebugKt;
import app.player.debug.VideoPlayerDebugScreenKt;
import app.player.debug.VideoPlayerDebugViewModel;

import app.player.ui.SleepTimerBottomSheetKt;

import androidx.compose.foundation.lazy.LazyListState;

import app.ui.foryou.ForYouViewModel;

import app.qna.QnaSectionKt;

import app.lifecycle3.ForYouScreenKt;

import java.util.List;
import java.util.Map;

import k40.TextScale;

import ki1.b0_2;

import app.articledetail.components.ArticleImageCaptionKt;

import app.lambdas2.g2;
import app.lambdas2.j2;
import app.lambdas2.md_2;
import app.lambdas2.o2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.brush.RubricActions;

import settings.privacy.compose.PrivacyDeleteAccountScreenKt;

import ni1.ArticleMetadataState;
import ni1.ArticleTopicEvents;

import account.LoadState;

import app.typography.TypeScaleBase;

import app.dispatch19.HomeNavViewModel;

import ou.BackStackDestination;
import ou.NavController;

import app.compose.text.BaseStyledTextButtonKt;

import insider.event.BackActionType;
import insider.event.EventDetailActionBarKt;
import insider.event.InsiderPlayerErrorKt;
import insider.event.QnaEvent;

import app.navigationbar.compose.MappedListKt;

import signin.tokenexchange.ArticleFragment;
import signin.tokenexchange.EpisodeRowState;

import qu.NavHostContent;

import ui.compose.card.PodcastCardKt;

import app.snackbar.ActionBarGift;
import app.snackbar.ActionBarShare;

import app.article.footer.ArticleTagFollowUiState;
import app.article.footer.ArticleTags;

import modifier.t;

import app.signin.compose.AuthTokenExchangeErrorDialogKt;
import app.signin.compose.AuthTokenExchangeScreenKt;

import app.audio.teaser.ArticleCardTitleKt;
import app.audio.teaser.ArticleTeaserToolbarKt;
import app.audio.teaser.TeaserAudioState;
import app.audio.teaser.TeaserBookmarkState;
import app.audio.teaser.TeaserMetadataState;

import app.article.header.ArticleDetailHeaders;

import foryou.newsletters.compose.ForYouNewslettersTabRouteKt;

import so.PaywallDebugViewModel;

import app.account.viewmodel.AccountFlowViewModel;

import app.articleheader.HeaderData;

import app.result.Tag2;

import feature.topic.compose.TopicTabEventsCallbacks;
import feature.topic.compose.TopicTabEventsKt;

import ui.collection.containers.EditionCollectionCoverKt;

import articledetail.header.podcast.StandardPodcastHeaderKt;

import ym.f1_2;

import playback.SleepTimerOption;

import androidx.compose.ui.text.AnnotatedString;

/**
 * Recompose lambda: re-invokes the composable selected by {@code kind} with the captured arguments.
 */
public final class ComposeScreenLambda implements Function2 {
    /**
     * Fixed at construction. Four constructors hard-code it (5, 7, 17 and 26), and the rest take
     * it as a parameter without any check.
     */
    public final int kind;
    /**
     * The five slots are untyped storage whose meaning depends on kind. For example, firstArg is a
     * String for kind 0 but a NavController for kind 9. A slot holding the wrong type throws
     * ClassCastException only when invoke runs, not when the instance is built.
     */
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Cast to t in every branch except kind 26, where it holds a Function1 callback.
     */
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    /**
     * Replayed unchanged on every invoke, whatever Integer the runtime passes. In most branches it
     * is the callee's changed-flags word.
     */
    public final int changed;
    /**
     * Always feeds the callee's last int parameter. In kinds other than 26 it goes as stored; in
     * kind 26 it is ORed with 1 and passed through updateChangedFlags.
     */
    public final int defaultFlags;

    /**
     * Takes the two flag words and kind first, then the four slots, with thirdArg typed t and
     * secondArg typed Tag2. Storage is the same as in the other constructors; only parameter order
     * and static types differ.
     */
    public ComposeScreenLambda(int changed, int defaultFlags, int kind, Object firstArg, Object fourthArg, Object fifthArg, t thirdArg, Tag2 secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The second argument must be a non-null Integer: the cast rejects other types, and the
     * discarded getClass or intValue call throws on null. Apart from that check it is ignored.
     * Branches returning Unit.INSTANCE call the composable directly, while the others return
     * whatever their invoke helper returns.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A kind above 27 or below 0 does not fail here but lands in default, which then casts the
        // slots as for the podcast header.
        switch (kind) {
            case 0: {
                String firstArg = (String) this.firstArg;
                String secondArg = (String) this.secondArg;
                String fourthArg = (String) this.fourthArg;
                List fifthArg = (List) this.fifthArg;
                t thirdArg = (t) this.thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Hands changed and defaultFlags over exactly as stored, with no
                // updateChangedFlags step, unlike kind 1. The same raw pattern appears in kinds 3,
                // 16, 19, 21, 22, 27 and default.
                return ArticleAdDemoScreenKt.invokeArticleAdDemoScreen(firstArg, secondArg, fourthArg, fifthArg, thirdArg, composer, changed, defaultFlags);
            }
            case 1: {
                PaywallDebugViewModel firstArg = (PaywallDebugViewModel) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                t thirdArg = (t) this.thirdArg;
                AirshipDebugState fourthArg = (AirshipDebugState) this.fourthArg;
                Function1 fifthArg = (Function1) this.fifthArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Sets the low bit of the stored changed word and then normalizes it with
                // updateChangedFlags; for example, a stored 6 goes in as 6 | 1 = 7. The runtime's
                // own Integer plays no part. The callee sees the slots in plain first-to-fifth
                // order.
                ContentComposables.ContextMenuPopup(firstArg, secondArg, thirdArg, fourthArg, fifthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                List fifthArg = (List) this.fifthArg;
                Function2 firstArg = (Function2) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Function0 fourthArg = (Function0) this.fourthArg;
                t thirdArg = (t) this.thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The list in fifthArg goes first here, matching the order of the constructor that
                // takes a List as its first parameter.
                MockGraphQlQueriesDebugScreenKt.MockGraphQlQueriesDebugScreenRoute(fifthArg, firstArg, secondArg, fourthArg, thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                List fifthArg = (List) this.fifthArg;
                LazyListState firstArg = (LazyListState) this.firstArg;
                Function2 secondArg = (Function2) this.secondArg;
                Function2 fourthArg = (Function2) this.fourthArg;
                t thirdArg = (t) this.thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Uses the same reordering as kind 2 (list, then first, second, fourth and the t
                // slot), but returns the helper's result instead of Unit.
                return VideoHomeScreenKt.invokeVideoHomeScreen(fifthArg, firstArg, secondArg, fourthArg, thirdArg, composer, changed, defaultFlags);
            }
            case 4: {
                Function0 firstArg = (Function0) this.firstArg;
                Function1 secondArg = (Function1) this.secondArg;
                Function0 fourthArg = (Function0) this.fourthArg;
                TorlaLiaViewModel fifthArg = (TorlaLiaViewModel) this.fifthArg;
                t thirdArg = (t) this.thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Callee order is first, second, fourth, fifth, then the t slot, the order
                // accepted by the constructor that takes t fifth.
                TorlaLiaScreenRouteKt.TorlaLiaScreenRoute(firstArg, secondArg, fourthArg, fifthArg, thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                List fifthArg = (List) this.fifthArg;
                Function0 firstArg = (Function0) this.firstArg;
                t thirdArg = (t) this.thirdArg;
                b0_2 secondArg = (b0_2) this.secondArg;
                md_2 fourthArg = (md_2) this.fourthArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The argument order equals the parameter order of the constructor that fixes kind
                // 5, so a value passed there in position n reaches the callee in position n.
                RealtimeDatabaseDebugKt.RealtimeDatabaseModal(fifthArg, firstArg, thirdArg, secondArg, fourthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                VideoPlayerDebugViewModel firstArg = (VideoPlayerDebugViewModel) this.firstArg;
                PlayerViewModel secondArg = (PlayerViewModel) this.secondArg;
                Function0 fourthArg = (Function0) this.fourthArg;
                Function2 fifthArg = (Function2) this.fifthArg;
                t thirdArg = (t) this.thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Mirrors kind 4's slot order. The debug view model must sit in firstArg and the
                // player view model in secondArg.
                VideoPlayerDebugScreenKt.VideoPlayerDebugScreenRoute(firstArg, secondArg, fourthArg, fifthArg, thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                List fifthArg = (List) this.fifthArg;
                SleepTimerOption firstArg = (SleepTimerOption) this.firstArg;
                Function1 secondArg = (Function1) this.secondArg;
                t thirdArg = (t) this.thirdArg;
                Function0 fourthArg = (Function0) this.fourthArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Matches the order of the constructor that fixes kind 7: the option list, a
                // SleepTimerOption, a Function1, the t value and a Function0.
                SleepTimerBottomSheetKt.SleepTimerBottomSheet(fifthArg, firstArg, secondArg, thirdArg, fourthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                QnaEvent firstArg = (QnaEvent) this.firstArg;
                QnaSectionData secondArg = (QnaSectionData) this.secondArg;
                Function0 fourthArg = (Function0) this.fourthArg;
                Function0 fifthArg = (Function0) this.fifthArg;
                t thirdArg = (t) this.thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Two Function0 callbacks come from fourthArg and fifthArg in that order. Swapping
                // them at construction still compiles and casts, so it would silently exchange the
                // callbacks.
                QnaSectionKt.QnaSection(firstArg, secondArg, fourthArg, fifthArg, thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                NavController firstArg = (NavController) this.firstArg;
                t thirdArg = (t) this.thirdArg;
                Function1 secondArg = (Function1) this.secondArg;
                ForYouViewModel fourthArg = (ForYouViewModel) this.fourthArg;
                HomeNavViewModel fifthArg = (HomeNavViewModel) this.fifthArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The t value travels second, between the NavController and the Function1, so this
                // branch fits the constructor whose second parameter is t.
                ForYouScreenKt.ForYouScreen(firstArg, thirdArg, secondArg, fourthArg, fifthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                t thirdArg = (t) this.thirdArg;
                String firstArg = (String) this.firstArg;
                ImageCreditType secondArg = (ImageCreditType) this.secondArg;
                AnnotatedString fourthArg = (AnnotatedString) this.fourthArg;
                TextScale fifthArg = (TextScale) this.fifthArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The t value leads the call, matching the constructor whose first parameter is t.
                // The slots after it follow in first, second, fourth, fifth order.
                ArticleImageCaptionKt.ArticleImageCaption(thirdArg, firstArg, secondArg, fourthArg, fifthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                t thirdArg = (t) this.thirdArg;
                f1_2 firstArg = (f1_2) this.firstArg;
                g2 secondArg = (g2) this.secondArg;
                j2 fourthArg = (j2) this.fourthArg;
                Function3 fifthArg = (Function3) this.fifthArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Called on o2 with the same t-first order as kind 10. The Function3 in fifthArg
                // is passed in last place.
                o2.ElevatedCard(thirdArg, firstArg, secondArg, fourthArg, fifthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                LoadState firstArg = (LoadState) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Function1 fourthArg = (Function1) this.fourthArg;
                Function1 fifthArg = (Function1) this.fifthArg;
                t thirdArg = (t) this.thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Two Function1 callbacks arrive from fourthArg and then fifthArg, after a
                // Function0 from secondArg. As with kind 8's pair, the casts cannot tell the two
                // apart.
                PrivacyDeleteAccountScreenKt.PrivacyDeleteAccountScreen(firstArg, secondArg, fourthArg, fifthArg, thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                Function0 firstArg = (Function0) this.firstArg;
                t thirdArg = (t) this.thirdArg;
                o3_2 secondArg = (o3_2) this.secondArg;
                ButtonColors fourthArg = (ButtonColors) this.fourthArg;
                Function3 fifthArg = (Function3) this.fifthArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Shares kind 9's first, t, second order; secondArg holds an o3_2 and fourthArg a
                // ButtonColors.
                BaseStyledTextButtonKt.BaseStyledTextButton(firstArg, thirdArg, secondArg, fourthArg, fifthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                ActionBarShare firstArg = (ActionBarShare) this.firstArg;
                ActionBarGift secondArg = (ActionBarGift) this.secondArg;
                Function0 fourthArg = (Function0) this.fourthArg;
                BackActionType fifthArg = (BackActionType) this.fifthArg;
                t thirdArg = (t) this.thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // fifthArg carries a BackActionType rather than a callback, so fourthArg is the
                // only Function0 among the five slots here.
                EventDetailActionBarKt.EventDetailActionBar(firstArg, secondArg, fourthArg, fifthArg, thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                String firstArg = (String) this.firstArg;
                String secondArg = (String) this.secondArg;
                Function0 fourthArg = (Function0) this.fourthArg;
                t thirdArg = (t) this.thirdArg;
                TypeScaleBase fifthArg = (TypeScaleBase) this.fifthArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Ordered for the constructor whose first parameter is a String and whose fourth
                // is t. The t value comes before fifthArg's TypeScaleBase.
                InsiderPlayerErrorKt.InsiderPlayerError(firstArg, secondArg, fourthArg, thirdArg, fifthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 16: {
                List fifthArg = (List) this.fifthArg;
                Map firstArg = (Map) this.firstArg;
                Function2 secondArg = (Function2) this.secondArg;
                Function0 fourthArg = (Function0) this.fourthArg;
                t thirdArg = (t) this.thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Slots are consumed in list-first order, the stored flags are passed raw, and the
                // helper's result is returned, the same shape as kind 3.
                return MappedListKt.invokeMappedList(fifthArg, firstArg, secondArg, fourthArg, thirdArg, composer, changed, defaultFlags);
            }
            case 17: {
                BackStackDestination fourthArg = (BackStackDestination) this.fourthArg;
                String firstArg = (String) this.firstArg;
                t thirdArg = (t) this.thirdArg;
                String secondArg = (String) this.secondArg;
                Function1 fifthArg = (Function1) this.fifthArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // fourthArg leads as the BackStackDestination, and the constructor fixing kind 17
                // also takes it first. Both other slots it reads as strings are cast alike, so
                // swapping firstArg and secondArg goes unnoticed.
                NavHostContent.NavHost(fourthArg, firstArg, thirdArg, secondArg, fifthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 18: {
                String firstArg = (String) this.firstArg;
                String secondArg = (String) this.secondArg;
                String fourthArg = (String) this.fourthArg;
                t thirdArg = (t) this.thirdArg;
                Function0 fifthArg = (Function0) this.fifthArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Three String slots reach the callee as first, second, fourth. A mistake in that
                // order is invisible to the casts because all three share one type.
                PodcastCardKt.PodcastCard(firstArg, secondArg, fourthArg, thirdArg, fifthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 19: {
                List fifthArg = (List) this.fifthArg;
                TextScale firstArg = (TextScale) this.firstArg;
                Function1 secondArg = (Function1) this.secondArg;
                ArticleTagFollowUiState fourthArg = (ArticleTagFollowUiState) this.fourthArg;
                t thirdArg = (t) this.thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // List-first order again, with the stored flags passed raw and the helper's result
                // returned.
                return ArticleTags.invokeArticleTags(fifthArg, firstArg, secondArg, fourthArg, thirdArg, composer, changed, defaultFlags);
            }
            case 20: {
                ArticleFragment firstArg = (ArticleFragment) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Function0 fourthArg = (Function0) this.fourthArg;
                Function0 fifthArg = (Function0) this.fifthArg;
                t thirdArg = (t) this.thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // After the ArticleFragment come three Function0 callbacks in second, fourth,
                // fifth order, then the t slot.
                AuthTokenExchangeErrorDialogKt.AuthTokenExchangeErrorDialog(firstArg, secondArg, fourthArg, fifthArg, thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 21: {
                EpisodeRowState firstArg = (EpisodeRowState) this.firstArg;
                Function0 secondArg = (Function0) this.secondArg;
                Function0 fourthArg = (Function0) this.fourthArg;
                Function0 fifthArg = (Function0) this.fifthArg;
                t thirdArg = (t) this.thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Same slot types as kind 20 except that the first is an EpisodeRowState. The
                // helper's return value is returned rather than Unit.
                return AuthTokenExchangeScreenKt.invokeAuthTokenExchangeScreen(firstArg, secondArg, fourthArg, fifthArg, thirdArg, composer, changed, defaultFlags);
            }
            case 22: {
                String firstArg = (String) this.firstArg;
                TypeScaleBase secondArg = (TypeScaleBase) this.secondArg;
                RubricActions fourthArg = (RubricActions) this.fourthArg;
                t thirdArg = (t) this.thirdArg;
                ym.u fifthArg = (ym.u) this.fifthArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // fifthArg is cast to u from package ym, and the t value comes just before it, as
                // in the constructor that takes a String first and t fourth.
                return ArticleCardTitleKt.invokeArticleCardTitle(firstArg, secondArg, fourthArg, thirdArg, fifthArg, composer, changed, defaultFlags);
            }
            case 23: {
                TeaserAudioState firstArg = (TeaserAudioState) this.firstArg;
                t thirdArg = (t) this.thirdArg;
                TeaserBookmarkState secondArg = (TeaserBookmarkState) this.secondArg;
                TeaserMetadataState fourthArg = (TeaserMetadataState) this.fourthArg;
                ym.u fifthArg = (ym.u) this.fifthArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Also takes a ym.u in fifthArg, with t moved to second place as in kind 9's
                // order.
                ArticleTeaserToolbarKt.ArticleTeaserToolbar_M8YrEPQ(firstArg, thirdArg, secondArg, fourthArg, fifthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 24: {
                RenderableArticle firstArg = (RenderableArticle) this.firstArg;
                Function1 secondArg = (Function1) this.secondArg;
                HeaderData fourthArg = (HeaderData) this.fourthArg;
                ArticleHeaderActions fifthArg = (ArticleHeaderActions) this.fifthArg;
                t thirdArg = (t) this.thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Slots go in first, second, fourth, fifth, t order, and the stored changed word
                // is ORed with 1 before updateChangedFlags.
                ArticleDetailHeaders.ArticleDetailHeaderItem(firstArg, secondArg, fourthArg, fifthArg, thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 25: {
                NavController firstArg = (NavController) this.firstArg;
                Function1 secondArg = (Function1) this.secondArg;
                t thirdArg = (t) this.thirdArg;
                AccountFlowViewModel fourthArg = (AccountFlowViewModel) this.fourthArg;
                ForYouViewModel fifthArg = (ForYouViewModel) this.fifthArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Unlike kind 9, the slots go in plain first-to-fifth order, as in kind 1. No
                // constructor lists its parameters in this order, so callers must map values to
                // slots by name.
                ForYouNewslettersTabRouteKt.ForYouNewslettersTabRoute(firstArg, secondArg, thirdArg, fourthArg, fifthArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 26: {
                ArticleTopicEvents firstArg = (ArticleTopicEvents) this.firstArg;
                LazyListState secondArg = (LazyListState) this.secondArg;
                TopicTabEventsCallbacks fourthArg = (TopicTabEventsCallbacks) this.fourthArg;
                ArticleMetadataState fifthArg = (ArticleMetadataState) this.fifthArg;
                // This is the only branch where thirdArg is not a t. It holds the Function1 that
                // the constructor fixing kind 26 takes as its sixth parameter.
                Function1 thirdArg = (Function1) this.thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // here "changed" is a plain argument and "defaultFlags" carries the changed flags
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(defaultFlags | 1);
                // For example, a stored defaultFlags of 2 becomes 2 | 1 = 3 before
                // updateChangedFlags, while the stored changed value reaches the handler unaltered
                // in third position.
                TopicTabEventsKt.TopicTabEventsHandler(firstArg, secondArg, changed, fourthArg, fifthArg, thirdArg, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 27: {
                String firstArg = (String) this.firstArg;
                Float secondArg = (Float) this.secondArg;
                TextScale fourthArg = (TextScale) this.fourthArg;
                Function1 fifthArg = (Function1) this.fifthArg;
                t thirdArg = (t) this.thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // secondArg is a boxed Float. A null there passes the cast and reaches the helper
                // as null.
                return EditionCollectionCoverKt.invokeEditionCollectionCoverText(firstArg, secondArg, fourthArg, fifthArg, thirdArg, composer, changed, defaultFlags);
            }
            default: {
                String firstArg = (String) this.firstArg;
                String secondArg = (String) this.secondArg;
                String fourthArg = (String) this.fourthArg;
                TypeScaleBase fifthArg = (TypeScaleBase) this.fifthArg;
                t thirdArg = (t) this.thirdArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Runs for kind 28 and every unmatched kind, casting three String slots and a
                // TypeScaleBase. An instance built for another branch fails here with
                // ClassCastException unless its slots happen to match these types.
                return StandardPodcastHeaderKt.invokeStandardPodcastHeader(firstArg, secondArg, fourthArg, fifthArg, thirdArg, composer, changed, defaultFlags);
            }
        }
    }

    /**
     * Slot order is first, second, fourth, fifth, then t, with flags and kind last. This is the
     * order in which kinds 0, 4, 6, 8, 12, 14, 20, 21, 24, 27 and default pass the slots on.
     */
    public ComposeScreenLambda(Object firstArg, Object secondArg, Object fourthArg, Object fifthArg, t thirdArg, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Places t second, the order used by the calls in kinds 9, 13 and 23.
     */
    public ComposeScreenLambda(Object firstArg, t thirdArg, Object secondArg, Object fourthArg, Object fifthArg, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Requires a String first and places t fourth, matching kinds 15, 18 and 22.
     */
    public ComposeScreenLambda(String firstArg, Object secondArg, Object fourthArg, t thirdArg, Object fifthArg, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.fifthArg = fifthArg;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Takes the list first, in the slot order that kinds 2, 3, 16 and 19 use when calling.
     */
    public ComposeScreenLambda(List fifthArg, Object firstArg, Tag2 secondArg, Object fourthArg, t thirdArg, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.fifthArg = fifthArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 5. Every slot's static type equals the cast that branch applies, so those casts
     * cannot fail for instances built here.
     */
    public ComposeScreenLambda(List fifthArg, Function0 firstArg, t thirdArg, b0_2 secondArg, md_2 fourthArg, int changed, int defaultFlags) {
        this.kind = 5;
        this.fifthArg = fifthArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 7 with fully typed slots, so the sleep timer branch's casts succeed for every
     * instance built here.
     */
    public ComposeScreenLambda(List fifthArg, SleepTimerOption firstArg, Function1 secondArg, t thirdArg, Function0 fourthArg, int changed, int defaultFlags) {
        this.kind = 7;
        this.fifthArg = fifthArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 26 and takes changed third as a plain value. No t is taken, and thirdArg receives
     * the Function1. All five slot types match that branch's casts.
     */
    public ComposeScreenLambda(ArticleTopicEvents firstArg, LazyListState secondArg, int changed, TopicTabEventsCallbacks fourthArg, ArticleMetadataState fifthArg, Function1 thirdArg, int defaultFlags) {
        this.kind = 26;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changed = changed;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind 17 with parameters in the same order the NavHost call uses, and every slot type
     * equals the branch's cast.
     */
    public ComposeScreenLambda(BackStackDestination fourthArg, String firstArg, t thirdArg, String secondArg, Function1 fifthArg, int changed, int defaultFlags) {
        this.kind = 17;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.fifthArg = fifthArg;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Takes t first, the order kinds 10 and 11 use. Kind is still a parameter, so nothing ties
     * instances from here to those two branches.
     */
    public ComposeScreenLambda(t thirdArg, Object firstArg, Object secondArg, Object fourthArg, Object fifthArg, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
}
