/*
 * Wraps a job title's label; data class equality compares by label.
 */
package jobs.model

data class JobTitle(
    val label: String
)
