/*
 * Reads the factory's value at construction and casts it to RemoteDatabase.
 */
package app.firebase

import remote.RemoteDatabase

class FirebaseDatabaseHolder(
    firebaseDatabaseFactory: FirebaseDatabaseFactory,
) {

    val database = firebaseDatabaseFactory.firebaseDatabase.value as RemoteDatabase
}
