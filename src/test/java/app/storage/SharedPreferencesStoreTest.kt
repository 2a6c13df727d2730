package app.storage

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Typed reads over SharedPreferences: a missing key is null, not the platform default; doubles keep every bit. */
@RunWith(RobolectricTestRunner::class)
class SharedPreferencesStoreTest {
    private val store =
        SharedPreferencesStore(RuntimeEnvironment.getApplication().getSharedPreferences("store", Context.MODE_PRIVATE))

    @Test
    fun aMissingKeyReadsNullWhileAStoredZeroReadsZero() {
        assertNull(store.getInt("count"))

        store.putInt2(0, "count")

        assertEquals(0, store.getInt("count"))
    }

    @Test
    fun aDoubleComesBackBitForBit() {
        store.putDouble("ratio", -0.0)
        store.putDouble("nan", Double.NaN)

        assertEquals(java.lang.Double.doubleToRawLongBits(-0.0), java.lang.Double.doubleToRawLongBits(store.getDouble("ratio")!!))
        assertEquals(true, store.getDouble("nan")!!.isNaN())
        assertEquals(setOf("ratio", "nan"), store.getKeys())
    }
}
