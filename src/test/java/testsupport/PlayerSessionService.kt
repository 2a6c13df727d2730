package testsupport

import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import com.priraro.liskov.playerkit.core.session.service.PrimaryPlayerSessionService
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * Robolectric starts no service that the app binds: before each test this makes the player's
 * session service, as the system would for the player's MediaController, and hands its binder to
 * the app's binds; after it, the service is destroyed (its session's id is one per process).
 */
class PlayerSessionServiceRule : ExternalResource() {
    private var service: ServiceController<PrimaryPlayerSessionService>? = null

    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        val created = Robolectric.buildService(PrimaryPlayerSessionService::class.java).create()
        val binder = created.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PrimaryPlayerSessionService::class.java), binder)
        service = created
    }

    override fun after() {
        service?.destroy()
    }
}
