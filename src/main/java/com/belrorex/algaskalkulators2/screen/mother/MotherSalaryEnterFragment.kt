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

import androidx.appcompat.widget.AppCompatDrawableManagerClosure
import androidx.appcompat.widget.TooltipPopup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.tracing.Trace

import com.cottacush.android.currencyedittext.CurrencyEditText
import com.google.android.material.switchmaterial.SwitchMaterial
import com.belrorex.algaskalkulators2.R
import com.belrorex.algaskalkulators2.calculate.mother.MotherSalaryCalculator
import com.belrorex.algaskalkulators2.callbacks.CallbackInterface
import com.belrorex.algaskalkulators2.enumeration.MaternityTerm
import com.belrorex.algaskalkulators2.enumeration.ScreenCode
import com.belrorex.algaskalkulators2.screen.MainScreen
import com.belrorex.algaskalkulators2.screen.regular.RegularEnterFragmentLambda4
import com.belrorex.algaskalkulators2.screen.regular.RegularEnterFragmentLambda5
import com.belrorex.algaskalkulators2.screen.regular.RegularEnterFragmentInitMenuClosure
import com.belrorex.algaskalkulators2.service.Common

import java.text.DateFormat
import java.util.Locale

import org.joda.time.LocalDate

class MotherSalaryEnterFragment : Fragment() {

    lateinit var mActivity: FragmentActivity
    var callback: CallbackInterface? = null

    // Shared application state, created once and reused
    val ss: AppCompatDrawableManagerClosure? = run {
        var applicationSingleton: AppCompatDrawableManagerClosure? = AppCompatDrawableManagerClosure.applicationSingleton
        if (applicationSingleton == null) {
            synchronized(AppCompatDrawableManagerClosure::class.java) {
                applicationSingleton = AppCompatDrawableManagerClosure.applicationSingleton
                if (applicationSingleton == null) {
                    applicationSingleton = AppCompatDrawableManagerClosure(1)
                    AppCompatDrawableManagerClosure.applicationSingleton = applicationSingleton
                }
            }
        }
        applicationSingleton
    }
    val df: DateFormat = DateFormat.getDateInstance(
        DateFormat.MEDIUM,
        Locale.getDefault()
    )

    lateinit var birthDate: LocalDate

    lateinit var binding: TooltipPopup

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mActivity = context as FragmentActivity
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

        val view = inflater.inflate(R.layout.mother_enter_fragment, container, false)

        // Each required child is looked up in turn; id names the one that is missing
        var id = R.id.ScrollViewID
        if ((Trace.findChildViewById(R.id.ScrollViewID, view) as ScrollView?) != null) {
            id = R.id.birthDateEditText
            val birthDateEditText = Trace.findChildViewById(R.id.birthDateEditText, view) as EditText?
            if (birthDateEditText != null) {
                id = R.id.birthDateTextView
                if ((Trace.findChildViewById(R.id.birthDateTextView, view) as TextView?) != null) {
                    id = R.id.grossEditText
                    val grossEditText = Trace.findChildViewById(R.id.grossEditText, view) as CurrencyEditText?
                    if (grossEditText != null) {
                        id = R.id.grossTextView
                        if ((Trace.findChildViewById(R.id.grossTextView, view) as TextView?) != null) {
                            id = R.id.mother_calculator_description_text_view
                            if ((Trace.findChildViewById(R.id.mother_calculator_description_text_view, view) as TextView?) != null) {
                                id = R.id.switchHardBirth
                                val switchHardBirth = Trace.findChildViewById(R.id.switchHardBirth, view) as SwitchMaterial?
                                if (switchHardBirth != null) {
                                    id = R.id.switchHardBirthTextView
                                    if ((Trace.findChildViewById(R.id.switchHardBirthTextView, view) as TextView?) != null) {
                                        id = R.id.switchMotherRegisteredInTime
                                        val switchMotherRegisteredInTime =
                                            Trace.findChildViewById(R.id.switchMotherRegisteredInTime, view) as SwitchMaterial?
                                        if (switchMotherRegisteredInTime != null) {
                                            id = R.id.switchMotherRegisteredInTimeTextView
                                            if ((Trace.findChildViewById(R.id.switchMotherRegisteredInTimeTextView, view) as TextView?) != null) {
                                                id = R.id.switchTerm
                                                val switchTerm = Trace.findChildViewById(R.id.switchTerm, view) as SwitchMaterial?
                                                if (switchTerm != null) {
                                                    id = R.id.switchTermTextView
                                                    if ((Trace.findChildViewById(R.id.switchTermTextView, view) as TextView?) != null) {
                                                        id = R.id.switchWorkDuringVacation
                                                        val switchWorkDuringVacation =
                                                            Trace.findChildViewById(R.id.switchWorkDuringVacation, view) as SwitchMaterial?
                                                        if (switchWorkDuringVacation != null) {
                                                            id = R.id.switchWorkDuringVacationTextView
                                                            if ((Trace.findChildViewById(R.id.switchWorkDuringVacationTextView, view) as TextView?) != null) {
                                                                binding = TooltipPopup(
                                                                    view as ConstraintLayout,
                                                                    birthDateEditText,
                                                                    grossEditText,
                                                                    switchHardBirth,
                                                                    switchMotherRegisteredInTime,
                                                                    switchTerm,
                                                                    switchWorkDuringVacation
                                                                )

                                                                mActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

                                                                return binding.mContext as ConstraintLayout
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ss?.TINT_CHECKABLE_BUTTON_LIST = ScreenCode.MOTHER_ENTER

        callback?.let { (it as MainScreen).enableDrawerIndicator(true) }
        callback?.let { (it as MainScreen).setDrawerPositionChecked() }

        Common.setActionBarSubtitle(mActivity, getString(R.string.parental_income))

        val calculator: MotherSalaryCalculator =
            ss?.TINT_COLOR_CONTROL_NORMAL as MotherSalaryCalculator? ?: MotherSalaryCalculator()

        behaveLikeNavigationComponent()

        (binding.mContentView as EditText).setOnTouchListener(RegularEnterFragmentLambda4(this, 1))
        (binding.mContentView as EditText).setOnClickListener(RegularEnterFragmentLambda5(this, 1))

        (binding.mMessageView as CurrencyEditText).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Common.hideKeyboard(mActivity)
                true
            } else {
                false
            }
        }

        (binding.mTmpAnchorPos as SwitchMaterial).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                (binding.mTmpAnchorPos as SwitchMaterial).text = getString(R.string.term_one_and_half_years)
            } else {
                (binding.mTmpAnchorPos as SwitchMaterial).text = getString(R.string.term_one_year)
            }
        }

        (binding.mTmpDisplayFrame as SwitchMaterial).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                (binding.mTmpDisplayFrame as SwitchMaterial).text = getString(R.string.text_yes)
            } else {
                (binding.mTmpDisplayFrame as SwitchMaterial).text = getString(R.string.text_no)
            }
        }

        (binding.mLayoutParams as SwitchMaterial).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                (binding.mLayoutParams as SwitchMaterial).text = getString(R.string.text_yes)
            } else {
                (binding.mLayoutParams as SwitchMaterial).text = getString(R.string.text_no)
            }
        }

        (binding.mTmpAppPos as SwitchMaterial).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                (binding.mTmpAppPos as SwitchMaterial).text = getString(R.string.text_yes)
            } else {
                (binding.mTmpAppPos as SwitchMaterial).text = getString(R.string.text_no)
            }
        }

        birthDate = calculator.birthDate
        (binding.mContentView as EditText).setText(df.format(birthDate.toDate()));

        (binding.mMessageView as CurrencyEditText).setText(Common.format(calculator.salary))
        (binding.mTmpAnchorPos as SwitchMaterial).isChecked = (calculator.maternityTerm === MaternityTerm.OneAndHalfYEars)
        (binding.mTmpDisplayFrame as SwitchMaterial).isChecked = calculator.registeredInTime
        (binding.mLayoutParams as SwitchMaterial).isChecked = calculator.problematicBirthProcess
        (binding.mTmpAppPos as SwitchMaterial).isChecked = calculator.planningToWork

        ss?.TINT_COLOR_CONTROL_NORMAL = calculator
    }

    private fun behaveLikeNavigationComponent() {
        requireActivity().addMenuProvider(
            RegularEnterFragmentInitMenuClosure(this, 2),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }
}
