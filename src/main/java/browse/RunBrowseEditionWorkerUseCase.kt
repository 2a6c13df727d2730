package browse

import app.logging.Logger

/**
 * Starts the refresh of the past editions that the browse-editions screen lists. That screen and
 * its worker are not part of this build, so the request is only logged.
 */
class RunBrowseEditionWorkerUseCase {
    suspend operator fun invoke() {
        Logger.debug("Browse editions refresh requested")
    }
}
