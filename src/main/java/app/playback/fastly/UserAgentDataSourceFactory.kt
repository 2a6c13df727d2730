package app.playback.fastly

import android.content.Context
import android.os.Build
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

/**
 * Makes HTTP data sources that report transfers to the app-wide bandwidth meter and send a user
 * agent built from the app and device.
 */
class UserAgentDataSourceFactory(context: Context) : DataSource.Factory {

    private val httpFactory: DefaultHttpDataSource.Factory

    init {
        val userFactory = DefaultHttpDataSource.Factory()

        // Every transfer from these sources feeds the shared bandwidth estimate.
        userFactory.setTransferListener(DefaultBandwidthMeter.getSingletonInstance(context))
        // Allows redirects between http and https.
        userFactory.setAllowCrossProtocolRedirects(true)

        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // The format is Liskov/<versionName>(<versionCode>) (android) (Linux; Android <release>;
        // <model>). It is built once, so all created sources send the same string.
        val ui = buildString {
            append("Liskov/")
            append(packageInfo.versionName)
            append("(")
            append(packageInfo.longVersionCode)
            append(") (android) (Linux; Android ")
            append(Build.VERSION.RELEASE)
            append("; ")
            append(Build.MODEL)
            append(")")
        }
        userFactory.setUserAgent(ui)
        httpFactory = userFactory
    }

    override fun createDataSource(): DataSource = httpFactory.createDataSource()
}
