/*
 * Entry screen of the salary tax calculator. On attach it keeps the host activity and its
 * callback. When the view is created it marks the shared ScreenState, adds the calculate menu and
 * wires the form's listeners. createGeneralCalc turns the form into a calculator for one tax year:
 * it chooses a class by year and by direction, copies every form field into the calculator, then
 * calls init and calculate in that order.
 */
package com.belrorex.algaskalkulators2.screen.regular

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.belrorex.algaskalkulators2.R
import com.belrorex.algaskalkulators2.calculate.salary.GeneralCalc
import com.belrorex.algaskalkulators2.calculate.salary.tax2016.GrossToNetto2016
import com.belrorex.algaskalkulators2.calculate.salary.tax2016.NettoToGross2016
import com.belrorex.algaskalkulators2.calculate.salary.tax2017.GrossToNetto2017
import com.belrorex.algaskalkulators2.calculate.salary.tax2017.NettoToGross2017
import com.belrorex.algaskalkulators2.calculate.salary.tax2018.GrossToNetto2018
import com.belrorex.algaskalkulators2.calculate.salary.tax2019.GrossToNetto2019
import com.belrorex.algaskalkulators2.calculate.salary.tax2020.GrossToNetto2020
import com.belrorex.algaskalkulators2.calculate.salary.tax2021.GrossToNetto2021
import com.belrorex.algaskalkulators2.calculate.salary.tax2022.first.GrossToNetto2022I
import com.belrorex.algaskalkulators2.calculate.salary.tax2022.second.GrossToNetto2022II
import com.belrorex.algaskalkulators2.calculate.salary.tax2023.first.GrossToNetto2023
import com.belrorex.algaskalkulators2.calculate.salary.tax2024.first.GrossToNetto2024
import com.belrorex.algaskalkulators2.calculate.salary.tax2025.first.GrossToNetto2025
import com.belrorex.algaskalkulators2.calculate.salary.tax2026.first.GrossToNetto2026
import com.belrorex.algaskalkulators2.callbacks.CallbackInterface
import com.belrorex.algaskalkulators2.databinding.RegularEnterFragmentBinding
import com.belrorex.algaskalkulators2.enumeration.Disability
import com.belrorex.algaskalkulators2.enumeration.SalaryType
import com.belrorex.algaskalkulators2.enumeration.ScreenCode
import com.belrorex.algaskalkulators2.screen.ScreenState
import com.belrorex.algaskalkulators2.service.Common

class RegularEnterFragment : Fragment() {

    /**
     * Set in onAttach, so reading it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var mActivity: FragmentActivity
    var callback: CallbackInterface? = null
    /**
     * getInstance never returns null, so the safe calls on ss always go ahead.
     */
    val ss: ScreenState? = ScreenState.getInstance()
    lateinit var binding: RegularEnterFragmentBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as FragmentActivity
        // Attaching fails at once if the host does not implement CallbackInterface. The rethrown
        // exception carries only the context's toString as its message.
        callback = try {
            context as CallbackInterface
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false so the view is not attached here, since the fragment manager adds the
        // returned root to the container.
        binding = RegularEnterFragmentBinding.bind(inflater.inflate(R.layout.regular_enter_fragment, container, false))
        // Keeps the soft keyboard hidden when this screen opens.
        mActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ss?.screenCode = ScreenCode.REGULAR_ENTER
        callback?.enableDrawerIndicator(true)
        callback?.setDrawerPositionChecked()
        Common.setActionBarSubtitle(mActivity, getString(R.string.regular_taxes))
        // Because the provider is bound to the view lifecycle at RESUMED, it is removed when the
        // view goes below that state and is not added twice when the user comes back.
        requireActivity().addMenuProvider(
            CalculateMenuProvider(this, 0),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        // The second argument tells the shared listener class which control fired. Each index from
        // 0 to 4 is used once.
        binding.familyCheckbox.setOnCheckedChangeListener(RegularEnterCheckedChangeListener(this, 0))
        binding.knownNonTaxableMinCheckbox.setOnCheckedChangeListener(RegularEnterCheckedChangeListener(this, 1))
        binding.disabilityGroup.setOnCheckedChangeListener(RegularEnterCheckedChangeListener(this, 2))
        binding.pensionAge.setOnCheckedChangeListener(RegularEnterCheckedChangeListener(this, 3))
        binding.taxBook.setOnCheckedChangeListener(RegularEnterCheckedChangeListener(this, 4))
        binding.familySize.setOnTouchListener(NoKeyboardTouchListener(this, 0))
        binding.familySize.setOnClickListener(PickerClickListener(this, 0))
    }

    // The calculator of one tax year, computed from what was entered
    fun createGeneralCalc(year: String): GeneralCalc? {
        // Checked means the entered salary is gross; otherwise it is net.
        val gross = binding.radioGa2b1.isChecked
        val salary = binding.salaryEditText.numericValue
        // Classes from 2018 on take the direction as this id, 0 for gross and 1 for net. Classes
        // for 2016 and 2017 are chosen between two types, and the net type receives the salary in
        // its constructor.
        val classId = if (gross) 0 else 1
        // An unknown string such as "2015" returns null before any field is set. For example,
        // "2022.II" with gross unchecked builds GrossToNetto2022II(1).
        val calc = when (year) {
            "2016" -> if (gross) GrossToNetto2016() else NettoToGross2016(salary)
            "2017" -> if (gross) GrossToNetto2017() else NettoToGross2017(salary)
            "2018" -> GrossToNetto2018(classId)
            "2019" -> GrossToNetto2019(classId)
            "2020" -> GrossToNetto2020(classId)
            "2021" -> GrossToNetto2021(classId)
            "2022.I" -> GrossToNetto2022I(classId)
            "2022.II" -> GrossToNetto2022II(classId)
            "2023" -> GrossToNetto2023(classId)
            "2024" -> GrossToNetto2024(classId)
            "2025" -> GrossToNetto2025(classId)
            "2026" -> GrossToNetto2026(classId)
            else -> return null
        }
        calc.inputSalaryType = if (gross) SalaryType.GROSS else SalaryType.NETTO
        calc.inputSalaryValue = salary
        // Only the entered side is filled; the other keeps its default of 0.0.
        if (gross) calc.gross = salary else calc.netto = salary
        calc.taxBook = binding.taxBook.isChecked
        calc.tax23 = binding.tax23.isChecked
        calc.pension = binding.pension.isChecked
        calc.pensionAge = binding.pensionAge.isChecked
        calc.pensionJob = binding.pensionJob.isChecked
        val group = binding.disabilityRadioGroup
        // The checked button's position is shifted by one into Disability.entries, so the second
        // button (index 1) gives entries[2]. With no button checked, the id is -1, findViewById
        // returns null and indexOfChild gives -1, which selects entries[0].
        calc.disability =
            if (binding.disabilityGroup.isChecked) Disability.entries[group.indexOfChild(group.findViewById(group.checkedRadioButtonId)) + 1]
            else Disability.NONE
        calc.political = binding.political.isChecked
        calc.selfEmployed = binding.selfEmployed.isChecked
        calc.landLord = binding.landLord.isChecked
        calc.foreigner = binding.foreigner.isChecked
        // A blank or non-numeric size gives 0, as does an unchecked box; "3" gives 3.
        // getNonTaxableForFamily multiplies forFamily by this count.
        calc.family = if (binding.familyCheckbox.isChecked) binding.familySize.text.toString().toIntOrNull() ?: 0 else 0
        // -1 tells the calculators that no known non-taxable minimum was given
        calc.knownNonTaxableMinimum =
            if (binding.knownNonTaxableMinCheckbox.isChecked) binding.knownNonTaxableMinEditText.numericValue else -1.0
        // init runs after the inputs are copied. In GeneralCalc2016 it sets taxYear and overwrites
        // baseMin with 75.0, so any baseMin set before it would be lost. calculate comes last.
        calc.init()
        calc.calculate()
        return calc
    }
}
