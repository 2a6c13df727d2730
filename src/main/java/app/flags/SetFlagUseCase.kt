/*
 * Sets one of the onboarding's stored flags; the caller names the flag (repository.store.setBoolean).
 */
package app.flags

import app.flagstore.FlagRepository

class SetFlagUseCase(val repository: FlagRepository)
