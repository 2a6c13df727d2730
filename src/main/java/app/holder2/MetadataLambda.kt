/*
 * Function object that returns the MetadataCache object itself when invoked.
 */
package app.holder2

object MetadataLambda : () -> Any {

    override fun invoke(): Any {
        return MetadataCache
    }

}
