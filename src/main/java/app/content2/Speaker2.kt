/*
 * Pairs a type name with its speaker component fragment data.
 */
package app.content2

data class Speaker2(
      val __typename: String,
    val speakerComponentFragment: SpeakerComponentFragment
)
