/*
 * Adapts one FlowCollector to several unrelated receivers. The caseIndex fixed at construction
 * decides how target and each emitted value are cast and which method receives the value. Indexes
 * 0 and 1 both go to a MainActivityCallback, as UiAction and UiState respectively. Index 4 stores
 * the value in an AtomicReference. Any index outside 0 to 7 sends to a SendChannel, suspending as
 * send does.
 */
package app.liskov.htmltext

import app.main.MainActivityCallback
import app.mvi.UiAction
import app.mvi.UiState
import app.home3.HomeViewModel
import ui.model.ShowListUiModel
import app.sessions.OptionalValue
import app.collections3.ItemEvent
import app.collections3.PagingEvent
import app.tts.StateChange
import app.coroutines9.ContactRecord
import coil.compose.AsyncImagePainter
import com.urbanairship.android.layout.reporting.PagerData
import com.urbanairship.messagecenter.ui.view.MessageView
import com.urbanairship.messagecenter.ui.view.MessageViewState
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicReference

/**
 * Forwards every collected value to the target selected by [caseIndex].
 */
class FlowCollectorAdapter(private val target: Any, private val caseIndex: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // If the target or value has the wrong type for the index, a ClassCastException is thrown
        // at the first emit, not at construction.
        when (caseIndex) {
            0 -> (target as MainActivityCallback).invoke(value as UiAction)
            1 -> (target as MainActivityCallback).invoke(value as UiState)
            2 -> (target as HomeViewModel).applyShowList(value as ShowListUiModel)
            3 -> (target as ContactRecord).reportPageView(value as PagerData)
            4 -> (target as AtomicReference<Any?>).set(value as OptionalValue)
            5 -> (target as AsyncImagePainter).updateState(value as AsyncImagePainter.State)
            6 -> (target as MessageView).render(value as MessageViewState)
            7 -> (target as ItemEvent).send(value as PagingEvent)
            else -> (target as SendChannel<Any?>).send(value as StateChange)
        }
    }
}
