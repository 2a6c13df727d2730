package app.benchmark

import mode.ApplicationMode

/**
 * Benchmark mode follows the application's mode: a run under instrumentation (a benchmark or a
 * test started the app) puts the app in benchmark mode once set up; a normal start does not.
 */
class ApplicationModeBenchmark(private val mode: ApplicationMode) : BenchmarkModeProvider {
    @Volatile
    var isBenchmarkMode: Boolean = false
        private set

    override suspend fun setUp() {
        isBenchmarkMode = mode == ApplicationMode.INSTRUMENTED
    }
}
