/*
 * Holds the candidate attributed to the process, if any, and all unattributed candidates.
 */
package app.exit

import app.detection.DetectionCandidate

public data class DetectionResult(
    public val attributedToProcess: DetectionCandidate?,
    public val unattributed: List<DetectionCandidate>
)
