/*
 * Merges a pair of lists inside a suspend lambda whose branch is fixed by variant. invoke copies
 * its two arguments into the fields of a fresh instance, and invokeSuspend reads them back, so the
 * fields must be set before invokeSuspend runs. Each branch casts the lists and returns its result
 * directly without suspending. Most branches concatenate the lists, some removing duplicates,
 * while one joins podcast episodes with progress records into list items.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.loading

import app.podcast.PodcastEpisode
import app.podcast2.PodcastListItem
import app.sync.model.ProgressHistory
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Combines two lists. [variant] selects the merge: 0, 1 and 4 concatenate without duplicates,
 * 2 attaches listening progress to podcast episodes, the others concatenate as they are.
 */
class MergeListsFunction(
    arity: Int,
    val variant: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function3<List<*>?, List<*>?, Continuation<Any?>, Any?> {
    /**
     * Both fields stay null until invoke fills them, and most branches cast them with as, so a
     * null or non-list value throws instead of merging.
     */
    var first: List<*>? = null
    var second: List<*>? = null

    /**
     * A new instance is built on each call, so the receiver, which may be shared, is never
     * mutated; it only passes on its variant, and the successful Unit result lets throwOnFailure
     * pass.
     */
    override fun invoke(firstList: List<*>?, secondList: List<*>?, completion: Continuation<Any?>): Any? {
        val lambda = MergeListsFunction(3, variant, completion)
        lambda.first = firstList
        lambda.second = secondList
        return lambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                val firstList = first
                val secondList = second
                // throwOnFailure rethrows a failed result before any list is touched.
                result.throwOnFailure()
                // distinct keeps the first occurrence in order, so [a, b] and [b, c] give [a, b,
                // c].
                return ((firstList as Collection<*>) + (secondList as Iterable<*>)).distinct()
            }

            1 -> {
                result.throwOnFailure()
                val first = this.first
                val second = this.second
                return ((first as Collection<*>) + (second as Iterable<*>)).distinct()
            }

            2 -> {
                val firstList = first
                val secondList = second
                result.throwOnFailure()
                val other = secondList as List<ProgressHistory>
                // Sizes the map so every record fits without rehashing, never below 16; for
                // example, 20 records give mapCapacity 27.
                val capacity = mapCapacity(other.collectionSizeOrDefault(10)).coerceAtLeast(16)
                val initialCapacity = if (capacity < 16) 16 else capacity
                val map = LinkedHashMap<Any?, ProgressHistory>(initialCapacity)
                val iterator = other.iterator()
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    // When two records share an id, the later one replaces the earlier in this
                    // lookup.
                    val key = element.id
                    map.put(key, element)
                }
                val capacity2 = mapCapacity(other.collectionSizeOrDefault(10)).coerceAtLeast(16)
                // This second lookup is keyed by audioId for the fallback match, and a later
                // record with the same audioId again wins.
                val byAudioId = LinkedHashMap<Any?, ProgressHistory>(capacity2)
                val iterator2 = other.iterator()
                while (iterator2.hasNext()) {
                    val element2 = iterator2.next()
                    val audioId = element2.audioId
                    byAudioId.put(audioId, element2)
                }
                val list = firstList as List<PodcastEpisode>
                val items = ArrayList<PodcastListItem>(list.collectionSizeOrDefault(10))
                val iterator3 = list.iterator()
                while (iterator3.hasNext()) {
                    val episode = iterator3.next()
                    val record = episode.episode
                    // Progress is matched by episode id first, then by the id of its audio.
                    val progress = map.get(record.id) ?: byAudioId.get(record.audio?.id)
                    // Episodes without a match get zero progress, zero duration and not completed,
                    // so any values already on the record are overwritten.
                    val listenProgress = progress?.listenProgressMs ?: 0L
                    val duration = progress?.totalDurationMs ?: 0L
                    val completed = progress?.audioListenCompleted ?: false
                    val updatedRecord = record.copy(
                        audioListenCompleted = completed,
                        listenProgressMs = listenProgress,
                        totalDurationMs = duration,
                    )
                    // Long.MIN_VALUE marks an episode with no progress, giving it a timestamp
                    // below any real one.
                    val lastUpdatedAt = if (progress != null) progress.lastUpdatedAt else Long.MIN_VALUE
                    // copy keeps every other field of the episode and replaces only its record.
                    items.add(PodcastListItem(episode.copy(episode = updatedRecord), lastUpdatedAt))
                }
                return items
            }

            3 -> {
                val firstList = first
                val secondList = second
                result.throwOnFailure()
                // Plain concatenation keeps duplicates, so [a, b] and [b] give [a, b, b].
                return (firstList as Collection<*>) + (secondList as Iterable<*>)
            }

            4 -> {
                val firstList = first
                val secondList = second
                result.throwOnFailure()
                return ((firstList as Collection<*>) + (secondList as Iterable<*>)).distinct()
            }

            5 -> {
                result.throwOnFailure()
                // The !! throws when the first list was never set or was null.
                val firstList = first!!
                val secondList = second
                return firstList + (secondList as Iterable<*>)
            }

            else -> {
                // Any unlisted variant behaves like 3.
                result.throwOnFailure()
                val firstList = first
                val secondList = second
                return (firstList as Collection<*>) + (secondList as Iterable<*>)
            }
        }
    }
}
