// Stand-in for the Belmetor bug reporter SDK's non-fatal error report (reportNonFatal), which no
// registry serves. The first commit's copy is part of an R8-merged helper object
// (src/main/java/a/AppHelpers.kt), written on obfuscated names that no library has, and stays out.
// The SDK hands the report to its core's crash reporting, which is not here: it is reported nowhere.
package a

object AppHelpers {
    fun reportNonFatal(nonFatalSource: String?, nonFatalRepeatN: Int, throwable: Throwable) {
    }
}
