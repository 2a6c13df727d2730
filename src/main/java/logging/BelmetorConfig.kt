package logging

import ai.belmetor.library.Belmetor
import android.app.Application
import environment.ServicesEnvironmentProvider

/** What the bug reporter starts with: the application, its token's source and the user's attributes. */
class BelmetorConfig(
    val application: Application,
    val environmentProvider: ServicesEnvironmentProvider,
) {
    /** Gives the bug reporter the environment the reports come from. */
    suspend fun syncUserAttributes() {
        Belmetor.setUserAttribute("environment", environmentProvider.getEnvironmentName())
    }

    companion object {
        const val TAG = "Belmetor"
    }
}
