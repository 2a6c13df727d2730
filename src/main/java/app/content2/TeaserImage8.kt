package app.content2

import app.schema.ComponentType

data class TeaserImage8(
  val __typename: String,
  val type: ComponentType,
  val imageTeaserFragment: ImageTeaserFragment,
) {
  /**
   * Prints the name TeaserImage, not TeaserImage8, in logs.
   */
  override fun toString(): String =
      "TeaserImage(__typename=$__typename, type=$type, imageTeaserFragment=$imageTeaserFragment)"
}
