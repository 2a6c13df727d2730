package app.coroutines3

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataStoreHolderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun firstEditSeesTheSharedPreferencesOfTheSameNameMigrated() {
        context.getSharedPreferences("reading", Context.MODE_PRIVATE).edit().putInt("font_size", 3).commit()
        val holder = DataStoreHolder(context, "reading")
        var seen: Int? = null

        holder.updateData { seen = it[intPreferencesKey("font_size")] }

        assertEquals(3, seen)
    }

    @Test
    fun aThrowingTransformStoresNothing() {
        val holder = DataStoreHolder(context, "settings")
        val key = intPreferencesKey("count")
        runCatching { holder.updateData { it[key] = 1; error("stop") } }
        var seen: Int? = -1

        holder.updateData { seen = it[key] }

        assertEquals(null, seen)
    }
}
