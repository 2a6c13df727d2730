/*
 * Watches a screen's paged list for the screen's feature: holds the job that collects the list's
 * current flow (each new list cancels the old job) and the feature the list's errors are reported
 * under.
 */
package app.paging

import app.core.model.FeatureErrorCode
import kotlinx.coroutines.Job

class PagingErrorReporter {
    var job: Job? = null
    var featureErrorCode: FeatureErrorCode? = null
}
