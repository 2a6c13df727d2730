package app.solviren.ui

import account.model.AppVariant
import app.solviren.QuotaStatus

data class LoadedState(
    val subscriptionType: AppVariant?,
    val status: QuotaStatus,
    val registeredLimit: Int,
    val playLimit: Int,
) : SolviRenAccessState()
