/*
 * Holds a screen display metric provider together with the app configurations.
 */
package app.display

import ai.belmetor.apm.a_2
import app.obvazo.AppConfigurations

class DisplayConfigHolder(val screenDisplayMetricProvider: a_2, val configurations: AppConfigurations) {

}
