/*
 * One-method callback that receives a SQLiteDatabase through onDatabaseOpen.
 */
package app.db2;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseCallback {

    void onDatabaseOpen(SQLiteDatabase database);

}
