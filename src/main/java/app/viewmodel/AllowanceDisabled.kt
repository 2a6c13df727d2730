package app.viewmodel

/** The reader has no monthly allowance of free SolviRen articles (the limit is zero or unset). */
object AllowanceDisabled : SolviRenAccessUiState() {
    override fun toString(): String = "Disabled"
}
