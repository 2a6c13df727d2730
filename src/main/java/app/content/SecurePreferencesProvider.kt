/*
 * Builds encrypted SharedPreferences whose AES-256-GCM master key is held in the Android Keystore,
 * and wraps the result in SharedPreferencesStore. openWithRecovery calls
 * createEncryptedPreferences, and when a failure looks like a broken key or keyset, it calls
 * resetEncryptedStorage to delete both the Keystore entry and the backing file, then builds again
 * from scratch. The alias and file name used when building must match those the reset deletes, or
 * recovery would leave the broken state in place.
 */
package app.content

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import keystore.MasterKeyStore
import java.io.CharConversionException
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import javax.crypto.AEADBadTagException

/**
 * Factory for [SharedPreferencesStore], backed by encrypted
 * SharedPreferences whose master key lives in the Android Keystore.
 */
class SecurePreferencesProvider(
    private val context: Context,
    masterKeyStore: MasterKeyStore,
) {

    /**
     * Each call rebuilds the spec and master key object; the Keystore key lives under the default
     * alias, and any keyset or Keystore error surfaces as an exception for openWithRecovery to
     * classify.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun createEncryptedPreferences(): SharedPreferences {
        val keystoreAlias = KeyGenParameterSpec.Builder(
            MasterKey.DEFAULT_MASTER_KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()

        val masterKey = MasterKey.Builder(context)
            .setKeyGenParameterSpec(keystoreAlias)
            .build()

        // Preference names are encrypted with deterministic AES-SIV so the same name always maps
        // to the same stored key and lookups still work, while values use AES-GCM; the file name
        // must match the one deleted in resetEncryptedStorage.
        return EncryptedSharedPreferences.create(
            context,
            "mobile-liskov-secure-prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    /**
     * Opens the encrypted store, recovering from Keystore/Tink corruption.
     *
     * If opening fails and [needsRecovery] matches any exception in the
     * cause chain, the master key and the preferences file are wiped via
     * [resetEncryptedStorage] and the store is opened again. The values
     * stored before are lost. Any other failure, or a failure of the
     * reset itself, rethrows the original exception.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun openWithRecovery(): SharedPreferencesStore =
        try {
            SharedPreferencesStore(createEncryptedPreferences())
        } catch (e: Exception) {
            // Walks the cause chain from the outermost exception; for example, an IOException
            // whose cause is an AEADBadTagException stops at the second link with recovered set to
            // true.
            var blame: Throwable? = e
            var recovered = false
            while (blame != null) {
                if (needsRecovery(blame)) { recovered = true; break }
                blame = blame.cause
            }
            // Not a corruption case, so the first failure propagates unchanged and the stored data
            // is kept.
            if (!recovered) throw e
            try {
                // From here every previously stored encrypted value is lost.
                resetEncryptedStorage()
            } catch (resetFailure: Exception) {
                // Surface the original failure; the reset failure is
                // attached to it as a suppressed exception.
                e.addSuppressed(resetFailure)
                throw e
            }
            // The second attempt is not wrapped: if it fails too, that exception reaches the
            // caller and no further reset is tried.
            SharedPreferencesStore(createEncryptedPreferences())
        }

    /**
     * Checks one throwable only, not its causes; openWithRecovery does the chain walk. The
     * protobuf check compares just the simple class name, so a class of that name in any package
     * counts.
     */
    internal fun needsRecovery(e: Throwable): Boolean {
        // Keystore says the master key can no longer be used.
        if (e is KeyPermanentlyInvalidatedException) return true
        // GCM tag check failed while decrypting.
        if (e is AEADBadTagException) return true
        // Stored keyset could not be parsed.
        if (e.javaClass.simpleName == "InvalidProtocolBufferException") return true
        if (e is GeneralSecurityException) {
            val msg = e.message.orEmpty()
            // A null message becomes empty and matches neither test; "invalid keyset" may appear
            // anywhere in the message, while "empty keyset" must be the whole message.
            if (msg.contains("invalid keyset") || msg == "empty keyset") return true
        }
        // Stored keyset could not be read.
        if (e is CharConversionException) {
            val msg = e.message.orEmpty()
            if (msg.contains("can't read keyset")) return true
        }
        // Anything else is not treated as corruption.
        return false
    }

    /**
     * Wipes the Keystore master key and the SharedPreferences file holding
     * the encrypted keysets and values, so the next
     * [createEncryptedPreferences] starts from a fresh master key.
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun resetEncryptedStorage() {
        // Drop the master key from the Keystore.
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The AndroidKeyStore has to be loaded, here with no input stream, before aliases can be
        // queried or deleted.
        keyStore.load(null)
        // Skipping a missing alias lets the reset run even when no master key was ever created.
        if (keyStore.containsAlias(MasterKey.DEFAULT_MASTER_KEY_ALIAS)) {
            keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
        }
        // Drop the prefs file. It holds both the AES-SIV key keyset and the
        // AES-GCM value keyset for `mobile-liskov-secure-prefs`, which are
        // protected by the master key just deleted.
        context.deleteSharedPreferences("mobile-liskov-secure-prefs")
    }
}
