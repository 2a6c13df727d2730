/*
 * The steps of the Insider acquisition flow that the app can start on.
 */
package app.startdestination

enum class InsiderAcquisitionStep {
    CREATE_ACCOUNT,
    UPGRADE,
}
