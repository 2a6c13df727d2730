package app.environment

import app.config4.EnvironmentService
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Only holds its two constructor dependencies and declares no members.
 */
internal class EnvironmentRepository(
    private val environmentService: EnvironmentService,
    private val ioDispatcher: CoroutineDispatcher
) {
}
