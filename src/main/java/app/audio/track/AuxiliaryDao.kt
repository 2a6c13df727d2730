/*
 * The data-access object that the app database's DAO factory makes for index 5, the one made
 * without the database (AppDatabase_Impl creates its lazy holder and never reads it).
 */
package app.audio.track

class AuxiliaryDao(private val kind: Int)
