/*
 * Marks a holder of fixed sample data (events, videos) that previews and samples draw from.
 */
package app.preview

interface SampleSource
