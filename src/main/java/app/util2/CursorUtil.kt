/*
 * Column look-ups on a prepared Room statement, in the form the DAO code of the app calls them
 * (CursorUtil.getColumnIndexOrThrow(statement, "id")). Each one is Room's own statement helper:
 * getColumnIndex and columnIndexOf give -1 for a column the result lacks, getColumnIndexOrThrow
 * throws.
 */
package app.util2

import androidx.sqlite.SQLiteStatement

object CursorUtil {
    @JvmStatic
    fun getColumnIndex(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndex(statement, name)

    @JvmStatic
    fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(statement, name)

    @JvmStatic
    fun columnIndexOf(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndex(statement, name)
}
