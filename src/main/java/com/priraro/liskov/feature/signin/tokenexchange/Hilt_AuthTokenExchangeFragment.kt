package com.priraro.liskov.feature.signin.tokenexchange

import app.signin.state.InjectableFragment

/**
 * AuthTokenExchangeFragment's base, the class its @AndroidEntryPoint names: the app's dialog
 * fragment base (variant 0), whose `by viewModels()` view models come from the application's
 * graph.
 */
abstract class Hilt_AuthTokenExchangeFragment : InjectableFragment(0)
