/*
 * Provides fixed analytics log messages as enum constants, each a () -> String that returns its
 * own text.
 */
package analytics2

enum class AnalyticsLogConstant : () -> String {
    DELETE_ALL {
        override fun invoke(): String {
            return "Deleting all analytic events."
        }
    },
    NO_CHANNEL {
        override fun invoke(): String {
            return "No channel ID, skipping analytics send."
        }
    }
}
