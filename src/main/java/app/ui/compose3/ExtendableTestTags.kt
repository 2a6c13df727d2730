package app.ui.compose3

/**
 * Test tags for an expandable section.
 *
 * @property containerTag tag of the section's container
 * @property iconTag tag of the section's icon
 */
data class ExtendableTestTags(
	val containerTag: String,
	val iconTag: String,
)
