/*
 * Defers a call to one of many composable functions: each instance freezes a kind selector, four
 * argument slots and two integer flag words. invoke takes a Composer as its first argument,
 * switches on the kind, casts the slots back to that function's parameter types and calls it with
 * that composer. The constructors differ only in which slot each parameter lands in, and each
 * branch reads the slots back in the matching order, so a constructor and the case it feeds must
 * change together. Because every field is final, each call repeats the same arguments and only the
 * composer varies.
 */
package app.ui.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collections.AllTopicsHandler;
import app.collections.AllTopicsState;

import app.pipeline2.CartState;

import app.dralaria.WeeklyInterstitialDemoKt;

import compose.dropdownmenu.ExposedDropdownMenuKt;

import app.player.ui2.AudioPlayerViewModel;
import app.player.ui2.PlayerSpeedBottomSheetKt;

import app.ui.compose.TopTitleAppBarKt;

import app.ui.bottomsheet.DeleteActionBottomSheetKt;

import app.ui.expandable.ExpandableSectionKt;

import app.model.article.PodcastShowResult;

import search.components.PodcastShowCardWithSnippetKt;

import app.windowsize.ComponentItem;

import app.buildqueue.BuildQueueScreenKt;
import app.buildqueue.BuildQueueViewModel;

import app.torlalia.compose.PreferenceUiState;

import app.torlalia.compose2.TorlaLiaScreenRouteKt;

import app.ads.compose.InterscrollerSlotComposableKt;

import app.coroutines3.ColorGroupData;
import app.coroutines3.ProgressContent;

import app.version.compose.VersionUpdateComposables;

import banner.BannerAlertKt;

import app.ads.model.AdView;

import feature.foryou.topics.AllTopicsScreenKt;

import midavex.compose.MidaVexScreenKt;

import gifting.SubscriptionGiftingScreenKt;

import watchnext.WatchNextScreenKt;
import watchnext.WatchNextUiState;

import app.ui.textscale.TextScale;

import ui.compose.button.AiBadgeComponents;
import ui.compose.button.ButtonRowComponents;

import paywall.compose.PaywallHeadlineKt;
import paywall.compose.PaywallLeadInTextKt;

import app.ui.appbar.ButtonContentSpec;

import app.ui.scope.ModifierScope;

import flow.SharedFlowSource;

import app.paywall.model.PaywallType;

import app.ads.banner.RegularBannerAdComponents;

import app.ui.window.WindowAttachedComposables;

import updateprompt.UpdateRequest;

import app.ui.lambda.v_2;

import app.coroutine.b0_2;
import app.coroutine.n0_2;

import app.dispatch5.g4_2;
import app.dispatch5.k2_2;
import app.dispatch5.z6_2;

import hl.w0;

import jl.d1_2;
import jl.r0_2;
import jl.s0_2;

import app.compose.i8_2;
import app.compose.mk;
import app.compose.t2_2;
import app.compose.v7_2;
import app.compose.zc_2;

import dispatch2.e0_2;

import zn.q0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda2 implements Function2 {
    /**
     * Selects the branch of invoke. Values 0 to 28 have their own case, and every other value,
     * including the 29 that one constructor sets, runs the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Holds an rm.t for every kind except 7 and 21, whose branches cast it to g4_2 and mk instead,
     * so it cannot be treated as an rm.t everywhere.
     */
    public final Object third;
    public final Object fourth;
    /**
     * Most branches pass this on with its lowest bit set and the result run through
     * updateChangedFlags; kinds 5 and 11 pass it unchanged.
     */
    public final int changedFlags;
    /**
     * Handed to every callee as-is, as its last argument.
     */
    public final int defaultFlags;

    /**
     * Stores each object in the slot of the same position and takes kind from the third int. The
     * first two ints become the flag words, so callers must put changedFlags before defaultFlags
     * before the kind.
     */
    public ComposableLambda2(int i, int i2, int i3, Object obj, Object obj2, Object obj3, Object obj4) {
        this.kind = i3;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Ignores its second argument and casts the first to Composer. Every branch returns Unit
     * except 5 and 11, which return whatever their callee returns. A slot holding the wrong type
     * for its kind fails with ClassCastException here, not at construction.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                rm.t modifier = (rm.t) this.third;
                // Every branch except 5 and 11 ORs 1 into the saved flags before
                // updateChangedFlags sees them; for example, saved flags of 6 reach it as 7.
                v_2.ContextMenuPopup((e0_2) this.first, (Function0) this.second, modifier, (Function1) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                rm.t modifier = (rm.t) this.third;
                // Reads fourth before third, because AllTopicsScreen takes the SharedFlowSource
                // ahead of the rm.t.
                AllTopicsScreenKt.AllTopicsScreen((AllTopicsState) this.first, (AllTopicsHandler) this.second, (SharedFlowSource) this.fourth, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                rm.t modifier = (rm.t) this.third;
                PaywallHeadlineKt.PaywallHeadline((ComponentItem) this.first, modifier, (String) this.second, (String) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                rm.t modifier = (rm.t) this.third;
                PaywallLeadInTextKt.PaywallLeadInText((PaywallType) this.first, (ComponentItem) this.second, modifier, (String) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                rm.t modifier = (rm.t) this.third;
                n0_2.SelectionContainer(modifier, (b0_2) this.first, (Function1) this.fourth, (Function2) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                rm.t modifier = (rm.t) this.third;
                // Unlike the common branches, this passes changedFlags without ORing in 1 or
                // calling updateChangedFlags. It also returns the callee's own result instead of
                // Unit.
                return WeeklyInterstitialDemoKt.invokeDemoArticleHeader((String) this.first, (String) this.second, (String) this.fourth, modifier, (Composer) obj, this.changedFlags, this.defaultFlags);
            }
            case 6: {
                rm.t modifier = (rm.t) this.third;
                ExposedDropdownMenuKt.LiskovExposedDropdownMenu((List) this.first, (Function1) this.fourth, (Function1) this.second, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 7:
                // Here third is cast to g4_2 rather than rm.t, so this kind has no rm.t slot. The
                // four slots are passed in field order: first, second, third, fourth.
                k2_2.MaterialTheme((dm.w) this.first, (z6_2) this.second, (g4_2) this.third, (Function2) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 8: {
                rm.t modifier = (rm.t) this.third;
                MidaVexScreenKt.MidaVexScreen((CartState) this.first, (w0) this.fourth, (Function0) this.second, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                rm.t modifier = (rm.t) this.third;
                VersionUpdateComposables.VersionUpdateBody((UpdateRequest) this.first, (Function1) this.fourth, (Function0) this.second, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                rm.t modifier = (rm.t) this.third;
                WatchNextScreenKt.WatchNextScreen((WatchNextUiState) this.first, (Function0) this.second, (w0) this.fourth, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                rm.t modifier = (rm.t) this.third;
                // Uses the same arrangement as kind 5: bare flags, with the callee's return value
                // passed back.
                return ProgressContent.showProgress((ColorGroupData) this.first, (Function0) this.second, (Function0) this.fourth, modifier, (Composer) obj, this.changedFlags, this.defaultFlags);
            }
            case 12: {
                rm.t modifier = (rm.t) this.third;
                TopTitleAppBarKt.TopTitleAppBar(modifier, (String) this.first, (q0_2) this.second, (ButtonContentSpec) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                rm.t modifier = (rm.t) this.third;
                PodcastShowCardWithSnippetKt.PodcastShowCardWithSnippet((PodcastShowResult) this.first, (Function0) this.second, modifier, (String) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                rm.t modifier = (rm.t) this.third;
                RegularBannerAdComponents.RegularBannerAd((AdView) this.first, (String) this.second, modifier, (TextScale) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                rm.t modifier = (rm.t) this.third;
                // Kinds 15 and 16 call the same r0_2.LazyLayout name. Only the cast of fourth, to
                // Function2 here and to s0_2 in the next branch, decides which overload runs, so
                // the kind must match the type stored in fourth.
                r0_2.LazyLayout((Function0) this.second, modifier, (d1_2) this.first, (Function2) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 16: {
                rm.t modifier = (rm.t) this.third;
                r0_2.LazyLayout((Function0) this.second, modifier, (d1_2) this.first, (s0_2) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 17: {
                rm.t modifier = (rm.t) this.third;
                TorlaLiaScreenRouteKt.PreferenceScreen((PreferenceUiState) this.first, (Function1) this.fourth, modifier, (Function0) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 18: {
                rm.t modifier = (rm.t) this.third;
                InterscrollerSlotComposableKt.InterscrollerSlotComposable((String) this.first, (String) this.second, (TextScale) this.fourth, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 19: {
                rm.t modifier = (rm.t) this.third;
                BannerAlertKt.BannerAlert((String) this.first, (String) this.second, (Function1) this.fourth, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 20: {
                rm.t modifier = (rm.t) this.third;
                v7_2.Icon((cn.c_2) this.first, (ym.z_2) this.second, (String) this.fourth, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 21:
                // Like kind 7, this reads third as mk instead of rm.t and passes all four slots in
                // field order.
                i8_2.MaterialTheme((t2_2) this.first, (zc_2) this.second, (mk) this.third, (Function2) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 22: {
                rm.t modifier = (rm.t) this.third;
                PlayerSpeedBottomSheetKt.PlayerSpeedBottomSheet((List) this.first, (Function1) this.fourth, modifier, (Function0) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 23: {
                rm.t modifier = (rm.t) this.third;
                ExpandableSectionKt.ExpandableSection((List) this.first, modifier, (Function2) this.second, (Function2) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 24: {
                rm.t modifier = (rm.t) this.third;
                // The argument order differs from slot order: second goes first, then the rm.t,
                // then first and fourth. This matches the constructor that stores a Function0 in
                // second and the rm.t in third.
                DeleteActionBottomSheetKt.DeleteActionBottomSheet((Function0) this.second, modifier, (String) this.first, (Function0) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 25: {
                rm.t modifier = (rm.t) this.third;
                // Starts with fourth, so the parameter order of the kind-25 constructor
                // (function1, modifier, function12, function13) reaches WindowAttachedAndroidView
                // unchanged.
                WindowAttachedComposables.WindowAttachedAndroidView((Function1) this.fourth, modifier, (Function1) this.first, (Function1) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 26: {
                rm.t modifier = (rm.t) this.third;
                AiBadgeComponents.AiGeneratedButton((String) this.first, (Function0) this.second, (TextScale) this.fourth, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 27: {
                rm.t modifier = (rm.t) this.third;
                // Casts both second and third to rm.t, so this kind carries two values of that
                // type; the one in third is passed second.
                ButtonRowComponents.MultiButtonRow((List) this.first, modifier, (rm.t) this.second, (Function2) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 28: {
                rm.t modifier = (rm.t) this.third;
                BuildQueueScreenKt.BuildQueueScreenRoute((AudioPlayerViewModel) this.first, (Function0) this.second, modifier, (BuildQueueViewModel) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            // Reached for kind 29, which only the three-Function0 constructor sets, and for any
            // other value outside 0 to 28. It passes second before first, undoing that
            // constructor's swap. For example, new ComposableLambda2(a, b, c, m, f, d) ends up
            // calling SubscriptionGiftingSettingsScreen(a, b, c, m, composer, ...).
            default: {
                rm.t modifier = (rm.t) this.third;
                SubscriptionGiftingScreenKt.SubscriptionGiftingSettingsScreen((Function0) this.second, (Function0) this.first, (Function0) this.fourth, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Parameters land in first, fourth, second and third, which is the order kind 6 reads them
     * back. Whatever kind the caller gives must have a branch that can cast the ModifierScope held
     * in second.
     */
    public ComposableLambda2(Object obj, Object obj2, ModifierScope modifierScope, rm.t modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.fourth = obj2;
        this.second = modifierScope;
        this.third = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Parameters land in first, second and fourth, with the rm.t in third. Kinds 5, 11, 18 and 19
     * read them back in exactly that order.
     */
    public ComposableLambda2(Object obj, Object obj2, Object obj3, rm.t modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.second = obj2;
        this.fourth = obj3;
        this.third = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Puts the Function1 in fourth and the Function0 in second. This matches kinds 17 and 22,
     * which read first, fourth, the rm.t, then second.
     */
    public ComposableLambda2(Object obj, Function1 function1, rm.t modifier, Function0 function0, int i, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.fourth = function1;
        this.third = modifier;
        this.second = function0;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * The order first, rm.t, second, fourth is read back unchanged by kinds 2, 23 and 27.
     */
    public ComposableLambda2(Object obj, rm.t modifier, Object obj2, Object obj3, int i, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.third = modifier;
        this.second = obj2;
        this.fourth = obj3;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Fixes kind 29, which has no case of its own and so always runs the default branch. function0
     * goes to second and function02 to first; that branch reads second first to restore the
     * parameter order.
     */
    public ComposableLambda2(Function0 function0, Function0 function02, Function0 function03, rm.t modifier, int i, int i2) {
        this.kind = 29;
        this.second = function0;
        this.first = function02;
        this.fourth = function03;
        this.third = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * The order second, rm.t, first, fourth is read back unchanged by kind 24.
     */
    public ComposableLambda2(Function0 function0, rm.t modifier, Object obj, Object obj2, int i, int i2, int i3) {
        this.kind = i3;
        this.second = function0;
        this.third = modifier;
        this.first = obj;
        this.fourth = obj2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Fixes kind 25; its branch reads fourth, third, first, second, which is the same order as
     * these parameters.
     */
    public ComposableLambda2(Function1 function1, rm.t modifier, Function1 function12, Function1 function13, int i, int i2) {
        this.kind = 25;
        this.fourth = function1;
        this.third = modifier;
        this.first = function12;
        this.second = function13;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Fixes kind 4; branch 4 passes the rm.t, first, fourth, second, reproducing this parameter
     * order for SelectionContainer.
     */
    public ComposableLambda2(rm.t modifier, b0_2 selection, Function1 function1, Function2 function2, int i, int i2) {
        this.kind = 4;
        this.third = modifier;
        this.first = selection;
        this.fourth = function1;
        this.second = function2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Fixes kind 12, whose branch reads the rm.t, first, second, fourth, which is the same order
     * as these parameters.
     */
    public ComposableLambda2(rm.t modifier, String str, q0_2 style, ButtonContentSpec buttonContentSpec, int i, int i2) {
        this.kind = 12;
        this.third = modifier;
        this.first = str;
        this.second = style;
        this.fourth = buttonContentSpec;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }
}
