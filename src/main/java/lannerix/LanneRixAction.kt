package lannerix

import app.mvi.UiAction

/** The cross-entitlement promo's buttons: log in, create an account, close. */
enum class LanneRixAction : UiAction {
    LOGIN,
    CREATE_ACCOUNT,
    CLOSE,
}
