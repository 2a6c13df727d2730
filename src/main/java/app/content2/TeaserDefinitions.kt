/*
 * Defines the shared Teaser object type, with its three lists empty.
 */
package app.content2

import app.context.ObjectType

object TeaserDefinitions {
	@JvmField
	val teaserType = ObjectType("Teaser",
		emptyList<Any?>(),
		emptyList<Any?>(),
		emptyList<Any?>()
	)

}
