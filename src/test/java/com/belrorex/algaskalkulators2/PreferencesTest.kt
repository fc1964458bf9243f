/*
 * Checks that a theme picked on the preferences screen is still applied when the app starts again.
 * Each new Screens builds a fresh MainScreen, and primaryColor reads which theme that start
 * applied. choose opens preferences and asserts which radio button is shown as saved. It then
 * picks another one and backs out until the activity finishes. The test chains three starts, so
 * each start sees the choice made during the one before.
 */
package com.belrorex.algaskalkulators2

import android.util.TypedValue
import android.widget.RadioGroup
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {

    private fun primaryColor(screens: Screens): Int {
        val value = TypedValue()
        // With resolveRefs true, references are followed to the final value, so data holds the
        // ARGB int of the applied theme.
        screens.activity.theme.resolveAttribute(R.attr.colorPrimary, value, true)
        return value.data
    }

    // Chooses a theme on the preferences screen, where the saved one is shown chosen, and leaves the app with back
    private fun choose(screens: Screens, shown: Int, position: Int) {
        val navView = screens.activity.findViewById<NavigationView>(R.id.nav_view)
        screens.activity.onNavigationItemSelected(navView.menu.findItem(R.id.preferencesFragment))
        screens.idle()
        val themes = screens.fragment.requireView() as RadioGroup
        // Fails before any click if the stored choice is not what the screen shows as checked.
        assertEquals(themes.getChildAt(shown).id, themes.checkedRadioButtonId)
        screens.click(themes.getChildAt(position))
        screens.activity.onBackPressedDispatcher.onBackPressed()
        screens.idle()
        // Back from preferences must finish the activity; the next Screens then builds a new one
        // that has to read the saved choice.
        assertTrue(screens.activity.isFinishing)
    }

    @Test
    fun chosenThemeIsKeptForTheNextStart() {
        var screens = Screens()
        assertEquals(0xFF1565C0.toInt(), primaryColor(screens))

        choose(screens, 0, 1)
        screens = Screens()
        assertEquals(0xFF37474F.toInt(), primaryColor(screens))

        choose(screens, 1, 2)
        screens = Screens()
        assertEquals(0xFF00897B.toInt(), primaryColor(screens))
    }
}
