/*
 * Gives access to home collection data in one database. It holds lazily resolved helpers and a
 * cache holder, and its suspend reads and loads pass their work to AppUtils against that same
 * database.
 */
package app.content3

import anr.ConfigHolder
import app.bootstrap.AppUtils
import app.cache.CacheCallback
import app.continuation.CoroutineBlock
import app.continuation.MultiEntityInsertionAdapter
import app.continuation.ServiceResolver
import androidx.room.RoomDatabase as AppDatabase2
import app.dispatch19.DispatchLambda
import app.entitlement.ui.Priority
import app.json.adapters.ImageListAdapter
import edition.weekly.model.MiveViaSectionEntity
import edition.weekly.model.MiveViaSectionWithArticlesEntity

class HomeCollectionRepository(val database: AppDatabase2) {
  /**
   * The field holds the Lazy itself, so reading the field does not resolve it; getMapper does
   * that.
   */
  @JvmField
  val mapper = lazy(ServiceResolver(database, 16))

  val collectionQueries by lazy(ServiceResolver(database, 17))

  val cache = ConfigHolder(MultiEntityInsertionAdapter(this, 4), CacheCallback(this, 2))

  /**
   * Resolves the mapper on the first call and throws ClassCastException if the resolved value is
   * not an ImageListAdapter.
   */
  fun getMapper(): ImageListAdapter = mapper.value as ImageListAdapter

  /**
   * Runs a [CoroutineBlock] for [id] as a read on the database.
   */
  suspend fun refreshCollection(id: String): Any? = AppUtils.performRead(database, CoroutineBlock(28,
      this, id, null))

  companion object {
    // Matching is exact and case-sensitive, so "low" or " LOW" throws IllegalArgumentException.
    fun parsePriority(value: String): Priority = when (value) {
      "DEFAULT" -> Priority.DEFAULT
      "LOW" -> Priority.LOW
      "HIGH" -> Priority.HIGH
      "VERY_HIGH" -> Priority.VERY_HIGH
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
    }

    // Runs one transaction for the sections, then a separate transaction for each section's
    // articles. So n sections cost n + 1 transactions, and the result keeps the order in which the
    // sections came back.
    suspend fun loadCollectionsWithItems(repository: HomeCollectionRepository, id: String):
        List<MiveViaSectionWithArticlesEntity> {
      val sections = AppUtils.performTransaction(repository.database, true, false,
          DbQueryFunction(id, repository)) as List<MiveViaSectionEntity>
      val result = ArrayList<MiveViaSectionWithArticlesEntity>(sections.size)
      for (section in sections) {
        val sectionId = section.id
        val editionId = section.editionId
        val articles = AppUtils.performTransaction(repository.database, true, false, DispatchLambda(sectionId, editionId, repository,
            18)) as List<Any>
        result.add(MiveViaSectionWithArticlesEntity(section, articles))
      }
      return result
    }
  }
}
