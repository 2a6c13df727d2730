/*
 * Each instance holds up to four arguments in the slots arg0 to arg3, plus the caller's changed
 * mask, its defaults mask and a kind selector. invoke casts each slot back to the type that kind's
 * target composable takes and calls that target again with the Composer it is given. The
 * constructors differ only in parameter order and in which slot each value lands in. invoke reads
 * slots by name, not by position, so a constructor and the case it feeds must agree on where each
 * value was stored. Most cases pass updateChangedFlags(changed | 1) and return Unit.INSTANCE, but
 * cases 3, 6 and 28 and the default branch pass the raw changed mask to a helper and return that
 * helper's result.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ads.BannerAdModel;
import app.ads.RegularBannerAdKt;

import app.androidview.WindowAttachedComposables;

import app.weekly.ArticleSectionTabsKt;

import app.banner.BannerAlertKt;

import app.ui.bottomsheet.DeleteActionBottomSheetKt;

import app.buildqueue.BuildQueueScreenKt;
import app.buildqueue.BuildQueueViewModel;

import app.compose.dispatch.TopTitleAppBarKt;

import app.task2.DownloadState2;

import app.cymedex.state.MidaVexUiState;
import app.compose2.MidaVexScreenKt;

import app.settings.gifting.SubscriptionGiftingScreenKt;

import ads.compose.InterscrollerSlotComposableKt;

import ads.weeklyinterstitial.WeeklyInterstitialDemoKt;

import app.paywall.upgrade.PaywallUpgradeScreenKt;
import app.paywall.upgrade.UpgradeSuccess;

import app.player.ui.AudioPlayerViewModel;
import app.player.ui.PlayerSpeedBottomSheetKt;

import app.content.feed.PodcastShowEvent;
import app.explore.search.PodcastShowCards;

import bravovel.PreferenceUiState;
import app.preference.compose.TorlaLiaScreenRouteKt;

import app.ui.expandable.ExpandableSectionKt;

import app.tracking.TrackingContext;

import app.typography.TypeScaleBase;

import app.versionupdate.VersionUpdateState;
import app.compose3.VersionUpdateBodyKt;

import app.home2.WatchNextEvent;
import app.home2.WatchNextScreenKt;

import app.content.MiveViaCoversKt;

import app.contextmenu.u;

import app.home.a0_2;
import app.home.m0_2;

import app.compose.ui.b7_2;
import app.compose.ui.k4_2;
import app.compose.ui.o2;
import app.compose.ui.y;

import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

import app.lazylayout.c1_2;
import app.lazylayout.q0_2;

import app.lambdas2.cd_2;
import app.lambdas2.k8_2;
import app.lambdas2.sk_2;
import app.lambdas2.x2_2;
import app.lambdas2.y7_2;

import so.d0_2;

import ui.compose.button.AiGeneratedButtonKt;
import ui.compose.button.MultiButtonRowKt;

import zn.r0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda that calls one of several composables, chosen by {@code kind},
 * again with its captured arguments.
 */
public final class ComposableCallWrapper implements Function2 {

    /**
     * Change-state bitmask from the original call. Most cases set its lowest bit with "| 1" before
     * passing it through updateChangedFlags, so a stored 6 (0b110) is handed on as 7 (0b111).
     */
    public final int changed;
    /**
     * First captured argument. Its static type is decided entirely by kind, for example a List for
     * kinds 0, 13, 14, 21 and 27, or a String for kinds 3, 15, 19, 20 and the default branch.
     */
    public final Object arg0;
    /**
     * Selects the switch case in invoke. Values 0 to 28 have their own cases, and any other value,
     * including a negative one, falls through to the default icon-text call.
     */
    public final int kind;
    /**
     * Default-parameter bitmask from the original call. Every case forwards it unchanged, even
     * where changed is adjusted.
     */
    public final int defaults;
    /**
     * Second captured argument, interpreted per kind. For kind 21 it holds a second modifier, and
     * for kind 17 it holds the first lambda the target takes.
     */
    public final Object arg1;
    /**
     * Third captured argument, interpreted per kind. For kinds 10, 12, 15 and 27 it holds a value
     * the target takes earlier in its parameter list than arg1.
     */
    public final Object arg2;
    /**
     * Holds the modifier for every kind except 7 and 26, where it holds the theme's content lambda
     * and no modifier is passed at all.
     */
    public final Object arg3;

    /**
     * The second argument is cast to Integer and unboxed only for its side effect, because the
     * value is discarded. A null there throws NullPointerException and a non-Integer throws
     * ClassCastException before any composable runs.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // A kind outside 0 to 28 is not ignored: it runs the default branch. That branch casts
        // arg0 to String and arg1 to zn.g, so slots filled for another target fail with
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                List list = (List) this.arg0;
                Function1 function1 = (Function1) this.arg1;
                Function1 function12 = (Function1) this.arg2;
                rm.t modifier = (rm.t) this.arg3;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The target receives changed with bit 0 forced on. For example, a stored changed
                // of 0 arrives as updateChangedFlags(1), while defaults is passed as stored.
                LiskovExposedDropdownMenuKt.LiskovExposedDropdownMenu(list, function1, function12, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                MidaVexUiState midaVexUiState = (MidaVexUiState) this.arg0;
                LazyListState lazyListState = (LazyListState) this.arg1;
                Function0 function0 = (Function0) this.arg2;
                rm.t modifier = (rm.t) this.arg3;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                MidaVexScreenKt.MidaVexScreen(midaVexUiState, lazyListState, function0, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                VersionUpdateState versionUpdateState = (VersionUpdateState) this.arg0;
                Function1 function1 = (Function1) this.arg1;
                Function0 function0 = (Function0) this.arg2;
                rm.t modifier = (rm.t) this.arg3;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                VersionUpdateBodyKt.VersionUpdateBody(versionUpdateState, function1, function0, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 3: {
                String str = (String) this.arg0;
                String str2 = (String) this.arg1;
                String str3 = (String) this.arg2;
                rm.t modifier = (rm.t) this.arg3;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Unlike most cases, the raw changed mask is handed to a helper that takes care of
                // any flag adjustment, and the helper's return value becomes invoke's result
                // instead of Unit.INSTANCE.
                return WeeklyInterstitialDemoKt.callDemoArticleHeader(str, str2, str3, modifier, composer, this.changed, this.defaults);
            }
            case 4: {
                // arg2 is read into the second parameter and arg1 into the fourth, matching the
                // kind-4 constructor, which stores the Function0 in arg2 and the Function1 in
                // arg1.
                d0_2 state = (d0_2) this.arg0;
                Function0 function0 = (Function0) this.arg2;
                rm.t modifier = (rm.t) this.arg3;
                Function1 function1 = (Function1) this.arg1;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                u.ContextMenuPopup(state, function0, modifier, function1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 5: {
                // The modifier comes first in this target's parameter list, so arg3 is read before
                // the other slots. This is the slot layout the modifier-first constructor
                // produces.
                rm.t modifier = (rm.t) this.arg3;
                a0_2 selection = (a0_2) this.arg0;
                Function1 function1 = (Function1) this.arg1;
                Function2 function2 = (Function2) this.arg2;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                m0_2.SelectionContainer(modifier, selection, function1, function2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 6: {
                UpgradeSuccess upgradeSuccess = (UpgradeSuccess) this.arg0;
                Function0 function0 = (Function0) this.arg1;
                Function0 function02 = (Function0) this.arg2;
                rm.t modifier = (rm.t) this.arg3;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // As in case 3, the raw changed mask goes to a helper whose return value is
                // returned directly.
                return PaywallUpgradeScreenKt.invokePaywallUpgradeScreen(upgradeSuccess, function0, function02, modifier, composer, this.changed, this.defaults);
            }
            case 7: {
                // arg3 is cast to Function2 here because it holds the themed content lambda.
                // Storing a modifier in arg3 for kind 7 would fail this cast.
                y colors = (y) this.arg0;
                b7_2 typography = (b7_2) this.arg1;
                k4_2 shapes = (k4_2) this.arg2;
                Function2 content = (Function2) this.arg3;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                o2.MaterialTheme(colors, typography, shapes, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 8: {
                WatchNextEvent watchNextEvent = (WatchNextEvent) this.arg0;
                Function0 function0 = (Function0) this.arg1;
                LazyListState lazyListState = (LazyListState) this.arg2;
                rm.t modifier = (rm.t) this.arg3;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                WatchNextScreenKt.WatchNextScreen(watchNextEvent, function0, lazyListState, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 9: {
                // Same modifier-first layout as kind 5: arg3 is passed first, then arg0, arg1 and
                // arg2 in order.
                rm.t modifier = (rm.t) this.arg3;
                String str = (String) this.arg0;
                r0_2 textStyle = (r0_2) this.arg1;
                TypeScaleBase typeScaleBase = (TypeScaleBase) this.arg2;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                TopTitleAppBarKt.TopTitleAppBar(modifier, str, textStyle, typeScaleBase, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 10: {
                // The String sits in arg2 but is the fourth parameter, after the modifier, which
                // is the layout the constructor taking the modifier third produces.
                PodcastShowEvent podcastShowEvent = (PodcastShowEvent) this.arg0;
                Function0 function0 = (Function0) this.arg1;
                rm.t modifier = (rm.t) this.arg3;
                String str = (String) this.arg2;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                PodcastShowCards.PodcastShowCardWithSnippet(podcastShowEvent, function0, modifier, str, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 11: {
                // Same slot layout as kind 10: arg0, arg1, then the modifier from arg3, then arg2
                // last.
                PreferenceUiState preferenceUiState = (PreferenceUiState) this.arg0;
                Function1 function1 = (Function1) this.arg1;
                rm.t modifier = (rm.t) this.arg3;
                Function0 function0 = (Function0) this.arg2;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                TorlaLiaScreenRouteKt.PreferenceScreen(preferenceUiState, function1, modifier, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 12: {
                // arg0, arg1, arg3 and arg2 in that order, which matches the constructor whose
                // third parameter is the modifier.
                BannerAdModel bannerAdModel = (BannerAdModel) this.arg0;
                String str = (String) this.arg1;
                rm.t modifier = (rm.t) this.arg3;
                TrackingContext trackingContext = (TrackingContext) this.arg2;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                RegularBannerAdKt.RegularBannerAd(bannerAdModel, str, modifier, trackingContext, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 13: {
                // Another kind using the layout with the modifier third: arg2, a Function0 here,
                // is passed after the modifier.
                List list = (List) this.arg0;
                Function1 function1 = (Function1) this.arg1;
                rm.t modifier = (rm.t) this.arg3;
                Function0 function0 = (Function0) this.arg2;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                PlayerSpeedBottomSheetKt.PlayerSpeedBottomSheet(list, function1, modifier, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 14: {
                // The modifier is the second parameter, so arg3 goes second and arg1 and arg2
                // follow. The constructor with the modifier in second position fills the slots
                // this way.
                List list = (List) this.arg0;
                rm.t modifier = (rm.t) this.arg3;
                Function2 function2 = (Function2) this.arg1;
                Function2 function22 = (Function2) this.arg2;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                ExpandableSectionKt.ExpandableSection(list, modifier, function2, function22, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 15: {
                // arg2 is passed second and arg1 third. The constructor whose third parameter is a
                // Function1 stores values so that this order equals its own parameter order.
                String str = (String) this.arg0;
                String str2 = (String) this.arg2;
                Function1 function1 = (Function1) this.arg1;
                rm.t modifier = (rm.t) this.arg3;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                BannerAlertKt.BannerAlert(str, str2, function1, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 16: {
                // Uses the same layout as kind 14, with the modifier second, then arg1 and arg2.
                Function0 function0 = (Function0) this.arg0;
                rm.t modifier = (rm.t) this.arg3;
                String str = (String) this.arg1;
                Function0 function02 = (Function0) this.arg2;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                DeleteActionBottomSheetKt.DeleteActionBottomSheet(function0, modifier, str, function02, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 17: {
                // arg1 is passed first and arg0 last. The dedicated kind-17 constructor stores its
                // first lambda in arg1 and its last in arg0, so the call order equals that
                // constructor's parameter order.
                Function1 function1 = (Function1) this.arg1;
                rm.t modifier = (rm.t) this.arg3;
                Function1 function12 = (Function1) this.arg2;
                Function1 function13 = (Function1) this.arg0;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                WindowAttachedComposables.WindowAttachedAndroidView(function1, modifier, function12, function13, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 18: {
                // A Function0 sits in arg1 and a second view model in arg2. The modifier from arg3
                // is passed third, before arg2.
                AudioPlayerViewModel audioPlayerViewModel = (AudioPlayerViewModel) this.arg0;
                Function0 function0 = (Function0) this.arg1;
                rm.t modifier = (rm.t) this.arg3;
                BuildQueueViewModel buildQueueViewModel = (BuildQueueViewModel) this.arg2;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                BuildQueueScreenKt.BuildQueueScreenRoute(audioPlayerViewModel, function0, modifier, buildQueueViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 19: {
                // Straight slot order: arg0, arg1 and arg2, then the modifier from arg3 as the
                // fourth parameter.
                String str = (String) this.arg0;
                String str2 = (String) this.arg1;
                TrackingContext trackingContext = (TrackingContext) this.arg2;
                rm.t modifier = (rm.t) this.arg3;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                InterscrollerSlotComposableKt.InterscrollerSlotComposable(str, str2, trackingContext, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 20: {
                // Straight slot order as in kind 19, with a Function0 in arg1 instead of a second
                // String.
                String str = (String) this.arg0;
                Function0 function0 = (Function0) this.arg1;
                TrackingContext trackingContext = (TrackingContext) this.arg2;
                rm.t modifier = (rm.t) this.arg3;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                AiGeneratedButtonKt.AiGeneratedButton(str, function0, trackingContext, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 21: {
                // Two modifiers are passed. arg3 goes second and arg1 third, so swapping which
                // slot holds which modifier changes which one the target applies where.
                List list = (List) this.arg0;
                rm.t modifier = (rm.t) this.arg3;
                rm.t modifier2 = (rm.t) this.arg1;
                Function2 function2 = (Function2) this.arg2;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                MultiButtonRowKt.MultiButtonRow(list, modifier, modifier2, function2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 22: {
                Function0 function0 = (Function0) this.arg0;
                rm.t modifier = (rm.t) this.arg3;
                // Cases 22 and 23 call the same LazyLayout name. Java chooses the overload from
                // the static type of the fourth argument, which is Function2 here and jl.r0_2 in
                // case 23.
                c1_2 prefetchState = (c1_2) this.arg1;
                Function2 function2 = (Function2) this.arg2;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                q0_2.LazyLayout(function0, modifier, prefetchState, function2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 23: {
                Function0 function0 = (Function0) this.arg0;
                rm.t modifier = (rm.t) this.arg3;
                c1_2 prefetchState = (c1_2) this.arg1;
                // The cast to jl.r0_2 selects the other LazyLayout overload. A Function2 stored in
                // arg2 under kind 23 fails here instead of reaching case 22's overload.
                jl.r0_2 measurePolicy = (jl.r0_2) this.arg2;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                q0_2.LazyLayout(function0, modifier, prefetchState, measurePolicy, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 24: {
                // Three Function0 values in slot order, then the modifier from arg3.
                Function0 function0 = (Function0) this.arg0;
                Function0 function02 = (Function0) this.arg1;
                Function0 function03 = (Function0) this.arg2;
                rm.t modifier = (rm.t) this.arg3;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                SubscriptionGiftingScreenKt.SubscriptionGiftingSettingsScreen(function0, function02, function03, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 25: {
                // Straight slot order: a painter, a tint, a String and then the modifier.
                cn.c_2 painter = (cn.c_2) this.arg0;
                ym.z_2 tint = (ym.z_2) this.arg1;
                String str = (String) this.arg2;
                rm.t modifier = (rm.t) this.arg3;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                y7_2.Icon(painter, tint, str, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 26: {
                // Same layout as kind 7, with no modifier and the content lambda in arg3, but with
                // a different set of colour, typography and shape types and a different
                // MaterialTheme.
                x2_2 colorScheme = (x2_2) this.arg0;
                cd_2 typography = (cd_2) this.arg1;
                sk_2 shapes = (sk_2) this.arg2;
                Function2 content = (Function2) this.arg3;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                k8_2.MaterialTheme(colorScheme, typography, shapes, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 27: {
                List list = (List) this.arg0;
                // The Integer is passed boxed, so a null in arg2 passes the cast and reaches
                // ArticleSectionTabs as null.
                Integer num = (Integer) this.arg2;
                Function1 function1 = (Function1) this.arg1;
                rm.t modifier = (rm.t) this.arg3;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                ArticleSectionTabsKt.ArticleSectionTabs(list, num, function1, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 28: {
                DownloadState2 downloadState = (DownloadState2) this.arg0;
                Function0 function0 = (Function0) this.arg1;
                Function0 function02 = (Function0) this.arg2;
                rm.t modifier = (rm.t) this.arg3;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Returns the helper's result and passes the raw changed mask, like cases 3 and 6.
                return MiveViaCoversKt.invokeViewPdfRow(downloadState, function0, function02, modifier, composer, this.changed, this.defaults);
            }
            default: {
                // Modifier-first layout like kinds 5 and 9. This branch also handles kind 29 and
                // every other value without a case of its own.
                rm.t modifier = (rm.t) this.arg3;
                String str = (String) this.arg0;
                zn.g annotatedText = (zn.g) this.arg1;
                Function2 function2 = (Function2) this.arg2;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                return MiveViaCoversKt.invokeIconText(modifier, str, annotatedText, function2, composer, this.changed, this.defaults);
            }
        }
    }

    /**
     * Stores arguments in slot order arg0 to arg3, which matches kinds such as 0, 1, 2, 7, 8, 19,
     * 20, 24, 25, 26 and 28. The three ints are changed, defaults and kind, in the same order the
     * other constructors take them at the end of their parameter lists.
     */
    public ComposableCallWrapper(int i, int i2, int i3, Object obj, Object obj2, Object obj3, Object obj4) {
        this.kind = i3;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The Function1 given third goes to arg1 and the second value goes to arg2. For kinds 15 and
     * 27 this makes invoke's call order equal this constructor's parameter order.
     */
    public ComposableCallWrapper(Object obj, Object obj2, Function1 function1, rm.t modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.arg0 = obj;
        this.arg2 = obj2;
        this.arg1 = function1;
        this.arg3 = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The modifier given third goes to arg3 and the fourth value to arg2. This matches the targets
     * in kinds 10, 11, 12, 13 and 18, which take the modifier as their third parameter.
     */
    public ComposableCallWrapper(Object obj, Object obj2, rm.t modifier, Object obj3, int i, int i2, int i3) {
        this.kind = i3;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg3 = modifier;
        this.arg2 = obj3;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The modifier given second goes to arg3, and the next two values go to arg1 and arg2. This
     * matches kinds 14, 16, 21, 22 and 23.
     */
    public ComposableCallWrapper(Object obj, rm.t modifier, Object obj2, Object obj3, int i, int i2, int i3) {
        this.kind = i3;
        this.arg0 = obj;
        this.arg3 = modifier;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Fixes kind to 17 and stores the first lambda in arg1 and the last in arg0, so case 17 calls
     * WindowAttachedAndroidView with the arguments in this constructor's order.
     */
    public ComposableCallWrapper(Function1 function1, rm.t modifier, Function1 function12, Function1 function13, int i, int i2) {
        this.kind = 17;
        this.arg1 = function1;
        this.arg3 = modifier;
        this.arg2 = function12;
        this.arg0 = function13;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The leading modifier goes to arg3 and the rest fill arg0 to arg2. This matches kinds 5 and 9
     * and the default branch.
     */
    public ComposableCallWrapper(rm.t modifier, Object obj, Object obj2, Object obj3, int i, int i2, int i3) {
        this.kind = i3;
        this.arg3 = modifier;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Fixes kind to 4 and stores the Function0 in arg2 and the Function1 in arg1, which is where
     * case 4 reads them for ContextMenuPopup.
     */
    public ComposableCallWrapper(d0_2 state, Function0 function0, rm.t modifier, Function1 function1, int i, int i2) {
        this.kind = 4;
        this.arg0 = state;
        this.arg2 = function0;
        this.arg3 = modifier;
        this.arg1 = function1;
        this.changed = i;
        this.defaults = i2;
    }
}
