/*
 * The onboarding's stored flags (PaywallOfferRequired, SolvetiaOfferRequired, LanneRixRequired,
 * NewsletterPageRequired), kept in the app's preferences.
 */
package app.flagstore

import app.settings.SettingsPreferences

class FlagRepository(val store: SettingsPreferences)
