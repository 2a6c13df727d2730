/*
 * Runs one prepared query against the database held in a TaggedHolder and turns the cursor rows
 * into entity objects. The constructor's int picks the mapping that call uses: a list of
 * FrequencyLimitEntity, a list of TimestampedConstraintEntity, or only the first
 * FrequencyLimitEntity. Columns are looked up by name before any row is read. Every branch closes
 * the cursor and releases the query in a finally block, whether the mapping succeeds or throws.
 */
package app.frequency;

import android.database.Cursor;

import symeza.EpisodeCardSplits;

import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.urbanairship.automation.limits.storage.FrequencyLimitDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FrequencyLimitQueryCallable implements Callable {
    public final EpisodeCardSplits query;
    /**
     * Chooses the branch in call: 0 and 1 select the two list mappings, and any other value
     * selects the single-row mapping.
     */
    public final int switching_field;
    public final TaggedHolder this$0;

    public FrequencyLimitQueryCallable(TaggedHolder taggedHolder, EpisodeCardSplits episodeCardSplits, int i) {
        this.switching_field = i;
        this.this$0 = taggedHolder;
        this.query = episodeCardSplits;
    }

    @Override
    public final Object call() {
        int type = this.switching_field;
        EpisodeCardSplits episodeCardSplits = null;
        // next and next2 start as null and are set only in the default branch. They stay null when
        // the column is null or the cursor has no rows.
        Object next = episodeCardSplits;
        Object next2 = episodeCardSplits;
        // 0: all limits, 1: all occurrences, otherwise: the first limit or null
        switch (type) {
            case 0:
                FrequencyLimitDatabase_Impl frequencyLimitDatabase_Impl = (FrequencyLimitDatabase_Impl) this.this$0.primary;
                EpisodeCardSplits episodeCardSplits2 = (EpisodeCardSplits) this.query;
                Cursor cursor = k4_2.H(frequencyLimitDatabase_Impl, episodeCardSplits2, false);
                try {
                    // Column indexes are resolved once by name, so the row loop reads only by
                    // index.
                    int idIndex = d4_2.w(cursor, "id");
                    int constraintIdIndex = d4_2.w(cursor, "constraintId");
                    int countIndex = d4_2.w(cursor, "count");
                    int rangeIndex = d4_2.w(cursor, "range");
                    // Presizes the list to the row count, so an empty result gives an empty list,
                    // never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        FrequencyLimitEntity frequencyLimitEntity = new FrequencyLimitEntity();
                        frequencyLimitEntity.id = cursor.getInt(idIndex);
                        // A null constraintId column maps to a null field rather than an empty
                        // string.
                        frequencyLimitEntity.constraintId = cursor.isNull(constraintIdIndex) ? null : cursor.getString(constraintIdIndex);
                        frequencyLimitEntity.count = cursor.getInt(countIndex);
                        // range is read as a long and count as an int, matching the widths of the
                        // entity fields.
                        frequencyLimitEntity.range = cursor.getLong(rangeIndex);
                        arrayList.add(frequencyLimitEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // The query is released after this single call, even when reading a row
                    // throws.
                    episodeCardSplits2.release();
                }
            case 1:
                FrequencyLimitDatabase_Impl frequencyLimitDatabase_Impl2 = (FrequencyLimitDatabase_Impl) this.this$0.primary;
                EpisodeCardSplits episodeCardSplits3 = (EpisodeCardSplits) this.query;
                Cursor cursor2 = k4_2.H(frequencyLimitDatabase_Impl2, episodeCardSplits3, false);
                try {
                    int idIndex2 = d4_2.w(cursor2, "id");
                    int parentConstraintIdIndex = d4_2.w(cursor2, "parentConstraintId");
                    int timeStampIndex = d4_2.w(cursor2, "timeStamp");
                    ArrayList arrayList2 = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        TimestampedConstraintEntity timestampedConstraintEntity = new TimestampedConstraintEntity();
                        timestampedConstraintEntity.id = cursor2.getInt(idIndex2);
                        // Follows the same null rule as the limits branch: a null
                        // parentConstraintId stays null.
                        timestampedConstraintEntity.parentConstraintId = cursor2.isNull(parentConstraintIdIndex) ? null : cursor2.getString(parentConstraintIdIndex);
                        timestampedConstraintEntity.timeStamp = cursor2.getLong(timeStampIndex);
                        arrayList2.add(timestampedConstraintEntity);
                    }
                    return arrayList2;
                } finally {
                    cursor2.close();
                    episodeCardSplits3.release();
                }
            default:
                FrequencyLimitDatabase_Impl frequencyLimitDatabase_Impl3 = (FrequencyLimitDatabase_Impl) this.this$0.primary;
                EpisodeCardSplits episodeCardSplits4 = (EpisodeCardSplits) this.query;
                Cursor cursor3 = k4_2.H(frequencyLimitDatabase_Impl3, episodeCardSplits4, false);
                try {
                    int idIndex3 = d4_2.w(cursor3, "id");
                    int constraintIdIndex2 = d4_2.w(cursor3, "constraintId");
                    int countIndex2 = d4_2.w(cursor3, "count");
                    int rangeIndex2 = d4_2.w(cursor3, "range");
                    // Only the first row is read and any further rows are ignored. An empty cursor
                    // returns null.
                    if (cursor3.moveToFirst()) {
                        FrequencyLimitEntity frequencyLimitEntity2 = new FrequencyLimitEntity();
                        frequencyLimitEntity2.id = cursor3.getInt(idIndex3);
                        if (!cursor3.isNull(constraintIdIndex2)) {
                            next = cursor3.getString(constraintIdIndex2);
                        }
                        frequencyLimitEntity2.constraintId = (String) next;
                        frequencyLimitEntity2.count = cursor3.getInt(countIndex2);
                        frequencyLimitEntity2.range = cursor3.getLong(rangeIndex2);
                        next2 = frequencyLimitEntity2;
                    }
                    return next2;
                } finally {
                    cursor3.close();
                    // The query is released on the single-row path too, including when the cursor
                    // is empty.
                    episodeCardSplits4.release();
                }
        }
    }
}
