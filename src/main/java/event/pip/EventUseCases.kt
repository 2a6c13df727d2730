/*
 * Bundles the repository and entitlement source that EventViewModel needs.
 */
package event.pip

import app.device.AppStateRepository
import app.dispatch18.TaggedHolder

class EventUseCases(
    val appStateRepository: AppStateRepository,
    val observeEntitlementUseCase: TaggedHolder,
)
