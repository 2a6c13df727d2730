/*
 * Holds the sticky-flag use case and the shared-preferences helper next to a mutable boolean that
 * starts as false.
 */
package experiment.prefs

import app.remoteconfig.GetStickyFlagUseCase
import app.flow.collect.SharedPrefsHelper

class ExperimentFlagCache(
  val getExperimentBooleanUseCase: GetStickyFlagUseCase,
  val sharedPrefsHelper: SharedPrefsHelper,
) {
  var cachedValue: Boolean = false
}
