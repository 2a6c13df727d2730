package app.identity

/**
 * An element with a unique identifier. Kotlin's form of the decompiled Identifiable.java (which
 * declares the same getId()), so that Kotlin classes can implement id as a property.
 */
interface Identifiable {
    /**
     * The unique identifier of this element.
     */
    val id: String
}
