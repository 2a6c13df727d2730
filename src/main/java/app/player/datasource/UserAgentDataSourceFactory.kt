/*
 * Wraps one DefaultHttpDataSource.Factory set up with a custom User-Agent. The header is built
 * from the app's package version and the device's Android release and model. Every source it
 * creates sends that header, reports transfers to the singleton bandwidth meter, and follows
 * redirects between http and https.
 */
package app.player.datasource

import android.content.Context
import android.os.Build
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

/**
 * @param context Dùng để lấy thông tin về ứng dụng và thiết bị.
 */
class UserAgentDataSourceFactory(context: Context) : DataSource.Factory {
    // Khởi tạo một lần để tái sử dụng
    private val dataSourceFactory: DefaultHttpDataSource.Factory

    init {
        // 1. Lấy các thông tin cơ bản
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val appVersionName = packageInfo.versionName
        // longVersionCode is only available from API 28.
        val appVersionCode = packageInfo.longVersionCode

        // 2. Lấy các thông tin gỡ lỗi tùy chỉnh
        val androidVersion = Build.VERSION.RELEASE
        val deviceModel = Build.MODEL

        // 3. Kết hợp thành chuỗi User-Agent cuối cùng
        val customUserAgent = "Liskov/" +
                "$appVersionName" + "(" + "$appVersionCode" + ") " +
                "(android) " +
                "(Linux; Android $androidVersion; $deviceModel)"

        // 4. Khởi tạo DataSource.Factory với User-Agent tùy chỉnh
        dataSourceFactory = DefaultHttpDataSource.Factory()
            .setTransferListener(DefaultBandwidthMeter.getSingletonInstance(context))
            .setUserAgent(customUserAgent)
            .setAllowCrossProtocolRedirects(true)
    }

    override fun createDataSource(): DataSource {
        return dataSourceFactory.createDataSource()
    }
}
