/*
 * Takes a set of application-level collaborators as private constructor properties: a coroutine
 * scope holder, the application, a crash reporter, an account delegate, a device data repository
 * and a services environment. Its companion exposes TAG, the class's simple name.
 */
package app.logging3

import android.app.Application
import app.core3.TaggedDelegate
import coroutines.CoroutineScopeHolder
import crashreporting.CrashReporter
import device.DeviceDataRepository
import environment.ServicesEnvironmentProvider

class AppServicesContainer
constructor(
    private val ioCoroutineScope: CoroutineScopeHolder,
    private val application: Application,
    private val crashlytics: CrashReporter,
    private val getAccountFlowUseCase: TaggedDelegate,
    private val deviceDataRepository: DeviceDataRepository,
    private val servicesEnvironmentProvider: ServicesEnvironmentProvider,
) {
    companion object {
        val TAG = AppServicesContainer::class.simpleName
    }
}
