/*
 * Maps a version number to one schema change, one target version and the next step in a chain of
 * migrations. migrate builds the step for this version with mode 0 and passes it to runMigration.
 * The constructor builds the same step type with mode 1 and wraps it with LazyFactory, and
 * getNextMigration reads that wrapped value as the next SchemaStep. For versions 1 to 8 this walks
 * down one version at a time: 8 (target 18), then 7 (target 17), and so on down to 0 (target 10).
 * Steps such as CreateBugsTable only store this reference and read its db when invoked.
 */
package app.database.migrations

import android.database.sqlite.SQLiteDatabase

import app.common.DefaultStep
import app.result.LazyFactory
import app.result.LazyValue

/**
 * Database migration whose schema change, target version and linked step
 * are selected by [version].
 */
internal class VersionedMigration(val db: SQLiteDatabase,val version:Int) : SchemaStep(db) {

    // Step objects are built with mode 1, which makes them create the linked migration.
    private val nextMigration: LazyValue<Any> = when(version){
         // For versions 1 to 8, each mode-1 step returns VersionedMigration(db, version - 1), so
         // version 8 links to 7. Version 0 has no branch here and falls to DefaultStep(this, 27),
         // as does any version above 15.
         1->    LazyFactory.create(
             AddSessionContextColumns(this, 1)
         )
         2->    LazyFactory.create(
             CreateNorlaVoMetadataTable(this, 1)
         )
       3->     LazyFactory.create(
            AddSessionSrEnabledColumn(this, 1)
        )
      4->      LazyFactory.create(
            AddBugConnectionErrorColumn(this, 1)
        )
    5->        LazyFactory.create(
            CreateFeatureFlagsTables(this, 1)
        )
    6->        LazyFactory.create(
            AddBugActionableConsentColumn(this, 1)
        )
    7->        LazyFactory.create(
            AddBugSoltaDexColumns(this, 1)
        )
        8->        LazyFactory.create(
            AddSessionSrEvaluatedColumn(this, 1)
        )
        9->        LazyFactory.create(
            CreateBugsTable(this, 1)
        )
        10->        LazyFactory.create(
            CrashSessionStep(this, 1)
        )
       11->         LazyFactory.create(
            SessionTableStep(this, 1)
        )
       12->         LazyFactory.create(
            SessionFlagsStep(this, 1)
        )
     13->         LazyFactory.create(
            SessionDataStep(this, 1)
        )
        14->         LazyFactory.create(
            AddColumnsMigration(this, 1)
        )
        15->         LazyFactory.create(
            BugSessionStep(this, 1)
        )
        else->  LazyFactory.create(
            DefaultStep(this, 27)
        )
    }

    /**
     * Each version v from 0 to 8 applies the change for target 10 + v; for example, version 8
     * (target 18) adds sr_evaluated. Any version above 14 runs BugSessionStep.
     */
    override fun migrate() {
        // Step objects are built with mode 0, which makes them apply the schema change.
        when(version){
            // Version 0 has no step class and adds the nullable rating_dialog_detection column
            // directly.
            0-> db.execSQL("ALTER TABLE session_table ADD COLUMN rating_dialog_detection  TEXT DEFAULT NULL")
            1-> runMigration(AddSessionContextColumns(this, 0))
            2-> runMigration(CreateNorlaVoMetadataTable(this, 0))
            3-> runMigration(AddSessionSrEnabledColumn(this, 0))
            4-> runMigration(AddBugConnectionErrorColumn(this, 0))
            5-> runMigration(CreateFeatureFlagsTables(this, 0))
            6-> runMigration(AddBugActionableConsentColumn(this, 0))
            7->runMigration(AddBugSoltaDexColumns(this, 0))
            8->runMigration(AddSessionSrEvaluatedColumn(this, 0))
            9->runMigration(CreateBugsTable(this, 0))
            10->runMigration(CrashSessionStep(this, 0))
            11->runMigration(SessionTableStep(this, 0))
            12->runMigration(SessionFlagsStep(this, 0))
            13->runMigration(SessionDataStep(this, 0))
            14->runMigration(AddColumnsMigration(this, 0))
            else->runMigration(BugSessionStep(this, 0))

        }

    }

    /**
     * Every branch returns the same value, so the link is fixed entirely by the constructor's
     * when. The cast throws ClassCastException if a step's mode-1 result is not a SchemaStep.
     */
    override fun getNextMigration(): SchemaStep {
        return when(version){
            0-> nextMigration.value as SchemaStep
            1-> nextMigration.value as SchemaStep
            2-> nextMigration.value as SchemaStep
            3-> nextMigration.value as SchemaStep
            4-> nextMigration.value as SchemaStep
            5-> nextMigration.value as SchemaStep
            6-> nextMigration.value as SchemaStep
            7-> nextMigration.value as SchemaStep
            8-> nextMigration.value as SchemaStep
            9-> nextMigration.value as SchemaStep
            10-> nextMigration.value as SchemaStep
            11-> nextMigration.value as SchemaStep
            12-> nextMigration.value as SchemaStep
            13-> nextMigration.value as SchemaStep
            14-> nextMigration.value as SchemaStep
            else-> nextMigration.value as SchemaStep
        }
    }

    override fun getTargetVersion(): Int {
        return when(version){
            0->10
            1->11
            2->12
            3->13
            4->14
            5->15
            6->16
            7->17
            8->18
            // From version 9 the numbering starts again: versions 9 to 14 map to 3 to 8, and any
            // other version maps to 9.
            9-> 3
            10-> 4
            11-> 5
            12-> 6
            13-> 7
            14-> 8
            else-> 9
        }
    }
}
