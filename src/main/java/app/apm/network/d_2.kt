/*
 * Builds an ordered, duplicate-free set of class ids once, when the object is first initialized.
 */
package app.apm.network

/**
 * Class ids built from the primitive type names and three further built-in names.
 */
object d_2 {
    val b: LinkedHashSet<ch1.b_2>

    init {
        val primitives = l_2.e.map { primitiveType -> p.l.c(primitiveType.a) }
        b = primitives.plus(o_2.f.g()).plus(o_2.h.g()).plus(o_2.j.g())
                .mapTo(LinkedHashSet()) { ch1.b_2.j(it) }
    }
}
