package app.widget.twib

import app.di2.ViewModelGraph
import app.settings.SettingsPreferences
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The TWIB widget's updater picks its palette by the theme mode that its entry point gives. */
@RunWith(RobolectricTestRunner::class)
class TwibWidgetUpdaterTest {
    @Test
    fun theWidgetsThemeModeIsTheStoredDisplaySetting() {
        val context = RuntimeEnvironment.getApplication()
        // The display settings page stores the reader's pick (2, dark) here.
        runBlocking { ViewModelGraph.of(context)!!.get<SettingsPreferences>().setDisplaySettingId(2) }

        val settings = EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java).preferencesRepository()
        assertEquals(2, settings.getThemeMode())
    }
}
