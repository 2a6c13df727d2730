/*
 * The download logs' throttle, which ThrottledLogger takes as its logs throttle helper: when each
 * download request last logged, and how long it then stays quiet (the remote config's
 * eng_download_logs_throttle_minutes, as app/network9/TaskInvoker.kt works it out for the same
 * helper under the name diagnostics.DownloadLogsThrottle).
 */
package throttle

import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

class ActionQueue(val remoteConfig: RemoteConfigService) {
    /** When each request last logged, by its id. */
    val lastRunTimes: MutableMap<Long, Long> = mutableMapOf()

    /** The throttle's length: the configured minutes, five hours where none (or none above zero) is set. */
    val thresholdMillis: Lazy<Long> = lazy {
        val minutes = remoteConfig.getLong(RemoteConfigKey.ENG_DOWNLOAD_LOGS_THROTTLE_MINUTES)
        if (minutes <= 0L) 18_000_000L else minutes * 60_000
    }
}
