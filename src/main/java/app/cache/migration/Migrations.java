/*
 * Lists seven migration steps as a shared static array, each built from a name and a kind that
 * picks its branch. The array is not ordered by version: getVersion for the entries gives 1, 2, 3,
 * 4, 4, 1, 4 in array order.
 */
package app.cache.migration;

public abstract class Migrations {
    public static final Migration[] migrations = {new SdkMigration("last_contacted_at_migration", 0), new CacheMigration("v2_cache_files_migration", 2), new SdkMigration("last_contacted_at_to_last_bug_and_last_chat_time_migration", 1), new SdkMigration("sdk_backward_migration", 2), new SdkMigration("sdk_forward_migration", 3), new CacheMigration("user_attributes_migration", 0), new CacheMigration("vus_encryption_migration", 1)};
}
