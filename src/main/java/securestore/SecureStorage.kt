/*
 * The secure store that the account manager (account2.AccountManagerImpl) keeps the account, its
 * tokens and the sign-in's verifier in: string values by key in the app's private preferences
 * file "liskov_secure" (plain, not encrypted: the platform's key store is not used here). A batch
 * of edits is written at once; an edit with a null value removes its key.
 */
package securestore

import android.content.SharedPreferences

class SecureStorage(private val preferences: SharedPreferences) {

    fun read(key: String, default: String? = null): String? = preferences.getString(key, default)

    fun getString(key: String, default: String?): String? = read(key, default)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).commit()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).commit()
    }

    fun write(edits: List<SecureStoreEdit>) {
        val editor = preferences.edit()
        for (edit in edits) {
            if (edit.value == null) editor.remove(edit.key) else editor.putString(edit.key, edit.value)
        }
        editor.commit()
    }
}
