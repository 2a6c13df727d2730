/*
 * One Function1 class that serves as six different callbacks for WeeklyViewModel, with the
 * behaviour fixed per instance by kind. Callers build one instance per callback and pass it
 * wherever a one-argument lambda is expected. The untyped argument is cast to the type that kind
 * expects, so passing the wrong type throws ClassCastException. Kind 1 returns a new WeeklyUiState
 * and kind 3 returns Unit. The other kinds return whatever submit or sendAction returns.
 */
package app.weekly

import androidx.lifecycle.viewModelScope
import app.continuation3.DefaultFlagParam
import app.lambdas2.LoadResult
import app.prompt.PromptRequest
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

class WeeklyActions(
    private val viewModel: WeeklyViewModel,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Unchecked cast: at runtime only the List type is checked, not that its elements are
            // Strings.
            val ids = p1 as List<String>
            // Hands the ids to the request handler as a PromptRequest, passing the view model's
            // viewModelScope along with them.
            viewModel.weeklyUseCases.requestHandler.submit(
                PromptRequest(
                    ids,
                    viewModel.viewModelScope
                )
            )
        }
        1 -> {
            // Acts as a state reducer. Three feature flags are re-read from remote config, each
            // defaulting to false. The fourth flag and every other field keep their values.
            val state = p1 as WeeklyUiState
            state.copy(
                featureFlags =
                    state.featureFlags.copy(
                        isPlayAllEnabled = viewModel.remoteConfig.getBoolean(
                            DefaultFlagParam(
                                key = RemoteConfigKey.WEEKLY_PLAY_ALL_ENABLED,
                                default = false
                            )
                        ),
                        isEnabled = viewModel.remoteConfig.getBoolean(
                            DefaultFlagParam(
                                key = RemoteConfigKey.WEEKLY_TAB_NAME_CHANGE_ENABLED,
                                default = false
                            )
                        ),
                        isPdfDownloadEnabled = viewModel.remoteConfig.getBoolean(
                            DefaultFlagParam(
                                key = RemoteConfigKey.EPAPER_PDF_DOWNLOAD_ENABLED,
                                default = false
                            )
                        ),
                    )
            )
        }
        2 -> {
            viewModel.sendAction(ManageDeleteClicked(component = p1 as EditionPart))
        }
        3 -> {
            // Assignment is not an expression in Kotlin, so Unit is returned explicitly as the
            // branch result.
            viewModel.pageCount = p1 as Int
            Unit
        }
        4 -> {
            viewModel.sendAction(
                SnackbarDismissed(
                    dismissObject = p1 as LoadResult
                )
            )
        }
        else -> {
            // Fallback for every other kind value, negatives included.
            viewModel.sendAction(app.weekly.DownloadComponentSelected(component = p1 as EditionPart))
        }
    }
}
