package com.priraro.liskov.feature.main

import alchemer.AlchemerConfigProvider
import android.net.Uri
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mainscreen.DeepLinkEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    @Test
    fun aDeepLinkIsPassedOnOnceAsAnEffect() {
        val viewModel = MainViewModel(AlchemerConfigProvider({ _, default -> default }, { false }))
        val link = DeepLinkEvent(Uri.parse("https://www.news.example/topics/science"))

        viewModel.onEvent(link)

        assertEquals(link, runBlocking { viewModel.effect.first() })
    }
}
