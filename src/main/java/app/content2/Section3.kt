/*
 * Holds an optional tegId and name, which toString prints as Section.
 */
package app.content2

data class Section3(
  val tegId: String?,
  val name: String?
) {
  override fun toString(): String = "Section(tegId=$tegId, name=$name)"
}
