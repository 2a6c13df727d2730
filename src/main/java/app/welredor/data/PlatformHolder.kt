/*
 * Holds the LazyFactory.create result for a SwitchTask built over the platform provider.
 */
package app.welredor.data

import app.firebase.SwitchTask
import app.media.callback.PlatformProvider
import app.result.LazyFactory

class PlatformHolder(platformProvider: PlatformProvider) {
    val lazyPlatform = LazyFactory.create(SwitchTask(platformProvider, 15))
}
