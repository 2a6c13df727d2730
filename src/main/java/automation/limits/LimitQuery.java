/*
 * Runs a prepared query on the frequency-limit database as a Callable and maps the rows into plain
 * records. The kind chosen at construction picks the shape. Kind 0 returns a list of LimitRecord
 * built from id, constraintId, count and range. Kind 1 returns a list of ParentLimitRecord built
 * from id, parentConstraintId and timeStamp. Any other kind returns the first LimitRecord or null.
 * Each branch closes its cursor and then calls d() on the query in a finally block.
 */
package automation.limits;

import android.database.Cursor;

import com.urbanairship.automation.limits.storage.FrequencyLimitDatabase_Impl;

import app.coroutines10.h0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.error2.j_2;

import app.bootstrap.k_2;

/**
 * DAO query helper.
 */
public final class LimitQuery implements Callable<Object> {

    /**
     * Prepared query; d() is called on it at the end of every call, whether the branch returns or
     * throws.
     */
    public final h0_2 query;

    /**
     * Its instance field is cast to FrequencyLimitDatabase_Impl in every branch, so it must hold
     * that type or call throws ClassCastException.
     */
    public final ActionCallback database;

    /**
     * Any value other than 0 or 1 falls to the single-row branch, so 2 and -1 behave the same.
     */
    public final int kind;

    public LimitQuery(ActionCallback database, h0_2 query, int kind) {
        this.kind = kind;
        this.database = database;
        this.query = query;
    }

    @Override
    public Object call() {
        FrequencyLimitDatabase_Impl db;
        // 0: all limit records, 1: all parent limit records, otherwise: first limit record or null
        switch (kind) {
            case 0:
                db = (FrequencyLimitDatabase_Impl) database.instance;
                h0_2 roomSQLiteQuery = query;

                // The cursor comes from k_2.V with false as the last argument. The finally below
                // closes it even if a column lookup throws before any row is read.
                Cursor cursor = k_2.V(db, roomSQLiteQuery, false);
                try {
                    // Column positions are looked up once by name before the loop, and every row
                    // reads from these positions.
                    int columnIndexOrThrow = j_2.I(cursor, "id");
                    int columnIndexOrThrow2 = j_2.I(cursor, "constraintId");
                    int columnIndexOrThrow3 = j_2.I(cursor, "count");
                    int columnIndexOrThrow4 = j_2.I(cursor, "range");
                    // Presizing to the cursor's row count lets the loop append one record per row
                    // without regrowing the list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        LimitRecord limitRecord = new LimitRecord();
                        limitRecord.id = cursor.getInt(columnIndexOrThrow);
                        // A SQL NULL constraintId stays a Java null, while the other columns are
                        // read straight into primitives.
                        limitRecord.constraintId = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                        limitRecord.count = cursor.getInt(columnIndexOrThrow3);
                        limitRecord.range = cursor.getLong(columnIndexOrThrow4);
                        arrayList.add(limitRecord);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // d() runs only after the cursor is closed, on both normal and exceptional
                    // exit.
                    roomSQLiteQuery.d();
                }
            // No break is needed above, because that try always returns or throws and its finally
            // runs before leaving.
            case 1:
                db = (FrequencyLimitDatabase_Impl) database.instance;
                h0_2 roomSQLiteQuery2 = query;
                Cursor cursor2 = k_2.V(db, roomSQLiteQuery2, false);
                try {
                    int columnIndexOrThrow = j_2.I(cursor2, "id");
                    // The parentConstraintId column is stored in the record's constraintId field.
                    int columnIndexOrThrow5 = j_2.I(cursor2, "parentConstraintId");
                    int columnIndexOrThrow6 = j_2.I(cursor2, "timeStamp");
                    ArrayList arrayList2 = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        ParentLimitRecord parentLimitRecord = new ParentLimitRecord();
                        parentLimitRecord.id = cursor2.getInt(columnIndexOrThrow);
                        parentLimitRecord.constraintId = cursor2.isNull(columnIndexOrThrow5) ? null : cursor2.getString(columnIndexOrThrow5);
                        // timeStamp is read as a long, matching ParentLimitRecord's field.
                        parentLimitRecord.timeStamp = cursor2.getLong(columnIndexOrThrow6);
                        arrayList2.add(parentLimitRecord);
                    }
                    return arrayList2;
                } finally {
                    cursor2.close();
                    roomSQLiteQuery2.d();
                }
            default:
                db = (FrequencyLimitDatabase_Impl) database.instance;
                h0_2 roomSQLiteQuery3 = query;
                Cursor cursor3 = k_2.V(db, roomSQLiteQuery3, false);
                try {
                    int columnIndexOrThrow7 = j_2.I(cursor3, "id");
                    int columnIndexOrThrow8 = j_2.I(cursor3, "constraintId");
                    int columnIndexOrThrow9 = j_2.I(cursor3, "count");
                    int columnIndexOrThrow10 = j_2.I(cursor3, "range");
                    // Only the first row is mapped and any further rows are ignored. With no rows,
                    // moveToFirst fails and call returns null.
                    if (cursor3.moveToFirst()) {
                        LimitRecord limitRecord2 = new LimitRecord();
                        limitRecord2.id = cursor3.getInt(columnIndexOrThrow7);
                        limitRecord2.constraintId = cursor3.isNull(columnIndexOrThrow8) ? null : cursor3.getString(columnIndexOrThrow8);
                        limitRecord2.count = cursor3.getInt(columnIndexOrThrow9);
                        limitRecord2.range = cursor3.getLong(columnIndexOrThrow10);
                        return limitRecord2;
                    }
                    return null;
                } finally {
                    cursor3.close();
                    // d() is called here as in the other branches, so every path through call ends
                    // with it.
                    roomSQLiteQuery3.d();
                }

        }

    }

}
