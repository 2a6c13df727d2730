package app.factory

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** Firebase Analytics' instance for the app, made on first read. */
class FirebaseAnalyticsFactory(context: Context) {
    val analytics: Lazy<FirebaseAnalytics> = lazy { FirebaseAnalytics.getInstance(context) }
}
