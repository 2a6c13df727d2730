/*
 * Exposes one shared first-name argument; initialisation builds only local field and interface
 * lists.
 */
package app.content2

import builders.argument

object TagCollectionDefinitions {
	@JvmField
	val firstNameProperty = argument("first", "name", "first")

	init {
		val keyFields = emptyList<Any?>()
		emptyList<Any?>()
		val embeddedFields = emptyList<Any?>()
		val implements = listOf(BaseTypeDefinitions.baseType)
	}

}
