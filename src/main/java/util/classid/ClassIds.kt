/*
 * Builds an ordered set of six top-level class ids and one separate id.
 */
package util.classid

import app.nullability.d0_2
import kotlin.reflect.jvm.internal.impl.name.ClassId

object ClassIds {

    /**
     * LinkedHashSet keeps the list order and drops duplicates.
     */
    val classIds: Set<ClassId> = listOf(
        d0_2.a, d0_2.h, d0_2.i, d0_2.c, d0_2.d, d0_2.f
    ).mapTo(LinkedHashSet()) { ClassId.topLevel(it) }

    val kotlinTopLevelId: ClassId = ClassId.topLevel(d0_2.g)
}
