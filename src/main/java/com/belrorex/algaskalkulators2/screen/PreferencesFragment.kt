/*
 * Shows the theme choices as a radio group. On view creation it marks this screen as PREFERENCE,
 * enables the drawer indicator, syncs the drawer item and subtitle, and checks the button of the
 * theme currently in PrefService. Each new selection only updates PrefService.theme in memory.
 * Saving and applying are left to the host activity.
 */
package com.belrorex.algaskalkulators2.screen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.belrorex.algaskalkulators2.R
import com.belrorex.algaskalkulators2.callbacks.CallbackInterface
import com.belrorex.algaskalkulators2.enumeration.ScreenCode
import com.belrorex.algaskalkulators2.service.Common

// The theme choice; MainScreen saves it when back is pressed here and applies it at the next start
class PreferencesFragment : Fragment() {

    private val ss: ScreenState? = ScreenState.getInstance()
    private val prefService: PrefService? = PrefService.getInstance()
    private lateinit var callback: CallbackInterface

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement CallbackInterface.
        callback = context as CallbackInterface
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.preferences_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before setDrawerPositionChecked, which matches drawer items by this code's position.
        ss?.screenCode = ScreenCode.PREFERENCE
        callback.enableDrawerIndicator(true)
        callback.setDrawerPositionChecked()
        Common.setActionBarSubtitle(requireActivity(), getString(R.string.preferences))

        // The layout's root must itself be the RadioGroup, and its children must follow the order
        // of THEMES.
        val group = view as RadioGroup
        // indexOf gives -1 for a null or unknown theme, and maxOf turns that into 0, so "Light" is
        // checked. "Dark" gives index 1, the second button.
        group.check(group.getChildAt(maxOf(0, THEMES.indexOf(prefService?.theme))).id)
        // Maps the checked button's child index back to a theme name, so index 2 becomes "Triad".
        group.setOnCheckedChangeListener { _, checkedId ->
            prefService?.theme = THEMES[group.indexOfChild(group.findViewById(checkedId))]
        }
    }

    companion object {
        // In the order of the layout's choices, by the names MainScreen sets the themes with
        private val THEMES = listOf("Light", "Dark", "Triad", "DeepPurple", "Accent")
    }
}
