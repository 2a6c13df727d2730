/*
 * Pairs the shared preferences helper with the remote config repository and holds no logic.
 */
package app.config

import app.flow.collect.SharedPrefsHelper

class GracePeriodConfigStore(val sharedPrefsHelper: SharedPrefsHelper, val gracePeriodConfigServiceImpl: RemoteConfigRepository)
