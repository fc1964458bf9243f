/*
 * Robolectric tests of the app's navigation: the start destination and subtitle, entry cards
 * opening each calculator, the disclaimer dialog, drawer items selecting and checking their
 * destination, and the home button. Each test builds a fresh Screens helper and drives the
 * activity through it.
 */
package com.belrorex.algaskalkulators2

import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startsOnEntryScreenWhoseCardsOpenEachCalculator() {
        val screens = Screens()
        assertEquals(R.id.entryFragment, screens.destination)
        assertEquals("Kalkulatori", screens.activity.supportActionBar!!.subtitle)

        val cards = mapOf(
            R.id.taxesCardView to R.id.regularEnterFragment,
            R.id.motherCardView to R.id.motherSalaryEnterFragment,
            R.id.unemployedCardView to R.id.unemployedEnterFragment,
            R.id.creditCardView to R.id.creditCalculatorEnterFragment
        )
        // Each card lives on the entry screen, so the loop reopens that screen before every click;
        // otherwise the click would look for the card on a calculator screen.
        for ((card, destination) in cards) {
            screens.open(R.id.action_global_entryFragment)
            screens.click(screens.view(card))
            assertEquals(destination, screens.destination)
        }

        // The disclaimer card opens a dialog instead of navigating. The test compares its message
        // with the resource text and checks that the positive button dismisses it.
        screens.open(R.id.action_global_entryFragment)
        screens.click(screens.view(R.id.disclaimerCardView))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            screens.activity.getString(R.string.disclaimer_text),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        screens.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun drawerItemsOpenTheirScreensAndAreChecked() {
        val screens = Screens()
        val navView = screens.activity.findViewById<NavigationView>(R.id.nav_view)
        val items = listOf(
            R.id.regularEnterFragment, R.id.motherSalaryEnterFragment, R.id.unemployedEnterFragment,
            R.id.creditCalculatorEnterFragment, R.id.preferencesFragment, R.id.entryFragment
        )
        // Calls the activity's selection handler directly instead of tapping the drawer. Both the
        // destination and the drawer's checked item must match each id, ending back on
        // entryFragment.
        for (item in items) {
            screens.activity.onNavigationItemSelected(navView.menu.findItem(item))
            screens.idle()
            assertEquals(item, screens.destination)
            assertEquals(item, navView.checkedItem!!.itemId)
        }
    }

    @Test
    fun homeOpensTheDrawerOnEnterScreensAndGoesUpFromResults() {
        val screens = Screens()
        val drawer = screens.activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // On the start screen, home opens the drawer instead of navigating.
        screens.activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        screens.idle()
        drawer.computeScroll() // the frame that the drawer's slide needs
        assertTrue(drawer.isDrawerVisible(Gravity.START))
        drawer.closeDrawer(Gravity.START, false)

        // After calculating, home acts as up and goes back to the unemployed enter screen, not the
        // drawer.
        screens.open(R.id.action_global_unemployedEnterFragment)
        screens.calculate()
        assertEquals(R.id.unemployedCalculateFragment, screens.destination)
        screens.activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        screens.idle()
        assertEquals(R.id.unemployedEnterFragment, screens.destination)
    }
}
