/*
 * ComponentProvider variant that wraps the NexdAdRequest of a ready ad.
 */
package ads2

import nexd.NexdAdRequest

 data class NexdAdReady(
  val nexdAdRequest: NexdAdRequest,
): ComponentProvider() {
  // Reported under the short state name.
  override fun toString(): String = "Ready(nexdAdRequest=$nexdAdRequest)"
}
