/*
 * A fragment that collects inputs for the mother salary calculator and shows them in a date field,
 * a currency field and four yes/no switches. The calls must run in this order: onAttach stores the
 * host activity and callback, onCreateView inflates the layout and builds the binding after
 * checking for every required child view, and onViewCreated uses both. onViewCreated loads the
 * calculator kept in the shared ScreenState, or a new one, and wires listeners before writing its
 * values into the widgets. It then stores the calculator back in ScreenState so that later screens
 * see the same instance.
 */
package com.belrorex.algaskalkulators2.screen.mother

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView

import com.belrorex.algaskalkulators2.screen.ScreenState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings

import com.cottacush.android.currencyedittext.CurrencyEditText
import com.google.android.material.switchmaterial.SwitchMaterial
import com.belrorex.algaskalkulators2.R
import com.belrorex.algaskalkulators2.calculate.mother.MotherSalaryCalculator
import com.belrorex.algaskalkulators2.callbacks.CallbackInterface
import com.belrorex.algaskalkulators2.databinding.MotherEnterFragmentBinding
import com.belrorex.algaskalkulators2.enumeration.MaternityTerm
import com.belrorex.algaskalkulators2.enumeration.ScreenCode
import com.belrorex.algaskalkulators2.screen.regular.NoKeyboardTouchListener
import com.belrorex.algaskalkulators2.screen.regular.PickerClickListener
import com.belrorex.algaskalkulators2.screen.regular.CalculateMenuProvider
import com.belrorex.algaskalkulators2.service.Common

import java.text.DateFormat
import java.util.Locale

import org.joda.time.LocalDate

class MotherSalaryEnterFragment : Fragment() {

    /**
     * Set in onAttach. onCreateView and HideKeyboardClickListener read it, so reading it before
     * the fragment is attached throws.
     */
    lateinit var mActivity: FragmentActivity
    /**
     * Assigned in onAttach. Attaching fails if the host does not implement CallbackInterface.
     */
    var callback: CallbackInterface? = null

    /**
     * Shared screen state, fetched once per fragment instance. When it is null, the screen code
     * and the calculator are neither read from it nor saved to it.
     */
    val ss: ScreenState? = ScreenState.getInstance()
    /**
     * Medium-length date style in the device locale, used to show the birth date.
     */
    val df: DateFormat = DateFormat.getDateInstance(
        DateFormat.MEDIUM,
        Locale.getDefault()
    )

    /**
     * Copied from the calculator in onViewCreated. It is lateinit, so reading it before that
     * throws.
     */
    lateinit var birthDate: LocalDate

    /**
     * Assigned only after every required child view has been found. onViewCreated uses it without
     * any checks.
     */
    lateinit var binding: MotherEnterFragmentBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the host is not a FragmentActivity, before the callback
        // check runs.
        mActivity = context as FragmentActivity
        // Keeps the same exception type but sets the message to the host's toString(), so the
        // failure names the context that was passed in.
        callback = try {
            context as CallbackInterface
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Inflated without attaching to the container; the root is returned below.
        val view = inflater.inflate(R.layout.mother_enter_fragment, container, false)

        // Each required child is looked up in turn; id names the one that is missing
        var id = R.id.ScrollViewID
        // The nesting stops at the first child that is missing. For example, if grossEditText is
        // absent, id is still R.id.grossEditText when control reaches the throw at the end. The
        // text views are checked for presence but are not kept.
        if ((ViewBindings.findChildViewById(view, R.id.ScrollViewID) as ScrollView?) != null) {
            id = R.id.birthDateEditText
            val birthDateEditText = ViewBindings.findChildViewById(view, R.id.birthDateEditText) as EditText?
            if (birthDateEditText != null) {
                id = R.id.birthDateTextView
                if ((ViewBindings.findChildViewById(view, R.id.birthDateTextView) as TextView?) != null) {
                    id = R.id.grossEditText
                    val grossEditText = ViewBindings.findChildViewById(view, R.id.grossEditText) as CurrencyEditText?
                    if (grossEditText != null) {
                        id = R.id.grossTextView
                        if ((ViewBindings.findChildViewById(view, R.id.grossTextView) as TextView?) != null) {
                            id = R.id.mother_calculator_description_text_view
                            if ((ViewBindings.findChildViewById(view, R.id.mother_calculator_description_text_view) as TextView?) != null) {
                                id = R.id.switchHardBirth
                                val switchHardBirth = ViewBindings.findChildViewById(view, R.id.switchHardBirth) as SwitchMaterial?
                                if (switchHardBirth != null) {
                                    id = R.id.switchHardBirthTextView
                                    if ((ViewBindings.findChildViewById(view, R.id.switchHardBirthTextView) as TextView?) != null) {
                                        id = R.id.switchMotherRegisteredInTime
                                        val switchMotherRegisteredInTime =
                                            ViewBindings.findChildViewById(view, R.id.switchMotherRegisteredInTime) as SwitchMaterial?
                                        if (switchMotherRegisteredInTime != null) {
                                            id = R.id.switchMotherRegisteredInTimeTextView
                                            if ((ViewBindings.findChildViewById(view, R.id.switchMotherRegisteredInTimeTextView) as TextView?) != null) {
                                                id = R.id.switchTerm
                                                val switchTerm = ViewBindings.findChildViewById(view, R.id.switchTerm) as SwitchMaterial?
                                                if (switchTerm != null) {
                                                    id = R.id.switchTermTextView
                                                    if ((ViewBindings.findChildViewById(view, R.id.switchTermTextView) as TextView?) != null) {
                                                        id = R.id.switchWorkDuringVacation
                                                        val switchWorkDuringVacation =
                                                            ViewBindings.findChildViewById(view, R.id.switchWorkDuringVacation) as SwitchMaterial?
                                                        if (switchWorkDuringVacation != null) {
                                                            id = R.id.switchWorkDuringVacationTextView
                                                            if ((ViewBindings.findChildViewById(view, R.id.switchWorkDuringVacationTextView) as TextView?) != null) {
                                                                // Only the root, the two input fields and the four
                                                                // switches go into the binding. The cast requires
                                                                // the layout's top element to be a ConstraintLayout.
                                                                binding = MotherEnterFragmentBinding(
                                                                    view as ConstraintLayout,
                                                                    birthDateEditText,
                                                                    grossEditText,
                                                                    switchHardBirth,
                                                                    switchMotherRegisteredInTime,
                                                                    switchTerm,
                                                                    switchWorkDuringVacation
                                                                )

                                                                // Asks the window to keep the soft keyboard hidden
                                                                // when it gains focus, so the keyboard does not open
                                                                // as soon as this screen appears.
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
                }
            }
        }
        // Reached only when some required child is missing. The resource name of id identifies
        // that view in the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks this screen as the current one in shared state.
        ss?.screenCode = ScreenCode.MOTHER_ENTER

        // Shows the drawer toggle and checks this screen's drawer item through the host's
        // callback.
        callback?.enableDrawerIndicator(true)
        callback?.setDrawerPositionChecked()

        Common.setActionBarSubtitle(mActivity, getString(R.string.parental_income))

        // Reuses the stored calculator, so entered values are still there after navigating away
        // and back. A new calculator with its own defaults is used when nothing is stored or
        // shared state is null.
        val calculator: MotherSalaryCalculator =
            ss?.calculator ?: MotherSalaryCalculator()

        behaveLikeNavigationComponent()

        // Both the touch and the click listener for the date field receive this fragment and the
        // argument 1.
        binding.birthDateEditText.setOnTouchListener(NoKeyboardTouchListener(this, 1))
        binding.birthDateEditText.setOnClickListener(PickerClickListener(this, 1))

        // Only IME_ACTION_DONE is consumed: the keyboard is hidden and true is returned. Any other
        // action returns false, so the default editor handling still runs.
        binding.grossEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Common.hideKeyboard(mActivity)
                true
            } else {
                false
            }
        }

        // These label listeners are registered before the values are loaded below, so loading a
        // checked value also updates the label. A switch reports only real state changes, so a
        // value that matches the current state leaves the layout's text in place.
        binding.switchTerm.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.switchTerm.text = getString(R.string.term_one_and_half_years)
            } else {
                binding.switchTerm.text = getString(R.string.term_one_year)
            }
        }

        // Label shows yes or no to match the registered-in-time switch.
        binding.switchMotherRegisteredInTime.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.switchMotherRegisteredInTime.text = getString(R.string.text_yes)
            } else {
                binding.switchMotherRegisteredInTime.text = getString(R.string.text_no)
            }
        }

        // Label shows yes or no to match the hard-birth switch.
        binding.switchHardBirth.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.switchHardBirth.text = getString(R.string.text_yes)
            } else {
                binding.switchHardBirth.text = getString(R.string.text_no)
            }
        }

        // Label shows yes or no to match the work-during-vacation switch.
        binding.switchWorkDuringVacation.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.switchWorkDuringVacation.text = getString(R.string.text_yes)
            } else {
                binding.switchWorkDuringVacation.text = getString(R.string.text_no)
            }
        }

        // Kept in the field and also shown in the edit text, formatted with df.
        birthDate = calculator.birthDate
        binding.birthDateEditText.setText(df.format(birthDate.toDate()))

        // Salary is passed through Common.format before it goes into the currency field.
        binding.grossEditText.setText(Common.format(calculator.salary))
        // The switch is on only for the OneAndHalfYEars term; any other term leaves it off.
        binding.switchTerm.isChecked = (calculator.maternityTerm === MaternityTerm.OneAndHalfYEars)
        binding.switchMotherRegisteredInTime.isChecked = calculator.registeredInTime
        binding.switchHardBirth.isChecked = calculator.problematicBirthProcess
        binding.switchWorkDuringVacation.isChecked = calculator.planningToWork

        // Writes the calculator back, so a newly created one becomes the shared instance for later
        // use.
        ss?.calculator = calculator
    }

    /**
     * The provider is tied to the view lifecycle with RESUMED, so its menu items appear only while
     * the view is resumed and are removed when it pauses or is destroyed, with no manual removal
     * needed.
     */
    private fun behaveLikeNavigationComponent() {
        requireActivity().addMenuProvider(
            CalculateMenuProvider(this, 2),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }
}
