/*
 * The activity's sign-in view model, which the token exchange dialog (AuthTokenExchangeFragment)
 * shares with the activity's other screens. Nothing in the build reads a member of it yet.
 */
package signin

import androidx.lifecycle.ViewModel

class SignInViewModel : ViewModel()
