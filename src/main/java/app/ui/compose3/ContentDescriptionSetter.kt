package app.ui.compose3

import androidx.compose.runtime.MutableState
import app.ui.expandable.isExpanded
import semantics.SemanticsHelper
import semantics.SemanticsScope

/**
 * Sets the content description to [expandStrChiPrefix] while the state reads as expanded,
 * otherwise to [expandStrChiSuffix]. [kind] selects which expansion check is used.
 */
class ContentDescriptionSetter(
	private val expandStrChiPrefix: String,
	private val expandStrChiSuffix: String,
	private val expandableState: MutableState<Boolean>,
	private val kind: Int,
) : (SemanticsScope) -> Unit {

	/**
	 * In both branches the first string is shown when the state reads as expanded and the second
	 * otherwise; only the expansion check differs.
	 */
	override fun invoke(scope: SemanticsScope) {
		when (kind) {
			0 -> SemanticsHelper.setContentDescription(
				scope,
				if (expandableState.isSectionExpanded()) expandStrChiPrefix else expandStrChiSuffix,
			)
			else -> SemanticsHelper.setContentDescription(
				scope,
				if (expandableState.isExpanded()) expandStrChiPrefix else expandStrChiSuffix,
			)
		}
	}
}
