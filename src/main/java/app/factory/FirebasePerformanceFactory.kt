package app.factory

import com.google.firebase.perf.FirebasePerformance

/** Firebase Performance's instance for the app, made on first read. */
class FirebasePerformanceFactory {
    val performance: Lazy<FirebasePerformance> = lazy { FirebasePerformance.getInstance() }
}
