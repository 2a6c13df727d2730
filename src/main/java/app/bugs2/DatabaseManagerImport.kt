/*
 * Lets this package, such as retrieveBugs, name storage.DatabaseManager as DatabaseManager.
 */
package app.bugs2

typealias DatabaseManager = storage.DatabaseManager
