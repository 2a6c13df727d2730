package app.content3

import app.bootstrap.AppUtils
import app.continuation.EntityInsertAdapter
import app.db.entity.MenuGroupEntity
import androidx.room.RoomDatabase as AppDatabase2
import androidx.room.util.getColumnIndexOrThrow
import com.priraro.liskov.core.model.menu.MenuItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.menu.MenuType
import menu.model.MenuGroup
import menu.model.MenuGroups

class SyncStatusDao(val db: AppDatabase2) {
    /**
     * Built once per DAO instance and held for its lifetime.
     */
    val adapter: EntityInsertAdapter = EntityInsertAdapter(28)

    /** A group's items, as the json column of its row holds them. */
    private val itemsAdapter: JsonAdapter<List<MenuItem>> =
        Moshi.Builder().build().adapter(Types.newParameterizedType(List::class.java, MenuItem::class.java))

    /**
     * Replaces the stored menu, in one transaction: one row a group, the featured group first (its
     * row flagged), then the sections in their order. The masthead type is kept by the caller.
     */
    suspend fun save(menuGroups: MenuGroups, menuType: MenuType?) {
        val rows = listOfNotNull(menuGroups.featured?.let { it to true }) + menuGroups.sections.map { it to false }
        AppUtils.performTransaction(db, false, true) { connection ->
            connection.prepare("DELETE FROM menu_groups").use { it.step() }
            for ((group, featured) in rows) {
                adapter.insert(connection, MenuGroupEntity(0, group.name, featured, itemsAdapter.toJson(group.items)))
            }
        }
    }

    /** The stored menu, in the order it was saved; null when none is stored. */
    suspend fun getMenuGroups(): MenuGroups? {
        val rows = AppUtils.performTransaction(db, true, false) { connection ->
            connection.prepare("SELECT * FROM menu_groups ORDER BY id").use { statement ->
                val name = getColumnIndexOrThrow(statement, "name")
                val featured = getColumnIndexOrThrow(statement, "featured")
                val json = getColumnIndexOrThrow(statement, "json")
                val result = mutableListOf<Pair<MenuGroup, Boolean>>()
                while (statement.step()) {
                    val items = itemsAdapter.fromJson(statement.getText(json)).orEmpty()
                    result += MenuGroup(statement.getText(name), items) to (statement.getLong(featured) != 0L)
                }
                result
            }
        }
        if (rows.isEmpty()) return null
        return MenuGroups(rows.firstOrNull { it.second }?.first, rows.filter { !it.second }.map { it.first })
    }
}
