/*
 * What the article allowance debug screen asks of its view model: reset the allowance and read
 * its status again (the screen's Reset button).
 */
package app.solviren.ui

sealed class SolviRenAccessAction

data object CheckStatus : SolviRenAccessAction()
