package app.main

/**
 * A destination that the main screen can be asked to open; each kind carries its own arguments
 * and is parcelled with them.
 */
abstract class MainDestination : BaseParcelable()
