/*
 * Builds and shows a picker dialog when a field is clicked, and classId chooses which one. For 0
 * it offers a NumberPicker from 0 to 10 for the family size of a RegularEnterFragment. Otherwise
 * it offers a DatePicker seeded from the birthDate of a MotherSalaryEnterFragment. OK hands the
 * picker and the fragment to PickerDialogClickListener, which writes the chosen value back, so the
 * field changes only when OK is pressed.
 */
package com.belrorex.algaskalkulators2.screen.regular

import android.view.View
import android.widget.DatePicker
import android.widget.NumberPicker

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.belrorex.algaskalkulators2.R
import com.belrorex.algaskalkulators2.screen.mother.MotherSalaryEnterFragment
import com.belrorex.algaskalkulators2.screen.mother.HideKeyboardClickListener

import org.joda.time.DateTimeFieldType
import org.joda.time.LocalDate

class PickerClickListener(private val fragment: Fragment,
                                  private val classId: Int) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                val familySizeDialogBuilder: AlertDialog.Builder = AlertDialog.Builder((fragment as RegularEnterFragment).mActivity)
                val familySizePicker = NumberPicker(fragment.mActivity)
                familySizePicker.minValue = 0
                familySizePicker.maxValue = 10
                val familySize: CharSequence = fragment.binding.familySize.text.toString()
                // An empty field starts the picker at 0. Text that is not an integer would make
                // toInt throw.
                familySizePicker.value = if (familySize.isNotEmpty()) familySize.toString().toInt() else 0
                familySizeDialogBuilder.setTitle(R.string.regular_enter_family_count)
                familySizeDialogBuilder.setView(familySizePicker)
                // The arguments go in as (0, fragment, picker) here but as (1, picker, fragment)
                // for dates below. PickerDialogClickListener casts them by position, so each order
                // must match its branch.
                familySizeDialogBuilder.setPositiveButton(R.string.general_button_OK, PickerDialogClickListener(0, fragment, familySizePicker))
                // A null listener only dismisses the dialog and leaves the field as it was.
                familySizeDialogBuilder.setNegativeButton(R.string.general_button_cancel, null)
                familySizeDialogBuilder.show()
            }
            else -> {
                val datePicker = DatePicker((fragment as MotherSalaryEnterFragment).mActivity)
                datePicker.spinnersShown = false
                val mDateTemp = LocalDate(fragment.birthDate)
                // Joda months run from 1 to 12 and DatePicker months from 0 to 11, so March (3) is
                // passed as 2. The OK listener adds the 1 back.
                datePicker.init(mDateTemp[DateTimeFieldType.year()],
                        mDateTemp[DateTimeFieldType.monthOfYear()] - 1,
                        mDateTemp[DateTimeFieldType.dayOfMonth()],
                        null)
                val builder: AlertDialog.Builder = AlertDialog.Builder(fragment.mActivity)
                builder.setTitle("DATE")
                builder.setView(datePicker)
                builder.setPositiveButton("OK",
                        PickerDialogClickListener(1, datePicker, fragment))
                builder.setNegativeButton("CANCEL",
                        HideKeyboardClickListener(fragment))
                builder.show()
            }
        }
    }

}
