/*
 * String item produced by QJsonSerializer for every JSON string primitive.
 */
package app.interpreter.functions

data class QString(
    @JvmField val value: String
) : CollectionAdapter
