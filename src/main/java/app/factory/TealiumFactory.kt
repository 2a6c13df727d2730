package app.factory

import com.tealium.core.Tealium

/** Tealium's client for the app, made on first read. */
class TealiumFactory(val tealium: Lazy<Tealium>)
