/*
 * Declares the shared ArticleComponent definition, with all three lists empty, through a static
 * field.
 */
package app.content2

import app.context.ComponentDefinition

object ArticleComponentDefinitions {
	@JvmField
	val articleComponentType = ComponentDefinition("ArticleComponent",
		emptyList<Any?>(),
		emptyList<Any?>(),
		emptyList<Any?>()
	)

}
