package app.ui.compose3

/**
 * Descriptions for the expand and collapse states of an expandable section.
 *
 * @property expandDescription description for expanding the section
 * @property collapseDescription description for collapsing the section
 */
data class ExpandableDescriptions(
	val expandDescription: String,
	val collapseDescription: String,
)
