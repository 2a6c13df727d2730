/*
 * Re-invokes one of 29 composables with arguments captured at construction, so Compose can call it
 * later as a Function2 of composer and changed value. integerValue picks the callee, first, second
 * and third hold its three object arguments, and the two int fields hold flags or an int argument.
 * Most cases set bit 0 on changedFlags, pass it through updateChangedFlags and return Unit; the
 * rest hand changedFlags unaltered to a helper and return that helper's result. The constructors
 * differ only in which field each argument lands in, so the overload chosen and integerValue must
 * agree with the casts in invoke.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.priraro.liskov.core.model.articlebody.part.ChapterItem;

import java.util.List;

import jl.a1;
import jl.n0_2;
import jl.o0_2;
import jl.y0_2;

import app.compose.kf_2;
import app.compose.qf_2;
import app.compose.tf_2;
import app.compose.w0;

import app.article.qna.ChapterBodyItemKt;
import app.article.qna.QnaBodyItemKt;
import app.bookmark.compose.BookmarkScreenKt;
import app.browse.DownloadPreferencesSettingScreenKt;
import app.browse.DownloadPreferencesViewModel;
import app.core.coroutines.WebViewErrorState;
import app.editions.browse.BrowseEditionsRouteParams;
import app.editions.browse.BrowseEditionsScreenKt;
import app.prilevel.CompactVideoPlayerInfo;
import app.prilevel.VideoPlayerControlActions;
import app.model.article.TopicResult;
import app.player.state.PlayerMediaControlState;
import app.torlalia.compose.PreferenceUiState;
import app.torlalia.compose2.TorlaLiaScreenRouteKt;
import app.ui.bottomsheet.CrossEntitleBottomSheets;
import app.webview.compose.WebViewErrors;
import bookmarks.BookmarkError;
import consent.PrivacyConsentState;
import feedback.FeedbackComposables;
import feedbackmodel.FeedbackState;
import media.MediaType2;
import playback.PlaybackUiState;
import playbackui.PlaybackComposables;
import player.chapters.PlayerInlineOverlayControlsKt;
import player.chapters.PlayerModeButtonKt;
import qnamodel.QnaItem;
import realtimedb.RealtimeDatabaseBottomSheetKt;
import search.components.TopicCardWithSnippetKt;
import searchinput.SearchInputKt;
import sectionlist.SectionListKt;
import selection.SelectionState;
import selectionui.SelectionListKt;
import settings.privacy.compose.PrivacyConsentScreenKt;
import ne0.StickyBottomBarKt;
import textscale.TextScale;
import textsettings.TextScaleControlsKt;
import videocontrols.CompactVideoPlayerControlsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambdaWrapper implements Function2 {
    // Changed flags for most cases; an int argument of the called composable for cases 3, 4 and 19.
    public final int changedFlags;
    /**
     * Object argument whose type depends on integerValue: a Function0 in most cases, otherwise the
     * case's state, item, list, provider or text, such as the FeedbackState of case 1.
     */
    public final Object first;
    // Selects which composable invoke() calls.
    public final int integerValue;
    /**
     * Usually an rm.t; in cases 4, 12, 14, 16 and 19 it holds an a1, androidx.lifecycle.c0_2,
     * String, androidx.lifecycle.s or BrowseEditionsRouteParams, and in case 3 an untyped value
     * passed straight on.
     */
    public final Object second;
    /**
     * Most often the case's data item or content; nothing checks its type before invoke, so a
     * wrong pairing surfaces only as a ClassCastException there.
     */
    public final Object third;
    // Default flags for most cases; the changed flags for cases 4 and 19.
    public final int defaultFlags;

    /**
     * Fixes integerValue to 4: first is forwarded untyped, changedFlags becomes the int argument
     * of LazyLayoutPinnableItem and defaultFlags the changed value, matching the case 4 branch.
     */
    public ComposeLambdaWrapper(Object first, int changedFlags, a1 second, Function2 third, int defaultFlags) {
        this.integerValue = 4;
        this.first = first;
        this.changedFlags = changedFlags;
        this.second = second;
        this.third = third;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any integerValue outside 0–28, such as 29 or -1, falls into the default branch and is
        // treated as a SectionList call.
        switch (integerValue) {
            case 0:
                {
                    // changedArg is unboxed below only to check it is an Integer; its value is
                    // dropped in favour of the stored flags.
                    Function0 action = (Function0) this.first;
                    rm.t modifier = (rm.t) this.second;
                    Integer title = (Integer) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // changedFlags | 1 sets the force bit before updateChangedFlags; a stored 6
                    // becomes 7, so the restarted top app bar call runs even though changedArg was
                    // ignored.
                    LiskovTopAppBarKt.LiskovTopAppBar(action, modifier, title, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    FeedbackState state = (FeedbackState) this.first;
                    rm.t modifier = (rm.t) this.second;
                    String text = (String) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    FeedbackComposables.Feedback(state, modifier, text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    TopicResult topic = (TopicResult) this.third;
                    Function0 action = (Function0) this.first;
                    rm.t modifier = (rm.t) this.second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Arguments leave storage in the order third, first, second, so the
                    // TopicResult must sit in third; the constructor taking (third, first, second)
                    // puts it there.
                    TopicCardWithSnippetKt.TopicCardWithSnippet(topic, action, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                            defaultFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // getClass() on changedArg only rejects null; changedFlags here is an int
                    // argument of n0_2.a, not a flag word, and defaultFlags goes through untouched
                    // with no force bit added.
                    o0_2 itemProvider = (o0_2) this.first;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    return n0_2.a(itemProvider, this.second, this.changedFlags, this.third, composer, defaultFlags);
                }
            case 4:
                {
                    a1 pinnedItems = (a1) this.second;
                    Function2 content = (Function2) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // In this case defaultFlags carries the changed value, so the force bit goes
                    // on it; changedFlags is forwarded as the second argument of
                    // LazyLayoutPinnableItem, after first.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(defaultFlags | 1);
                    y0_2.LazyLayoutPinnableItem(this.first, this.changedFlags, pinnedItems, content, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    List items = (List) this.third;
                    rm.t modifier = (rm.t) this.second;
                    Function0 action = (Function0) this.first;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The list in third comes first in the call and the Function0 in first comes
                    // last, the order the case 5 constructor sets up.
                    RealtimeDatabaseBottomSheetKt.RealtimeDatabaseBottomSheet(items, modifier, action, composer,
                            RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    SelectionState state = (SelectionState) this.first;
                    Function1 callback = (Function1) this.third;
                    rm.t modifier = (rm.t) this.second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Like the other restart helpers, restartSelectionList gets the raw
                    // changedFlags, so invoke adds no force bit here and returns whatever the
                    // helper returns instead of Unit.INSTANCE.
                    return SelectionListKt.restartSelectionList(state, callback, modifier, composer, this.changedFlags, defaultFlags);
                }
            case 7:
                {
                    CompactVideoPlayerInfo playerInfo = (CompactVideoPlayerInfo) this.first;
                    VideoPlayerControlActions actions = (VideoPlayerControlActions) this.third;
                    rm.t modifier = (rm.t) this.second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    CompactVideoPlayerControlsKt.CompactVideoPlayerControls(playerInfo, actions, modifier, composer,
                            RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Function3 badge = (Function3) this.first;
                    rm.t modifier = (rm.t) this.second;
                    Function3 content = (Function3) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Both Function3 values are read from first and third around the rm.t in
                    // second, with the forced, updated flags.
                    w0.BadgedBox(badge, modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    tf_2 hostState = (tf_2) this.first;
                    rm.t modifier = (rm.t) this.second;
                    Function3 snackbar = (Function3) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // SnackbarHost gets the forced, updated flags, while case 10 hands qf_2.a the
                    // raw changedFlags.
                    qf_2.SnackbarHost(hostState, modifier, snackbar, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    kf_2 snackbarData = (kf_2) this.first;
                    rm.t modifier = (rm.t) this.second;
                    Function3 content = (Function3) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Returns qf_2.a's result directly; changedFlags and defaultFlags pass through
                    // exactly as stored.
                    return qf_2.a(snackbarData, modifier, content, composer, this.changedFlags, defaultFlags);
                }
            case 11:
                {
                    Function0 action = (Function0) this.first;
                    rm.t modifier = (rm.t) this.second;
                    Function2 content = (Function2) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    CrossEntitleBottomSheets.NeedToCrossEntitleModalBottomSheet(action, modifier, content, composer,
                            RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    androidx.lifecycle.c0_2 owner = (androidx.lifecycle.c0_2) this.second;
                    Function1 callback = (Function1) this.third;
                    Function0 action = (Function0) this.first;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Arguments are reordered from storage as second, third, then first, with raw
                    // flags; the constructor ordered (second, third, first) matches this.
                    return lm.a_2.a(owner, callback, action, composer, this.changedFlags, defaultFlags);
                }
            case 13:
                {
                    BookmarkError error = (BookmarkError) this.third;
                    Function0 action = (Function0) this.first;
                    rm.t modifier = (rm.t) this.second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    BookmarkScreenKt.BookmarkErrorState(error, action, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                            defaultFlags);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    String text = (String) this.second;
                    Function0 action = (Function0) this.first;
                    wm.a0_2 inputState = (wm.a0_2) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The three fields are read in the order second, first, third, matching the
                    // case 14 constructor, and the helper's result is returned.
                    return SearchInputKt.restartSearchInput(text, action, inputState, composer, this.changedFlags, defaultFlags);
                }
            case 15:
                {
                    Function0 action = (Function0) this.first;
                    TextScale textScale = (TextScale) this.third;
                    rm.t modifier = (rm.t) this.second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // textScale is read from third while the action comes from first, so the
                    // TextScale must be stored in third.
                    return TextScaleControlsKt.restartTextScaleControls(action, textScale, modifier, composer, this.changedFlags, defaultFlags);
                }
            case 16:
                {
                    androidx.lifecycle.s event = (androidx.lifecycle.s) this.second;
                    androidx.lifecycle.c0_2 owner = (androidx.lifecycle.c0_2) this.third;
                    Function0 action = (Function0) this.first;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // event is read from second and owner from third; storing them the other way
                    // round makes these casts throw.
                    mr.i_2.LifecycleEventEffect(event, owner, action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                            defaultFlags);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    DownloadPreferencesViewModel viewModel = (DownloadPreferencesViewModel) this.third;
                    Function0 action = (Function0) this.first;
                    rm.t modifier = (rm.t) this.second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The view model is read from third and comes first in the call, followed by
                    // the action from first and the rm.t from second.
                    DownloadPreferencesSettingScreenKt.DownloadPreferencesSettingRoute(viewModel, action, modifier, composer,
                            RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    List items = (List) this.first;
                    nm.c_2 barState = (nm.c_2) this.third;
                    rm.t modifier = (rm.t) this.second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The list is read from first here, unlike case 5, where the list sits in
                    // third.
                    return StickyBottomBarKt.restartStickyBottomBar(items, barState, modifier, composer, this.changedFlags, defaultFlags);
                }
            case 19:
                {
                    BrowseEditionsRouteParams params = (BrowseEditionsRouteParams) this.second;
                    Function1 callback = (Function1) this.third;
                    Function0 action = (Function0) this.first;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // As in case 4, defaultFlags holds the changed value and gets the force bit,
                    // and changedFlags is the int argument placed second, after params.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(defaultFlags | 1);
                    BrowseEditionsScreenKt.BrowseEditionsScreenRoute_IGQyR3I(params, this.changedFlags, callback, action, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    PlaybackUiState playbackState = (PlaybackUiState) this.third;
                    Function0 action = (Function0) this.first;
                    rm.t modifier = (rm.t) this.second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // One of several restart-helper cases, through 23, 25 and 26, that all read
                    // third, first, second and return the helper's result with raw flags.
                    return PlaybackComposables.restartPlaybackContent(playbackState, action, modifier, composer, this.changedFlags, defaultFlags);
                }
            case 21:
                {
                    WebViewErrorState errorState = (WebViewErrorState) this.third;
                    Function0 action = (Function0) this.first;
                    rm.t modifier = (rm.t) this.second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    WebViewErrors.GeneralWebViewError(errorState, action, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                            defaultFlags);
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    PrivacyConsentState consentState = (PrivacyConsentState) this.third;
                    Function0 action = (Function0) this.first;
                    rm.t modifier = (rm.t) this.second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    return PrivacyConsentScreenKt.restartPrivacyConsentScreen(consentState, action, modifier, composer, this.changedFlags, defaultFlags);
                }
            case 23:
                {
                    PreferenceUiState uiState = (PreferenceUiState) this.third;
                    Function0 action = (Function0) this.first;
                    rm.t modifier = (rm.t) this.second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    return TorlaLiaScreenRouteKt.restartTorlaLiaScreenRoute(uiState, action, modifier, composer, this.changedFlags, defaultFlags);
                }
            case 24:
                {
                    ou.f0_2 navController = (ou.f0_2) this.first;
                    ou.c0_2 graph = (ou.c0_2) this.third;
                    rm.t modifier = (rm.t) this.second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // NavHost takes navController from first and the graph from third, so the
                    // graph must be stored in third, not second.
                    qu.c0_2.NavHost(navController, graph, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    ChapterItem chapterItem = (ChapterItem) this.first;
                    TextScale textScale = (TextScale) this.third;
                    rm.t modifier = (rm.t) this.second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Here the ChapterItem is in first and the TextScale in third, the reverse of
                    // case 15, where third is also the TextScale but first is a Function0.
                    return ChapterBodyItemKt.restartChapterBodyItem(chapterItem, textScale, modifier, composer, this.changedFlags, defaultFlags);
                }
            case 26:
                {
                    QnaItem qnaItem = (QnaItem) this.third;
                    Function0 action = (Function0) this.first;
                    rm.t modifier = (rm.t) this.second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    return QnaBodyItemKt.restartQnaBodyItem(qnaItem, action, modifier, composer, this.changedFlags, defaultFlags);
                }
            case 27:
                {
                    PlayerMediaControlState controlState = (PlayerMediaControlState) this.first;
                    Function1 callback = (Function1) this.third;
                    rm.t modifier = (rm.t) this.second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The state in first and the Function1 in third are passed in that order with
                    // the forced, updated flags.
                    PlayerInlineOverlayControlsKt.PlayerInlineOverlayControls(controlState, callback, modifier, composer,
                            RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    MediaType2 mediaType = (MediaType2) this.third;
                    Function0 action = (Function0) this.first;
                    rm.t modifier = (rm.t) this.second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    PlayerModeButtonKt.PlayerModeButton(mediaType, action, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // first must be a String and third a List here; any unmatched integerValue
                    // stored with other field types throws ClassCastException.
                    String text = (String) this.first;
                    List items = (List) this.third;
                    rm.t modifier = (rm.t) this.second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    return SectionListKt.restartSectionList(text, items, modifier, composer, this.changedFlags, defaultFlags);
                }
        }
    }

    /**
     * Stores its arguments as second, third, first; a call whose third argument is a Function0 and
     * whose second is not an rm.t resolves here, which suits cases 12 and 16.
     */
    public ComposeLambdaWrapper(Object second, Object third, Function0 first, int changedFlags, int defaultFlags, int integerValue) {
        this.integerValue = integerValue;
        this.second = second;
        this.third = third;
        this.first = first;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Stores first, third, second; fits calls with the rm.t last, as in cases 6, 7, 18, 25, 27 and
     * the default case.
     */
    public ComposeLambdaWrapper(Object first, Object third, rm.t second, int changedFlags, int defaultFlags, int integerValue) {
        this.integerValue = integerValue;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Stores third, first, second: the leading value lands in third, matching cases 2, 13, 17,
     * 20–23, 26 and 28, where third is the data item and first a Function0.
     */
    public ComposeLambdaWrapper(Object third, Function0 first, rm.t second, int changedFlags, int defaultFlags, int integerValue) {
        this.integerValue = integerValue;
        this.third = third;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Keeps arguments in field order first, second, third, fitting cases such as 0, 1, 8, 9, 10,
     * 11 and 24.
     */
    public ComposeLambdaWrapper(Object first, rm.t second, Object third, int changedFlags, int defaultFlags, int integerValue) {
        this.integerValue = integerValue;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes integerValue to 14, the SearchInput branch, storing the text in second and the wm.a0_2
     * in third.
     */
    public ComposeLambdaWrapper(String second, Function0 first, wm.a0_2 third, int changedFlags, int defaultFlags) {
        this.integerValue = 14;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes integerValue to 5, the RealtimeDatabaseBottomSheet branch; the list goes to third and
     * the Function0 to first.
     */
    public ComposeLambdaWrapper(List third, rm.t second, Function0 first, int changedFlags, int defaultFlags) {
        this.integerValue = 5;
        this.third = third;
        this.second = second;
        this.first = first;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes integerValue to 3; changedFlags is the int argument forwarded to n0_2.a and
     * defaultFlags its flag word.
     */
    public ComposeLambdaWrapper(o0_2 first, Object second, int changedFlags, Object third, int defaultFlags) {
        this.integerValue = 3;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
        this.third = third;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes integerValue to 19: changedFlags is the int that BrowseEditionsScreenRoute_IGQyR3I
     * takes after params, and defaultFlags is the changed value that gets the force bit.
     */
    public ComposeLambdaWrapper(BrowseEditionsRouteParams second, int changedFlags, Function1 third, Function0 first, int defaultFlags) {
        this.integerValue = 19;
        this.second = second;
        this.changedFlags = changedFlags;
        this.third = third;
        this.first = first;
        this.defaultFlags = defaultFlags;
    }
}
