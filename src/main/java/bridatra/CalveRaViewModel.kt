package bridatra

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.di.viewmodel.HiltMavericksViewModelFactory
import app.article.ui.StringResourceProvider
import com.airbnb.mvrx.MavericksViewModel as ArticleScope
import com.airbnb.mvrx.MavericksViewModelFactory as ViewModelFactory
import com.amplitude.experiment.ExperimentClient
import com.amplitude.experiment.Variant
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Starts from the injected state. The companion object is the factory, so instances come through
 * Hilt rather than direct construction.
 */
@Instrumented
class CalveRaViewModel
    constructor(
        val experimentClient: ExperimentClient,
        state: CalveRaState,
        private val stringResourceProvider: StringResourceProvider,
        private val clipboardManager: ClipboardManager,
    ) : ArticleScope<CalveRaState>(
        initialState = state,
    ) {

        /** The variant's payload as text (its value when it has none), shown under the key. */
        fun formatConfig(variant: Variant): AnnotatedString =
            AnnotatedString(variant.payload?.toString() ?: variant.value.orEmpty())

        /** Sets the state, for the config load that the route starts. */
        fun updateState(reducer: CalveRaState.() -> CalveRaState) = setState(reducer)

        /** Puts the config text on the clipboard, labelled with its key. */
        fun copyConfigToClipboard() = withState { state ->
            clipboardManager.setPrimaryClip(ClipData.newPlainText(state.variant, state.config.text))
        }

        // Creates instances through the Hilt-backed factory.
        companion object :
            ViewModelFactory<CalveRaViewModel, CalveRaState> by HiltMavericksViewModelFactory<CalveRaViewModel, CalveRaState>(
                CalveRaViewModel::class.java,
            )
    }
