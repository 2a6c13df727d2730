/*
 * Holds one experiment's parsed fields: identity, type, creation and update times, reporting
 * metadata, audience, an optional compound selector, exclusion selectors and optional time
 * criteria.
 */
package experiments

import app.flow7.SourceSpec

import com.urbanairship.json.JsonMap

internal data class Experiment(
    val id: String,
    val type: ExperimentGroup,
    val resolutionType: AudioRelationLoader,
    val created: Long,
    val lastUpdated: Long,
    val reportingMetadata: JsonMap,
    val audience: SourceSpec,
    val compoundAudienceSelector: ExperimentCompoundAudience?,
    val exclusions: ArrayList<AudienceSelector>,
    val timeCriteria: ApiService?,
)
