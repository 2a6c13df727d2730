package com.priraro.liskov.feature.version

import app.di2.ViewModelGraph
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import testsupport.launchInAppGraph
import testsupport.screenTexts

/**
 * The version-update screen in the activity graph shows the update prompt that the remote config's
 * app_update value holds.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VersionUpdateFragmentTest {

    @Test
    fun showsTheRemoteConfigsUpdatePrompt() {
        val prompt = """[{"title":"A new version is here","subtitle":"Update to keep reading","content":"Faster pages",""" +
            """"primaryButtonText":"Update now","primaryButtonUrl":"https://store.test/app","dismissButtonText":null}]"""
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun getString(key: RemoteConfigKey) = if (key == RemoteConfigKey.UPDATE_REQUEST) prompt else ""
            }
        }

        val activity = launchInAppGraph(R.id.VersionUpdate)
        val texts = screenTexts(activity.window.decorView)
        println("version update: texts $texts")
        assertTrue(texts.contains("A new version is here"))
        assertTrue(texts.contains("Update now"))
    }
}
