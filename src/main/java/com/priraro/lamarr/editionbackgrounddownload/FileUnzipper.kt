package com.priraro.lamarr.editionbackgrounddownload

import java.io.File

/** Unpacks a downloaded archive; gives the names of the entries that it unpacked. */
interface FileUnzipper {
    fun unzip(zipFile: File): List<String>
}
