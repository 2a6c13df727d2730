package app.cohorts

/**
 * Contains the GAM and Xandr Activations from a Model
 * @param gamActivations GAM Activations
 * @param xandrActivations Xandr Activations
 */
public data class ClassificationModelActivations internal constructor(
  val gamActivations: List<String>,
  val xandrActivations: List<String>,
)
