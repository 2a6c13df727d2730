/*
 * Holds the persistence helper and the crash configuration source as public properties.
 */
package instabug.crash

import app.config7.ConfigSource
import app.bootstrap.AppUtils

class CrashSettings(
    val persistence: AppUtils,
    val crashConfigurationProvider: ConfigSource
)
