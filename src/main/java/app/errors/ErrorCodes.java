/*
 * Holder of twenty shared PodcastDatabaseMigration constants, all built once when the class is
 * first initialized. The class is abstract and has no instance members, so it is reached only
 * through these static fields.
 */
package app.errors;

import app.database.migrations.PodcastDatabaseMigration;

public abstract class ErrorCodes {
    /**
     * Every constant pairs two consecutive integers, here 105 then 106, with a third argument that
     * rises by one per constant, from 9 here to 28 in ERROR_T.
     */
    public static final PodcastDatabaseMigration ERROR_A = new PodcastDatabaseMigration(105,106, 9);
    public static final PodcastDatabaseMigration ERROR_B = new PodcastDatabaseMigration(10,11, 10);
    public static final PodcastDatabaseMigration ERROR_C = new PodcastDatabaseMigration(13,14, 11);
    public static final PodcastDatabaseMigration ERROR_D = new PodcastDatabaseMigration(15,16, 12);
    public static final PodcastDatabaseMigration ERROR_E = new PodcastDatabaseMigration(16,17, 13);
    public static final PodcastDatabaseMigration ERROR_F = new PodcastDatabaseMigration(17,18, 14);
    public static final PodcastDatabaseMigration ERROR_G = new PodcastDatabaseMigration(20,21, 15);
    public static final PodcastDatabaseMigration ERROR_H = new PodcastDatabaseMigration(23,24, 16);
    public static final PodcastDatabaseMigration ERROR_I = new PodcastDatabaseMigration(31,32, 17);
    public static final PodcastDatabaseMigration ERROR_J = new PodcastDatabaseMigration(32,33, 18);
    public static final PodcastDatabaseMigration ERROR_K = new PodcastDatabaseMigration(39,40, 19);
    public static final PodcastDatabaseMigration ERROR_L = new PodcastDatabaseMigration(53,54, 20);
    public static final PodcastDatabaseMigration ERROR_M = new PodcastDatabaseMigration(58,59, 21);
    public static final PodcastDatabaseMigration ERROR_N = new PodcastDatabaseMigration(62,63, 22);
    public static final PodcastDatabaseMigration ERROR_O = new PodcastDatabaseMigration(63,64, 23);
    public static final PodcastDatabaseMigration ERROR_P = new PodcastDatabaseMigration(66,67, 24);
    public static final PodcastDatabaseMigration ERROR_Q = new PodcastDatabaseMigration(73,74, 25);
    public static final PodcastDatabaseMigration ERROR_R = new PodcastDatabaseMigration(76,77, 26);
    public static final PodcastDatabaseMigration ERROR_S = new PodcastDatabaseMigration(94,95, 27);
    /**
     * The leading pairs are not sorted: ERROR_A starts at 105 while ERROR_B starts at 10. Only the
     * third arguments run in declaration order, so a new constant placed at the end would take 29
     * to continue that sequence.
     */
    public static final PodcastDatabaseMigration ERROR_T = new PodcastDatabaseMigration(99,100, 28);
}
