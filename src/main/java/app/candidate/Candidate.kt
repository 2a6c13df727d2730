/*
 * Holds a function that supplies a candidate's current geometry, or null.
 */
package app.candidate

data class Candidate(val geometry: () -> CandidateGeometry?)
