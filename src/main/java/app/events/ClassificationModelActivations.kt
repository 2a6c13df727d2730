package app.events

// Group both Activation lists together in a single model
data class ClassificationModelActivations (
        val gamActivations: List<*>,
        val xandrActivations: List<*>,
)
