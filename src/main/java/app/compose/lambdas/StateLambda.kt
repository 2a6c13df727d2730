/*
 * Packs up to four captured values, a boolean and a kind code into one Function1, and invoke picks
 * its body by kind. Kinds 0, 1, 4 and 5 act on the input and return Unit, while kinds 2, 3 and
 * every other kind build a new state object from the input. The constructors differ only in
 * argument order, and the fields are never reassigned, so one instance maps inputs the same way on
 * every call.
 */
package app.compose.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.coroutine.TrackInfo
import app.dispatch5.KeySelectorLambda
import app.features.SubscriptionPricesLoader
import app.feed.compose.ListCallbackAdapter
import app.feed.compose.ListContentTypeAdapter
import paywall.PaywallState
import paywall.PaywallSuccessState
import paywall.PaywallViewModel
import app.paywall.types.PaywallType
import app.player.ui2.ArticleItemAdapter
import app.player.ui2.AudioPlayerViewModel
import app.player.ui2.PlayerTrackState
import app.player.ui2.QueueState
import app.settings.PlayerSettings
import app.coroutine.y0_2
import kotlin.jvm.internal.s0_2
import kotlin.jvm.internal.v0
import app.coroutines4.n1_2
import wm.a0_2
import ym.b1_2
import ym.i0_2
import ym.l1
import zl.u

class StateLambda : Function1<Any?, Any?> {
    @JvmField val kind: Int
    @JvmField val enabled: Boolean
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(first: Any?, second: Any?, enabled: Boolean, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind; this.first = first; this.second = second; this.enabled = enabled; this.third = third; this.fourth = fourth
    }

    /**
     * Fills the same fields as the first constructor; only the position of enabled among the
     * arguments differs.
     */
    constructor(first: Any?, second: Any?, third: Any?, enabled: Boolean, fourth: Any?, kind: Int) {
        this.kind = kind; this.first = first; this.second = second; this.third = third; this.enabled = enabled; this.fourth = fourth
    }

    /**
     * Fixes kind at 1, so the four values must be the types the kind-1 branch casts them to.
     */
    constructor(enabled: Boolean, state: xk.m0_2, visible: MutableState<*>, alpha1: State<*>, alpha2: State<*>) {
        kind = 1; this.enabled = enabled; this.first = state; this.second = visible; this.third = alpha1; this.fourth = alpha2
    }

    override fun invoke(input: Any?): Any? {
        // Each branch casts these locals, so a value of the wrong type for the kind fails with
        // ClassCastException when invoked, not when constructed.
        val flag = enabled; val arg4 = fourth; val arg3 = third; val arg2 = second; val arg1 = first
        when (kind) {
            0 -> { val items = arg1 as ji1.b_2<*>; val holder = arg2 as PlayerStateHolder; val focusRequester = arg3 as a0_2; val function = arg4 as Function1<*, *>
                val scope = input as hl.m0_2
                val keySelector = KeySelectorLambda(22); val size = items.size
                // The item count, a key adapter, a content-type adapter over the same items and a
                // composable lambda wrapping ChapterItemContent go to t together; the fixed key
                // 2039820996 identifies that lambda across recompositions.
                val key = ListCallbackAdapter(11, keySelector, items); val contentType = ListContentTypeAdapter(items, 9)
                val lambda = composableLambdaInstance(2039820996, true, ChapterItemContent(items, items, holder, flag, focusRequester, function))
                (scope as hl.x_2).t(size, key, contentType, lambda); return Unit }
            1 -> { val state = arg1 as xk.m0_2; val origin = arg2 as MutableState<*>; val alpha1 = arg3 as State<*>; val alpha2 = arg4 as State<*>
                val layerScope = input as i0_2; var scaleY = 0.8f; var opacity = 1.0f
                // With enabled false, both scales and the opacity follow the animated values; with
                // enabled true they snap: c true gives 1.0, 1.0 and 1.0, while c false gives 0.8,
                // 0.8 and 0.0.
                val scaleX = if (!flag) (alpha1.value as Number).toFloat() else if (state.c.value as Boolean) 1.0f else 0.8f
                val layer = layerScope as b1_2; layer.p(scaleX)
                if (!flag) scaleY = (alpha1.value as Number).toFloat() else if (state.c.value as Boolean) scaleY = 1.0f
                layer.r(scaleY)
                // The opacity starts at 1.0 and keeps that value only when enabled is true and c
                // is true.
                if (!flag) opacity = (alpha2.value as Number).toFloat() else if (!(state.c.value as Boolean)) opacity = 0.0f
                layer.i0(opacity)
                layer.v((origin.value as l1).a); return Unit }
            2 -> { val trackInfo = arg1 as TrackInfo?; val list = arg2 as List<*>; val otherList = arg3 as List<*>; val trackState = arg4 as PlayerTrackState
                val uiState = input as ArticleItemAdapter
                // A null trackInfo keeps the existing title, and the queue is rebuilt from both
                // lists on every call.
                val title: String = trackInfo?.title ?: uiState.title; val queue = QueueState(1, list, otherList)
                return uiState.copy(enabled = flag, trackState = trackState, title = title, queue = queue) }
            3 -> { val player = arg1 as AudioPlayerViewModel; val settings = arg2 as PlayerSettings; val list = arg3 as ArrayList<*>; val otherList = arg4 as List<*>
                // selectedOption is written back unchanged, while isReady and both label texts are
                // read from the player at call time, so each call picks up their current values.
                val uiState = input as ArticleItemAdapter; val option = uiState.selectedOption; val ready = player.isReady(); val labels = player.labels; val titleText = labels.titleText(); val subtitleText = labels.subtitleText()
                return uiState.copy(playerSettings = settings, selectedOption = option, items = list, highlighted = flag, entries = otherList, isReady = ready, titleText = titleText, subtitleText = subtitleText) }
            4 -> { val popped = arg1 as s0_2; val receivedPop = arg2 as s0_2; val controller = arg3 as tu.d_2; val deque = arg4 as ArrayDeque<*>
                val entry = input as ou.l_2
                // Both a fields are set to true before p runs, so they read true even if p throws.
                popped.a = true; receivedPop.a = true; controller.p(entry, flag, deque); return Unit }
            5 -> { val positionRef = arg1 as v0; val manager = arg2 as u; val handle = arg3 as n1_2; val distanceRef = arg4 as v0
                input as xm.d_2
                // The value from t(flag), passed through y0_2.a, is stored before G gets it, so G
                // and positionRef hold the same value; afterwards the distance resets to 0 and y
                // to -1.
                positionRef.a = y0_2.a(manager.t(flag)); manager.G(handle, positionRef.a); distanceRef.a = 0L; manager.y = -1; return Unit }
            else -> { val list = arg1 as List<*>; val paywallType = arg2 as PaywallType; val viewModel = arg3 as PaywallViewModel; val pricesLoader = arg4 as SubscriptionPricesLoader
                input as PaywallState
                val loading = viewModel.isLoading; val enabledFlag = flag
                // The input is only cast, not read; the result always carries false and null in
                // its fourth and seventh slots, and loading is read from the view model at call
                // time.
                return PaywallSuccessState(list, paywallType, enabledFlag, false, loading, pricesLoader, null) }
        }
    }
}
