/*
 * Activity-scoped Mavericks view model for the event screen. Its initial state is built from the
 * launching intent's event_id and event_slug extras. On creation it collects the entitlement flow,
 * handling each value with EventRoSuspendLambda kind 25, and collectLatest cancels an unfinished
 * handler when a newer value arrives. updatePipEnabled keeps a private flag and the repository's
 * restricted state in step, and additionally triggers an update emission when PiP is off.
 */
package event.pip

import android.app.Activity
import app.device.AppStateMonitor
import app.di5.HiltViewModelFactory
import app.lambdas.EventRoSuspendLambda
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksViewModel as ArticleScope
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory as ViewModelFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class EventViewModel(
   private val uiState: EventUiState = EventUiState(),
   val useCases: EventUseCases,
) : ArticleScope<EventUiState>(uiState) {
   /**
    * Separate from uiState.pipEnabled and written only by updatePipEnabled.
    */
   private var pipEnabled = false

   init {
      viewModelScope.launch {
         val flow = useCases.observeEntitlementUseCase.invokeByKind()
         flow.collectLatest(EventRoSuspendLambda(this@EventViewModel, null, 25))
      }
   }

   fun updatePipEnabled(enabled: Boolean) {
      // The next line casts the repository to AppStateMonitor, so any other implementation throws
      // ClassCastException.
      pipEnabled = enabled
      (useCases.appStateRepository as AppStateMonitor).restrictedState.value = enabled
      // The coroutine runs in viewModelScope, so it is cancelled if the view model is cleared
      // first.
      if (!enabled) viewModelScope.launch { (useCases.appStateRepository as AppStateMonitor).emitUpdates() }
   }

   companion object : ViewModelFactory<EventViewModel, EventUiState> by HiltViewModelFactory(EventViewModel::class.java) {
      override fun initialState(viewModelContext: ViewModelContext): EventUiState {
         // Throws ClassCastException when the view model is created from a non-activity context.
         val activity: Activity =
            (viewModelContext as ActivityViewModelContext).activity
         // A missing extra leaves the id or slug null.
         val eventId: String? = activity.intent.getStringExtra("event_id")
         val eventSlug: String? = activity.intent.getStringExtra("event_slug")
         return EventUiState(
            eventId = eventId,
            eventSlug = eventSlug,
         )
      }
   }
}
