/*
 * Holds the sessions and incidents produced by a session migration, exposed as public JVM fields.
 */
package app.dispatch15

class SessionMigrationResult(migratedSessions: ArrayList<Session>, incidents: List<Incident>) : com.bumptech.glide.d_2() {
   @JvmField
   val incidents: List<Incident> = incidents

   @JvmField
   val sessions: ArrayList<Session> = migratedSessions
}
