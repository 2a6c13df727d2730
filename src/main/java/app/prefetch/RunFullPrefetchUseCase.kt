/*
 * Prefetches the content the app opens on (home, editions, podcasts) so it shows offline.
 */
package app.prefetch

fun interface RunFullPrefetchUseCase {
    suspend operator fun invoke()
}
