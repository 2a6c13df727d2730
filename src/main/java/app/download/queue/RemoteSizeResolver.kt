package app.download.queue

import app.download4.FileDownloadInfo
import app.talmelor.MobileAssetService

internal class RemoteSizeResolver(private val remoteMobileAssetRepository: MobileAssetService) {
    /**
     * Resolves the size of a file download.
     *
     * For HLS (m3u8) files, a fixed size of 10 MB is used.
     * For other file types, the size is fetched through the remote mobile asset repository.
     *
     * @param fileDownloadInfo The information about the file to be downloaded.
     * @return A [FileDownloadSizeInfo] containing the file download information and its size.
     */
    suspend fun resolveFileSize(fileDownloadInfo: FileDownloadInfo): FileDownloadSizeInfo {
        val fileDownloadEntity = fileDownloadInfo.fileDownloadEntity
        // HLS entries skip the network request. 10 * 1000 * 1000 gives 10,000,000 bytes.
        if (fileDownloadEntity.isHls) {
            val fileSizeInByte = 10 * 1000 * 1000L  //interpreted in base 10 as opposed to base 2
            return FileDownloadSizeInfo(fileDownloadInfo, fileSizeInByte)
        }

        val downloadUrl = fileDownloadEntity.url
        // HMAC params are built for this exact URL before the request is made.
        val hmacParams = remoteMobileAssetRepository.buildHmacParams(downloadUrl)
        val fileSizeInByte = remoteMobileAssetRepository.executeRequest(
            downloadUrl = downloadUrl,
            hmacParams = hmacParams,
            isShallowFetch = true,
        ).getOrThrow()

        return FileDownloadSizeInfo(fileDownloadInfo, fileSizeInByte)
    }
}
