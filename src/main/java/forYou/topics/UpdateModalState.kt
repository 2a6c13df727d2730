/*
 * A state variant carrying one bottomModalState value, with equals, hashCode and copy from the
 * data class.
 */
package forYou.topics

import app.cleanup.ArrayUtils

data class UpdateModalState(val bottomModalState: ArrayUtils) : PaywallDebugViewModel()
