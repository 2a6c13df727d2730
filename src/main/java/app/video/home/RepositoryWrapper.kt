package app.video.home

import app.coroutine5.SharedPrefsWrapper

/**
 * Holds the repository only and adds no behaviour around it.
 */
internal class RepositoryWrapper(
    internal val repository: SharedPrefsWrapper,
)
