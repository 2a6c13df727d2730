/*
 * The interscroller slot state that wraps the NexdAdRequest of a ready ad.
 */
package ads2

import app.ads.request.NexdAdRequest

 data class NexdAdReady(
  val nexdAdRequest: NexdAdRequest,
): NexdAdStatus() {
  // Reported under the short state name.
  override fun toString(): String = "Ready(nexdAdRequest=$nexdAdRequest)"
}
