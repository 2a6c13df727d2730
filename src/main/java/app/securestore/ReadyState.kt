/*
 * Holds the open disk-backed preference store once storage is available.
 */
package app.securestore

import app.content.SharedPreferencesStore

class ReadyState(
    val helper: SharedPreferencesStore
) : SecureStorageState
