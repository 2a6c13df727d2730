package app.candidate

import app.coroutine.blocks.LambdaDispatcher

/**
 * Invoking geometry yields a CandidateGeometry, or null, which selection skips.
 */
data class Candidate(val geometry: LambdaDispatcher)
