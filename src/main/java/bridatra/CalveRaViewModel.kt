package bridatra

import android.content.ClipboardManager
import app.di5.HiltViewModelFactory
import app.coroutines11.StringResourceProvider
import com.airbnb.mvrx.MavericksViewModel as ArticleScope
import com.airbnb.mvrx.MavericksViewModelFactory as ViewModelFactory
import com.amplitude.experiment.ExperimentClient
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Starts from the injected state. The companion object is the factory, so instances come through
 * Hilt rather than direct construction.
 */
@Instrumented
class CalveRaViewModel
    constructor(
        private val experimentClient: ExperimentClient,
        state: CalveRaState,
        private val stringResourceProvider: StringResourceProvider,
        private val clipboardManager: ClipboardManager,
    ) : ArticleScope<CalveRaState>(
        initialState = state,
    ) {
        // Creates instances through the Hilt-backed factory.
        companion object :
            ViewModelFactory<CalveRaViewModel, CalveRaState> by HiltViewModelFactory(
                CalveRaViewModel::class.java,
            )
    }
