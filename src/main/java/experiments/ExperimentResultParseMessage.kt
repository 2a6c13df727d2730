/*
 * Acts as a no-argument function that returns a fixed parse-failure message chosen by an integer
 * kind. None of these messages embeds a payload.
 */
package experiments

internal class ExperimentResultParseMessage(private val kind: Int) : (() -> Any?) {
    override fun invoke(): Any? = when (kind) {
        0 -> "Failed to parse experiments from remoteData payload"
        1 -> "Failed to parse ExperimentResult"
        // Class names are read by reflection each time the function is invoked. Every kind other
        // than 0, 1 and 2 gets the type message.
        2 -> "Failed to parse ${ExperimentGroup::class.simpleName} from experiment_type"
        else -> "Failed to parse ${AudioRelationLoader::class.simpleName} from type"
    }

    /**
     * Kinds 0 and 1 are available as shared instances. Other kinds need a new instance.
     */
    companion object {
        val experimentsFailure: ExperimentResultParseMessage = ExperimentResultParseMessage(0)
        val resultFailure: ExperimentResultParseMessage = ExperimentResultParseMessage(1)
    }
}
