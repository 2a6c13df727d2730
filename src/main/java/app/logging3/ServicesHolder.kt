/*
 * Bundles the application, an IO coroutine scope, crash reporting, an account dispatcher, device
 * data and an environment provider so they travel together as one object.
 */
package app.logging3

import android.app.Application
import app.crashlytics.CrashReporter
import app.device.ContentSettingsLoader
import app.dispatch17.TaskDispatcher
import app.environment.EnvironmentProvider
import app.io.ViewModelScope

class ServicesHolder(
    val ioCoroutineScope: ViewModelScope,
    val application: Application,
    val crashlytics: CrashReporter,
    val getAccountFlowUseCase: TaskDispatcher,
    val deviceDataRepository: ContentSettingsLoader,
    val servicesEnvironmentProvider: EnvironmentProvider,
) {
    companion object {
        /**
         * TAG is the class's simple name, used as a log tag.
         */
        val TAG = ServicesHolder::class.simpleName
    }
}
