/*
 * Groups the foreground and background use case providers with an executor service, so they travel
 * as one object.
 */
package app.session3

import provider.BackgroundUseCaseProvider
import provider.ForegroundUseCaseProvider
import java.util.concurrent.ExecutorService

class SessionUseCaseProviders(
    val foregroundUseCaseProvider: ForegroundUseCaseProvider,
    val backgroundUseCaseProvider: BackgroundUseCaseProvider,
    val executor: ExecutorService,
)
