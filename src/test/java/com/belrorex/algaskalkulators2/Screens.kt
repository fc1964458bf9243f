/*
 * Wraps one Robolectric-started MainScreen so tests can act on it like a user. Every step that
 * changes the UI (open, click, calculate) ends by running the main looper, so navigation and
 * fragment transactions settle before the next read. fragment and view read through the
 * NavHostFragment's primary fragment, so they follow the current destination. toast and dialog
 * return the latest one Robolectric recorded.
 */
package com.belrorex.algaskalkulators2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.belrorex.algaskalkulators2.screen.MainScreen
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// Drives the app as a user would: MainScreen started by Robolectric, its screens reached through it
class Screens {
    val activity: MainScreen = Robolectric.buildActivity(MainScreen::class.java).setup().get()

    /**
     * Advances the main looper's clock by one second and runs what is due; without it, reads after
     * a click would still see the old screen.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    val destination: Int
        get() = activity.navController.currentDestination!!.id

    val fragment: Fragment
        get() = navHost().childFragmentManager.primaryNavigationFragment!!

    fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    fun open(action: Int) {
        activity.navigateToFragment(action)
        idle()
    }

    fun click(view: View) {
        view.performClick()
        idle()
    }

    fun calculate() {
        // Clicks the calculate item in the activity's options menu, as a user would in the
        // toolbar.
        shadowOf(activity).clickMenuItem(R.id.common_action_calculate)
        idle()
    }

    fun <T : View> view(id: Int): T = fragment.requireView().findViewById(id)

    fun text(id: Int): String = view<android.widget.TextView>(id).text.toString()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * The cast throws if the latest dialog is not an AlertDialog.
     */
    fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    // The first view of the given class below root
    fun <T : View> find(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }
}
