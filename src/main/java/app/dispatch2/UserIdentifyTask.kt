/*
 * Identifies a user. A nonzero kind passes name, email and id to BugReporting.d. Kind 0 validates,
 * then trims, the email and id, and returns early when the logged-in user already has both.
 * Otherwise it logs out any current user, stores the new details under UserManager.lock, and then
 * runs a UserActionTask on the user-actions executor.
 */
package app.dispatch2

import action.Action
import ai.belmetor.bug.BugReporting
import callback.AppContext
import features.FeatureFlags
import hashing.Hasher
import settings.SettingsManager
import settings.SettingsState
import threading.TaskRunner
import user.UserActionTask
import user.UserManager
import app.events6.Validator

class UserIdentifyTask(
    val kind: Int,
    val name: String?,
    val email: String?,
    val userId: String?,
) : Action {

    override fun run_2() {
        if (kind != 0) {
            BugReporting.d(name, email, userId)
        } else {

            val name: String? = this.name
            val email: String? = this.email
            val id: String? = this.userId
            // Validity is judged on the untrimmed values; trimming happens only afterwards.
            val isValidId = (AppContext.idValidator.value as Validator).isValid(id)
            val isValidEmail = (AppContext.emailValidator.value as Validator).isValid(email)
            if (!isValidId && !isValidEmail) {
                android.support.v4.media.session.b_2.s("BELMETOR-Core", "Empty email and Empty Id, Can't identify user")
            } else {
                val newEmail =
                    if (email != null) email.trim().toString() else null // Trim the email before any other operation
                val newId =
                    if (id != null) id.trim()
                        .toString() else null // Trim the id before any other operation
                if (UserManager.isLoggedIn()) {
                    // An already identified user with the same id and email needs no update
                    val isIdTheSame = newId != null && newId == UserManager.userId
                    SettingsManager.getInstance()
                    val isEmailTheSame =
                        newEmail != null && newEmail.equals(
                            SettingsManager.getIdentifiedEmail(),
                            ignoreCase = true,
                        )
                    if (isIdTheSame && isEmailTheSame) {
                        return
                    }
                }
                if (UserManager.isLoggedIn()) {
                    UserManager.logout(false)
                }
                synchronized(UserManager.lock) {
                    if (isValidEmail && newEmail != null) {
                        UserManager.setEmail(newEmail)
                    }
                    // The name is stored even when it is null.
                    UserManager.setName(name)

                    // The id is used as identifier, otherwise one is derived from the email
                    var identifier: String? = null
                    if (isValidId) {
                        identifier = newId
                    } else if (newEmail != null) {
                        SettingsManager.getInstance()
                        identifier = Hasher.hash(newEmail + SettingsState.get().hashSuffix)
                    }
                    if (identifier != null) {
                        UserManager.setUuid(identifier)
                        UserManager.userId = identifier
                    }
                    // The crash email is set only while that flag is DISABLED.
                    if (FeatureFlags.getState("CRASHES_CUSTOM_IDENTIFIED_EMAIL") == FeatureState.DISABLED && isValidEmail) {
                        UserManager.setCrashEmail(newEmail)
                    }
                }
                // Runs only after the lock is released.
                TaskRunner.namedExecutor("user-actions-executor").execute(
                    UserActionTask(0),
                )
            }
        }
    }
}
