/*
 * The game screen's states, actions and error kinds that GameViewModel, the fragment and the error
 * panel name: the page is loading (the first state), shown, or failed (ErrorState); the actions
 * follow the web view's page (started, finished, error) and the reader (load, retry, close, share).
 */
package app.games.ui

import app.error.ErrorCode

/** The game's page is loading: the progress bar shows. */
object LoadingState : ScreenEventBase()

/** The game's page is shown. */
object GameLoadedState : ScreenEventBase()

/** The two error panels: no connection, or anything else. */
enum class ErrorKind { NETWORK, GENERIC }

/** The panel for an error of [code]: network failures (a timeout too) get the no-connection one. */
fun errorKindOf(code: ErrorCode): ErrorKind = when (code) {
    ErrorCode.NETWORK_ERROR, ErrorCode.NETWORK_TIMEOUT, ErrorCode.NETWORK_OFFLINE, ErrorCode.NO_NETWORK_CONNECTION -> ErrorKind.NETWORK
    else -> ErrorKind.GENERIC
}

/** Load the game (at the start). */
object LoadGame : GameActionBase()

/** Load the game again (the error panel's retry). */
object RetryGame : GameActionBase()

/** The web view started the game's page. */
object PageStarted : GameActionBase()

/** The web view finished the game's page. */
object PageFinished : GameActionBase()

/** The web view failed the game's page, with its error [code] (WebViewClient.ERROR_*). */
data class PageError(val code: Int?) : GameActionBase()

/** The reader leaves the game. */
object CloseGame : GameActionBase()

/** The reader shares the game. */
object ShareGame : GameActionBase()
