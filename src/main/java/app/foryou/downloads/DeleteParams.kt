/*
 * Bundles the items to delete with their content type and a label for logging.
 */
package app.foryou.downloads

data class DeleteParams(
    val targets: List<Any>,
    val contentType: marker.ContentType,
    val logLabel: String,
)
