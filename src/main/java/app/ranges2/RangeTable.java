/*
 * Holds nineteen fixed AppDatabaseMigration objects as public static constants, built once when
 * the class loads. In every entry the second argument is one more than the first, and the third
 * argument rises by one per entry from 3 to 21.
 */
package app.ranges2;

import app.database2.AppDatabaseMigration;

/**
 * The class is abstract and declares no constructor or methods, so the constants are read through
 * the class name.
 */
public abstract class RangeTable {
    /**
     * Entries are listed in ascending order of their first argument, and some first values repeat
     * the previous entry's second, such as 15 to 16 followed by 16 to 17.
     */
    public static final AppDatabaseMigration range1 = new AppDatabaseMigration(10, 11, 3);
    public static final AppDatabaseMigration range2 = new AppDatabaseMigration(13, 14, 4);
    public static final AppDatabaseMigration range3 = new AppDatabaseMigration(15, 16, 5);
    public static final AppDatabaseMigration range4 = new AppDatabaseMigration(16, 17, 6);
    public static final AppDatabaseMigration range5 = new AppDatabaseMigration(17, 18, 7);
    public static final AppDatabaseMigration range6 = new AppDatabaseMigration(20, 21, 8);
    public static final AppDatabaseMigration range7 = new AppDatabaseMigration(23, 24, 9);
    public static final AppDatabaseMigration range8 = new AppDatabaseMigration(31, 32, 10);
    public static final AppDatabaseMigration range9 = new AppDatabaseMigration(32, 33, 11);
    public static final AppDatabaseMigration range10 = new AppDatabaseMigration(39, 40, 12);
    public static final AppDatabaseMigration range11 = new AppDatabaseMigration(53, 54, 13);
    public static final AppDatabaseMigration range12 = new AppDatabaseMigration(58, 59, 14);
    public static final AppDatabaseMigration range13 = new AppDatabaseMigration(62, 63, 15);
    public static final AppDatabaseMigration range14 = new AppDatabaseMigration(63, 64, 16);
    public static final AppDatabaseMigration range15 = new AppDatabaseMigration(66, 67, 17);
    public static final AppDatabaseMigration range16 = new AppDatabaseMigration(73, 74, 18);
    public static final AppDatabaseMigration range17 = new AppDatabaseMigration(76, 77, 19);
    public static final AppDatabaseMigration range18 = new AppDatabaseMigration(94, 95, 20);
    public static final AppDatabaseMigration range19 = new AppDatabaseMigration(99, 100, 21);
}
