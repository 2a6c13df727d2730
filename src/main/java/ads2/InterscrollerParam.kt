/*
 * Parameters for one interscroller ad: an id, targeting strings and custom params, with a fixed
 * screen type.
 */
package ads2

import screens.InterscrollerScreenType

 data class InterscrollerParam(
  val id: String,
  val adIdOptionalParams: String,
  val tegId: String,
  val articleUrl: String,
  val params: Map<String, String>,
) {
  // Interscroller ads always use the same screen type.
  val screenType: InterscrollerScreenType
    get() = InterscrollerScreenType

  /**
   * Shows screenType second, although it is not a constructor field.
   */
  override fun toString(): String =
      "InterscrollerParam(id=$id, screenType=$screenType, params=$params, " +
          "adIdOptionalParams=$adIdOptionalParams, tegId=$tegId, articleUrl=$articleUrl)"

  /**
   * Mixes in the constant screenType, which shifts all hashes alike; the generated equals still
   * compares only the constructor fields.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + screenType.hashCode()
    result = 31 * result + params.hashCode()
    result = 31 * result + adIdOptionalParams.hashCode()
    result = 31 * result + tegId.hashCode()
    result = 31 * result + articleUrl.hashCode()
    return result
  }
}
