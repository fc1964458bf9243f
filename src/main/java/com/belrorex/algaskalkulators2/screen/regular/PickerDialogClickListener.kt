/*
 * Writes a picker's chosen value back to the screen when the dialog's OK button is pressed. first
 * and second are untyped and are cast according to classId. For 0 they are the
 * RegularEnterFragment and its NumberPicker, and otherwise the DatePicker and the
 * MotherSalaryEnterFragment, the same order PickerClickListener passes them in.
 */
package com.belrorex.algaskalkulators2.screen.regular

import android.content.DialogInterface
import android.widget.DatePicker
import android.widget.NumberPicker

import com.belrorex.algaskalkulators2.screen.mother.MotherSalaryEnterFragment
import com.belrorex.algaskalkulators2.service.Common

import java.util.Locale

import org.joda.time.LocalDate

class PickerDialogClickListener(
    private val classId: Int,
    private val first: Any,
    private val second: Any
) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (classId) {
            0 -> {
                val fragment = first as RegularEnterFragment
                val familySizePicker = second as NumberPicker
                fragment.binding.familySize.setText(
                    String.format(
                        Locale.getDefault(),
                        "%d",
                        familySizePicker.value
                    )
                )

            }
            else -> {
                val datePicker: DatePicker = first as DatePicker
                val fragment = second as MotherSalaryEnterFragment
                // DatePicker months are 0-based, so a picked month of 11 becomes 12 (December) in
                // the LocalDate.
                fragment.birthDate = LocalDate(datePicker.year, datePicker.month + 1, datePicker.dayOfMonth)
                // The field shows birthDate formatted through the fragment's df, so the text and
                // the stored date stay in step.
                fragment.binding.birthDateEditText.setText(fragment.df.format(fragment.birthDate.toDate()))
                Common.hideKeyboard(fragment.mActivity)
            }
        }
    }

}
