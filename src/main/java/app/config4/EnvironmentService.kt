package app.config4

import app.flow.collect.SharedPrefsHelper

/**
 * Keeps the chosen app and services environments (their ids) and the debug switches in the shared
 * preferences, through sharedPrefsHelper.
 */
class EnvironmentService(@JvmField val sharedPrefsHelper: SharedPrefsHelper)
