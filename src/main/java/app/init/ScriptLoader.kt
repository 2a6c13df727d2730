package app.init

import app.callbacks5.MessagingFacade
import app.config2.ConfigProvider
import app.welredor.data.LookalikeRepository
import conversions.toOption
import errors.ErrorLambdas
import io.reactivex.Single
import option.Option

internal class ScriptLoader(
    val scriptProvider: ScriptProvider,
    val workspaceId: String,
    val repository: LookalikeRepository<String>,
    val configProvider: ConfigProvider,
    val networkErrorHandler: MessagingFacade,
    val remoteScriptProvider: (String) -> Single<String>,
) {
    // cache of fetched script - if present, used if network fails to return a user script
    var scriptState: Option<String> = repository.get().toOption()
        .map { storedScript -> storedScript.trim() }

    /**
     * Fetches the script for the workspace and stores it when it differs from the cached one.
     */
    fun loadScript(): Single<String> {
        // Trimming here matters because the cached script is trimmed on load too. Otherwise stray
        // whitespace would count as a change and rewrite the cache.
        return remoteScriptProvider(workspaceId)
            .map { script -> script.trim() }
            .compose(networkErrorHandler.errorHandler(ErrorLambdas(27)))
            .doOnSuccess(ScriptAction(this, 1)::invoke)
    }
}
