/*
 * Holds a show's id, name, slug and description, plus an optional cadence period and time.
 */
package app.event

data class Show2(
    val id: String,
    val name: String,
    val slug: String,
    val description: String,
    val cadencePeriod: String?,
    val cadenceTime: String?,
) {
    /**
     * Prints under the name Show rather than Show2, listing all six fields.
     */
    override fun toString(): String =
        "Show(id=$id, name=$name, slug=$slug, description=$description, cadencePeriod=$cadencePeriod, cadenceTime=$cadenceTime)"
}
