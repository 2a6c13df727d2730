/*
 * Holds a preferences helper and the remote config repository; declares no members.
 */
package app.config10

import app.flow.collect.SharedPrefsHelper

class GracePeriodStore(
  private val sharedPrefsHelper: SharedPrefsHelper,
  private val gracePeriodConfigServiceImpl: RemoteConfigRepository
)
