/*
 * A reusable two-argument function that reads key from the holder's primary table.
 */
package app.metadata

object PrimaryConstantLookup : Function2<ConstantsHolder, ConstantKey, Any?> {
    override fun invoke(holder: ConstantsHolder, key: ConstantKey): Any? = holder.primary[key]
}
