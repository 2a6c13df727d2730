/*
 * For action 0, identifies the user: it checks the email and id, and returns early when the same
 * user is already identified. Otherwise it resets the old session, stores the id, name and
 * identifier under the session lock, and queues a user sync on a background executor. Any other
 * action passes the name, id and email to BugReporting.d.
 */
package app.core

import ai.belmetor.bug.BugReporting
import app.apm.network.SdkSettings
import app.apm.network.SdkTheme
import app.crypto.HashUtils
import app.executor.BackgroundExecutor
import app.features.FeatureFlags
import common.BelmetorUtils
import app.reporting.SdkRunnable
import app.user.SessionIdProvider
import app.user.UserSyncTask
import app.validation.Validators

class UserIdentifyTask(val action: Int, val mName: String?, val mId: String?, val mEmail: String?) : SdkRunnable {
    override fun run() {
        when (action) {
            0 -> {
                val name = mName
                val id = mId
                val email = mEmail

                val hasValidEmail = Validators.emailValidator.value.isValid(email)
                val hasValidId = Validators.idValidator.value.isValid(id)
                // A valid email or a valid id is enough; only when both fail does it log an error
                // and stop.
                val hasValidIdentity = hasValidEmail || hasValidId

                if (!hasValidIdentity) {
                    BelmetorUtils.logError("BELMETOR-Core", "Empty email and Empty Id, Can't identify user")
                    return
                }

                val normalizedId = id?.trim()
                val normalizedEmail = email?.trim()
                if (SessionIdProvider.isIdentified()) {
                    // The repeat check passes only when the trimmed email equals the last
                    // identifier and the trimmed id matches the stored user id ignoring case, such
                    // as "AB1" against "ab1"; without an email it never returns here.
                    val sameEmail = normalizedEmail != null && normalizedEmail == SessionIdProvider.lastIdentifier
                    SdkTheme.getInstance()
                    val currentDeviceId = SdkTheme.getStoredUserId()
                    if (sameEmail && normalizedId != null && normalizedId.equals(currentDeviceId, ignoreCase = true)) {
                        return
                    }
                }
                // Any other change to an identified user clears the previous session first.
                if (SessionIdProvider.isIdentified()) {
                    SessionIdProvider.reset(false)
                }
                synchronized(SessionIdProvider.lock) {
                    if (hasValidId && normalizedId != null) {
                        SessionIdProvider.setId(normalizedId)
                    }
                    SessionIdProvider.setName(name)
                    var identifier: String? = null
                    // A valid email becomes the identifier; reaching the else branch means the id
                    // was the valid part.
                    if (hasValidEmail) {
                        identifier = normalizedEmail
                    } else if (normalizedId != null) {
                        SdkTheme.getInstance()
                        // Without a usable value the identifier is derived from a hash of the id and the SDK token
                        val encryptedId = HashUtils.hash(normalizedId + SdkSettings.getInstance().token)
                        identifier = encryptedId
                    }
                    if (identifier != null) {
                        SessionIdProvider.setIdentifier(identifier)
                        // Keeping lastIdentifier lets the next call detect a repeat of the same
                        // user.
                        SessionIdProvider.lastIdentifier = identifier
                    }
                    // The crash identity is set only when this feature is DISABLED and the id is
                    // valid.
                    if (FeatureFlags.getFeature("CRASHES_CUSTOM_IDENTIFIED_EMAIL") == EnabledState.DISABLED) {
                        if (hasValidId) {
                            SessionIdProvider.setCrashIdentity(normalizedId)
                        }
                    }
                }
                // The sync is queued only after the lock is released.
                val executor = BackgroundExecutor.getExecutor("user-actions-executor")
                executor.execute(UserSyncTask(0))
            }
            else -> BugReporting.d(mName, mId, mEmail)
        }
    }
}
