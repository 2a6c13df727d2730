/*
 * A type converter of the app database that the feed collections' DAO names (AppDatabase_Impl's
 * required type converters); the database is given one instance when it is built. None of the
 * built DAOs converts a column with it yet.
 */
package app.recommender

class RecommenderMetadataConverter
