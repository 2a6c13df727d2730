/*
 * Bare command reference, parsed by QJsonSerializer from a JSON object with key r.
 */
package app.interpreter.functions

data class FunctionRef(
    @JvmField val command: String
) : ChapterBodyItemsKt
