/*
 * Holds a nullable tegId, rubric, lead component and teaser image, and toString labels it Node.
 */
package app.content2

data class LeadNode(
    val tegId: String?,
    val rubric: String?,
    val leadComponent: LeadImageComponent?,
    val teaserImage: Url3?
) {
    override fun toString(): String =
        "Node(tegId=$tegId, rubric=$rubric, leadComponent=$leadComponent, teaserImage=$teaserImage)"
}
