package ads

/**
 * The factory of the app's own ads, as the home view model receives it. The home view model calls
 * none of its members, and the ad SDK chain behind it (ads.AdLoader, app.ads6.WelredorAdLoader)
 * is not in the build, so it makes nothing yet: the home shows no ads.
 */
class LiskovAdsFactory
