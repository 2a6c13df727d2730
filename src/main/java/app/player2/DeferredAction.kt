/*
 * Packs one of two deferred no-argument actions into a single Function0 whose four generic slots
 * are read differently according to kind. Kind 0 carries a player listener, an item list, a source
 * string and a position state, and either queues the items at the current position or seeks to it.
 * Kind 1 carries browser screen metadata, an update callback, an on-back callback and a back
 * handler, and resolves a back press in priority order. The constructor is private, so the two
 * public constructors alone fix the kind and slot order that invoke's casts rely on.
 */
package app.player2

import androidx.compose.runtime.MutableLongState
import savedstate.ScreenBackHandler
import backpress.ScreenBackPressAction
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import app.player.ui.PlayerEventListener
import app.player.ui.UnitCallbackWrapper
import weltatec.browser.BrowserScreenMetadata
import app.util7.AppUtils

class DeferredAction private constructor(
    val kind: Int,
    val primary: Any,
    val secondary: Any,
    val flag: Boolean,
    val extra: Any,
    val holder: Any
) : Function0<Unit> {

    /**
     * The position is read when the action runs, not when it is built, so later changes to the
     * state are used.
     */
    constructor(
        queue: Boolean,
        listener: PlayerEventListener,
        items: List<Any?>,
        source: String,
        position: MutableLongState
    ) : this(0, listener, items, queue, source, position) {
    }
    /**
     * Kind 1: isRootScreen is stored in flag and picks the root-screen branch when no search is
     * active.
     */
    constructor(
        metadata: BrowserScreenMetadata,
        onUpdate: Function1<BrowserScreenMetadata, Unit>,
        isRootScreen: Boolean,
        onBack: Function0<Unit>,
        backHandler: ScreenBackHandler
    ) : this(1, metadata, onUpdate, isRootScreen, onBack, backHandler) {
    }

    override fun invoke() {
        if (kind == 0) {
            val listener = this.primary as PlayerEventListener
            val items = this.secondary as List<Any?>
            val source = this.extra as String
            val position = this.holder as MutableLongState
            if (flag) {
                // If the listener does not implement PlaybackActions, the queue request is dropped
                // without error.
                val actions = if (listener is PlaybackActions) listener else null
                actions?.queueItems(items, position.longValue, source)
            } else {
                listener.onSeek(position.longValue, source)
            }
        } else {
            val metadata = this.primary as BrowserScreenMetadata
            val onUpdate = this.secondary as Function1<BrowserScreenMetadata, Unit>
            val onBack = this.extra as Function0<Unit>
            val backHandler = this.holder as ScreenBackHandler
            val backToCategories = UnitCallbackWrapper(onBack, 6)
            val backPressOnRoot = ScreenBackPressAction(backHandler, 2)
            // An active search takes precedence even on the root screen: the cleared metadata is
            // handed to onUpdate and no back navigation happens.
            if (metadata.isSearchActive) {
                LogInstrumentation.e("BackPressed", "isSearchActive")
                onUpdate.invoke(AppUtils.clearState(metadata))
            } else if (flag) {
                LogInstrumentation.e("BackPressed", "onRootScreen")
                backPressOnRoot.invoke()
            } else {
                // Otherwise the metadata is reset before the onBack wrapper runs.
                LogInstrumentation.e("BackPressed", "else")
                AppUtils.resetState(metadata)
                backToCategories.invoke()
            }
        }
    }

}
