/*
 * Holds the shared ComponentDefinition, not an ObjectType, named PageComponent, with three empty
 * lists.
 */
package app.content2

import app.context.ComponentDefinition

object PageComponentDefinitions {
    /** The definition of the "PageComponent" component. */
    @JvmField
    val definition: ComponentDefinition = ComponentDefinition("PageComponent", emptyList(), emptyList(), emptyList())
}
