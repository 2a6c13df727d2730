/*
 * Defines the shared Narration object type, with its three lists empty.
 */
package app.content2

import app.context.ObjectType

object NarrationDefinitions {
	@JvmField
	val narrationType = ObjectType("Narration",
		emptyList<Any?>(),
		emptyList<Any?>(),
		emptyList<Any?>()
	)

}
