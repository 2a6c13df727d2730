/*
 * The same lookup as PrimaryConstantLookup, but against the holder's secondary table.
 */
package app.metadata

object SecondaryConstantLookup : Function2<ConstantsHolder, ConstantKey, Any?> {
    override fun invoke(holder: ConstantsHolder, key: ConstantKey): Any? = holder.secondary[key]
}
