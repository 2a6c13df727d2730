/*
 * The state of the podcasts feed's sections: loading, loaded with its sections, empty, or an
 * error (no connection or generic).
 */
package app.continuelistening

abstract class SectionsState
