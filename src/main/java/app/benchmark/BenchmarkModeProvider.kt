/*
 * Puts the app in benchmark mode when a benchmark run started it; does nothing otherwise.
 */
package app.benchmark

fun interface BenchmarkModeProvider {
    suspend fun setUp()
}
