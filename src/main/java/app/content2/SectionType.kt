/*
 * Groups the Section object type with a pagingInfo argument definition in one singleton.
 */
package app.content2

import app.context.ArgumentDefinition
import app.context.ObjectType
import app.support.ArgumentDefinitions

object SectionType {
    /**
     * Built by ArgumentDefinitions.build from pagingInfo, name and pagingInfo.
     */
    val pagingInfoField: ArgumentDefinition = ArgumentDefinitions.build("pagingInfo", "name", "pagingInfo")
    val sectionDefinition: ObjectType = ObjectType(
            name = "Section",
            fields = listOf(),
            interfaces = listOf(),
            unions = listOf()
          )
}
