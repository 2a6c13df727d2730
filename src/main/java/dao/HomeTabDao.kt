/*
 * The home's tabs kept in the app database's home_tabs table (this data-access object stood
 * nowhere; home.tabs.HomeTabsRepository reads and writes through it): each tab's id, title and its
 * item as JSON. A tab written again replaces the row of its id, as Room's upsert of the first
 * commit's adapters does (app.dispatch3's insert and update of home_tabs).
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import app.bootstrap.AppUtils
import app.content.cache.HomeTabEntity

class HomeTabDao(private val db: RoomDatabase) {
    /** The stored tabs, in the order they were written. */
    suspend fun getHomeTabs(): List<HomeTabEntity> = AppUtils.performTransaction(db, true, false) { connection ->
        connection.prepare("SELECT * FROM home_tabs ORDER BY rowid").use { statement ->
            val id = getColumnIndexOrThrow(statement, "id")
            val title = getColumnIndexOrThrow(statement, "title")
            val json = getColumnIndexOrThrow(statement, "json")
            buildList {
                while (statement.step()) add(HomeTabEntity(statement.getText(id), statement.getText(title), statement.getText(json)))
            }
        }
    }

    suspend fun insertTab(tab: HomeTabEntity) {
        AppUtils.performTransaction(db, false, true) { connection ->
            connection.prepare("INSERT OR REPLACE INTO home_tabs (id, title, json) VALUES (?, ?, ?)").use { statement ->
                statement.bindText(1, tab.id)
                statement.bindText(2, tab.title)
                statement.bindText(3, tab.json)
                statement.step()
            }
        }
    }
}
