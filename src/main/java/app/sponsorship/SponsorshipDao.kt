/*
 * A data-access object of the app database (AppDatabase_Impl.sponsorshipDao), made once per database on
 * first use. The built code runs none of its queries yet: they come in with their callers.
 */
package app.sponsorship

import androidx.room.RoomDatabase

class SponsorshipDao(private val database: RoomDatabase)
