/*
 * Collects the input for the unemployment benefit calculation: average monthly gross income and a
 * work-experience band chosen with radio buttons. The values live in the setup object of the
 * shared ScreenState, so they persist between screens. onViewCreated restores them into the views,
 * and the radio listener writes each new choice straight back. onCreateView requires eleven views
 * to exist but keeps only the root, the income field and the radio group in the binding. A
 * CalculateMenuProvider built with this fragment and 3 is added to the activity for the lifetime
 * of this view.
 */
package com.belrorex.algaskalkulators2.screen.unemployed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import com.belrorex.algaskalkulators2.screen.ScreenState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import com.cottacush.android.currencyedittext.CurrencyEditText
import com.belrorex.algaskalkulators2.R
import com.belrorex.algaskalkulators2.callbacks.CallbackInterface
import com.belrorex.algaskalkulators2.databinding.UnemployedEnterFragmentBinding
import com.belrorex.algaskalkulators2.enumeration.ScreenCode
import com.belrorex.algaskalkulators2.enumeration.WorkExperience
import com.belrorex.algaskalkulators2.screen.regular.CalculateMenuProvider
import com.belrorex.algaskalkulators2.service.Common

class UnemployedEnterFragment : Fragment() {
    lateinit var mActivity: FragmentActivity
    lateinit var callback: CallbackInterface
    lateinit var binding: UnemployedEnterFragmentBinding

    /**
     * Shared singleton; when it is null, setup is null too and the writes to setup below are
     * skipped.
     */
    val ss: ScreenState? = ScreenState.getInstance()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as FragmentActivity
        try {
            // A host without CallbackInterface fails here, rethrown with the context's text as
            // message.
            callback = context as CallbackInterface
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.unemployed_enter_fragment, container, false)
        // Bind the views by hand; the first missing one is reported by its resource name
        var missingId = R.id.ScrollViewID
        // missingId moves ahead of each lookup, so the exception names the first view not found;
        // e.g. a missing tax year text view reports unemployed_tax_year_text_view.
        if ((ViewBindings.findChildViewById(rootView, R.id.ScrollViewID) as ScrollView?) != null) {
            missingId = R.id.average_month_gross_income_edit_text
            val grossIncomeEditText =
                ViewBindings.findChildViewById(rootView, R.id.average_month_gross_income_edit_text) as CurrencyEditText?
            if (grossIncomeEditText != null) {
                missingId = R.id.experience_radio_group
                val experienceRadioGroup = ViewBindings.findChildViewById(rootView, R.id.experience_radio_group) as RadioGroup?
                if (experienceRadioGroup != null) {
                    missingId = R.id.unemployed_average_month_gross_income_text_view
                    if ((ViewBindings.findChildViewById(rootView, R.id.unemployed_average_month_gross_income_text_view) as TextView?) != null) {
                        missingId = R.id.unemployed_calculator_description_text_view
                        if ((ViewBindings.findChildViewById(rootView, R.id.unemployed_calculator_description_text_view) as TextView?) != null) {
                            missingId = R.id.unemployed_tax_year_text_view
                            if ((ViewBindings.findChildViewById(rootView, R.id.unemployed_tax_year_text_view) as TextView?) != null) {
                                missingId = R.id.unemployed_work_exp_10_19_years_radio_button
                                if ((ViewBindings.findChildViewById(rootView, R.id.unemployed_work_exp_10_19_years_radio_button) as RadioButton?) != null) {
                                    missingId = R.id.unemployed_work_exp_1_9_years_radio_button
                                    if ((ViewBindings.findChildViewById(rootView, R.id.unemployed_work_exp_1_9_years_radio_button) as RadioButton?) != null) {
                                        missingId = R.id.unemployed_work_exp_20_29_years_radio_button
                                        if ((ViewBindings.findChildViewById(rootView, R.id.unemployed_work_exp_20_29_years_radio_button) as RadioButton?) != null) {
                                            missingId = R.id.unemployed_work_exp_30_years_and_more_radio_button
                                            if ((ViewBindings.findChildViewById(rootView, R.id.unemployed_work_exp_30_years_and_more_radio_button) as RadioButton?) != null) {
                                                missingId = R.id.unemployed_work_experience_text_view
                                                if ((ViewBindings.findChildViewById(rootView, R.id.unemployed_work_experience_text_view) as TextView?) != null) {
                                                    // The other nine views, the scroll view, four text
                                                    // views and four radio buttons, are only checked for
                                                    // presence.
                                                    binding = UnemployedEnterFragmentBinding(rootView as ConstraintLayout, grossIncomeEditText, experienceRadioGroup)
                                                    // Keeps the keyboard from opening by itself when the
                                                    // screen gets focus.
                                                    mActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                                                    return binding.rootView
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ss?.screenCode = ScreenCode.UNEMPLOYED_ENTER
        // Drawer indicator is on here and off on the result screen.
        callback.enableDrawerIndicator(true)
        callback.setDrawerPositionChecked()
        Common.setActionBarSubtitle(mActivity, getString(R.string.unemployed_benefit))
        // Added with the view lifecycle owner and RESUMED, so the provider is active only while
        // the view is resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(CalculateMenuProvider(this, 3), viewLifecycleOwner, Lifecycle.State.RESUMED)

        // The band comes from the checked button's position among the group's children, not from
        // its ID, so layout order decides the mapping: the first child gives EXP_1_9 and the
        // fourth gives EXP_30_INFINITE.
        binding.experienceRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            val index = group.indexOfChild(group.findViewById<View>(checkedId))
            val setup = ss?.setup

            // Any index outside 0..3, such as -1 when the checked view is not found among the
            // children, throws IllegalArgumentException.
            when (index) {
                0 -> setup?.experience = WorkExperience.EXP_1_9
                1 -> setup?.experience = WorkExperience.EXP_10_19
                2 -> setup?.experience = WorkExperience.EXP_20_29
                3 -> setup?.experience = WorkExperience.EXP_30_INFINITE
                else -> throw IllegalArgumentException()
            }
        }

        // The listener is already registered, so the check calls below can fire it and write the
        // band of the checked position back into setup.
        val setup = ss?.setup
        // Common.format receives setup?.gross, which is null when ss or setup is null.
        binding.averageMonthGrossIncomeEditText.setText(Common.format(setup?.gross))
        val experienceGroup = binding.experienceRadioGroup
        // A null or unlisted experience falls back to the 1–9 years button; through the listener,
        // setup then receives the band for that button's position.
        when (setup?.experience) {
            WorkExperience.EXP_1_9 -> experienceGroup.check(R.id.unemployed_work_exp_1_9_years_radio_button)
            WorkExperience.EXP_10_19 -> experienceGroup.check(R.id.unemployed_work_exp_10_19_years_radio_button)
            WorkExperience.EXP_20_29 -> experienceGroup.check(R.id.unemployed_work_exp_20_29_years_radio_button)
            WorkExperience.EXP_30_INFINITE -> experienceGroup.check(R.id.unemployed_work_exp_30_years_and_more_radio_button)
            else -> {
                experienceGroup.check(R.id.unemployed_work_exp_1_9_years_radio_button)
            }
        }
    }
}
