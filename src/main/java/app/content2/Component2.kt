/*
 * Holds one content component as its __typename, its ComponentType and a nullable field for each
 * of eight fragment kinds. The class itself does not limit how many of those fields are set at
 * once.
 */
package app.content2

import app.schema.ComponentType

data class Component2(
  val __typename: String,
  val type: ComponentType,
  val blockQuoteComponentFragment: BlockQuoteFragment?,
  val bookInfoComponentFragment: BookInfoComponent?,
  val paragraphComponentFragment: ParagraphComponentFragment?,
  val pullQuoteComponentFragment: PullQuoteComponent?,
  val crossheadComponentFragment: CrossheadComponent?,
  val orderedListComponentFragment: OrderedListFragment?,
  val unorderedListComponentFragment: UnorderedListFragment?,
  val videoComponentFragment: VideoComponentFragment?
) {
  /**
   * Labels the output "Component" rather than "Component2" and lists every property in declaration
   * order, replacing the toString a data class would generate.
   */
  override fun toString(): String {
    return "Component(__typename=" + __typename + ", type=" + type +
      ", blockQuoteComponentFragment=" + blockQuoteComponentFragment +
      ", bookInfoComponentFragment=" + bookInfoComponentFragment +
      ", paragraphComponentFragment=" + paragraphComponentFragment +
      ", pullQuoteComponentFragment=" + pullQuoteComponentFragment +
      ", crossheadComponentFragment=" + crossheadComponentFragment +
      ", orderedListComponentFragment=" + orderedListComponentFragment +
      ", unorderedListComponentFragment=" + unorderedListComponentFragment +
      ", videoComponentFragment=" + videoComponentFragment + ")"
  }
}
