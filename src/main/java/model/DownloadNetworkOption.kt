package model

/** The networks that downloads may use: the download preferences page's two rows. */
enum class DownloadNetworkOption {
    WifiOnly,
    WifiAndMobileData,
}
