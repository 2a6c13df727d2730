package app.securestore

import android.content.Context
import app.content.SharedPreferencesStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MemoryPreferencesTest {
    private val preferences =
        RuntimeEnvironment.getApplication().getSharedPreferences("secure", Context.MODE_PRIVATE)

    @Test
    fun valuesWrittenBeforeTheDiskIsReadyReachItAndReplaceWhatItHeld() {
        preferences.edit().putString("stale", "old").commit()
        val memory = MemoryPreferences()
        memory.putString("token", "abc")
        memory.putInt(3, "count")

        memory.attachDisk(SharedPreferencesStore(preferences))
        memory.putBoolean("seen", true)

        assertEquals("abc", preferences.getString("token", null))
        assertEquals(3, preferences.getInt("count", 0))
        assertEquals(true, preferences.getBoolean("seen", false))
        assertNull(preferences.getString("stale", null))
    }

    @Test
    fun aValueOfAnotherTypeReadsAsTheDefaultInMemory() {
        val memory = MemoryPreferences()
        memory.putInt(5, "key")

        assertEquals("fallback", memory.getString("key", "fallback"))
    }
}
