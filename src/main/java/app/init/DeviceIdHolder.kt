/*
 * Wraps the repository and device-id generator in a RepositoryInitializer and exposes the result
 * as lazyDeviceId.
 */
package app.init

import app.welredor.data.LookalikeRepository
import providers.RepositoryInitializer

class DeviceIdHolder(
    repository: LookalikeRepository,
    deviceIdGeneratorFunc: () -> String
) {
    val lazyDeviceId: we1.v_2<*> = we1.m.b(RepositoryInitializer(5, repository, deviceIdGeneratorFunc))


}
