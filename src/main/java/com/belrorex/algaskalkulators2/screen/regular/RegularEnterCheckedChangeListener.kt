/*
 * Reacts to checkbox or switch toggles on the regular-entry screen, and classId tells each
 * listener what it controls. For the family-size and known non-taxable-minimum fields, a toggle
 * shows or hides the field and resets its text to the zero string. Case 2 shows or hides the
 * disability radio group. Case 3 ties the pension button to the toggled one, and any other classId
 * manages tax23.
 */
package com.belrorex.algaskalkulators2.screen.regular

import android.view.View
import android.widget.CompoundButton

import com.belrorex.algaskalkulators2.R

class RegularEnterCheckedChangeListener(
        private val fragment: RegularEnterFragment,
        private val classId: Int)
    : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (classId) {
            0 -> {
                fragment.binding.familySize.visibility = (if (isChecked) View.VISIBLE else View.GONE)
                // The reset runs on both check and uncheck, so a reopened field starts at zero
                // rather than at an old count.
                fragment.binding.familySize.setText(fragment.getString(R.string.zero_text))
            }
            1 -> {
                if (isChecked) {
                    fragment.binding.knownNonTaxableMinEditText.visibility = View.VISIBLE
                } else {
                    fragment.binding.knownNonTaxableMinEditText.visibility = View.GONE
                }
                fragment.binding.knownNonTaxableMinEditText.setText(fragment.getString(R.string.zero_text))
            }
            2 -> {
                // Each radio button is enabled or disabled one by one, because setting isEnabled
                // on the group itself does not reach its children.
                var i = 0
                while (i < fragment.binding.disabilityRadioGroup.childCount) {
                    fragment.binding.disabilityRadioGroup.getChildAt(i).isEnabled = isChecked
                    i++
                }
                if (isChecked) {
                    fragment.binding.disabilityRadioGroup.visibility = View.VISIBLE
                } else {
                    fragment.binding.disabilityRadioGroup.visibility = View.GONE
                }
            }
            3 -> {
                // When checked, pension is forced on and locked. When unchecked, it is unlocked
                // but also turned off, because it copies isChecked.
                fragment.binding.pension.isChecked = isChecked
                fragment.binding.pension.isEnabled = !isChecked
            }
            else -> if (!isChecked) {
                fragment.binding.tax23.isChecked = false
                fragment.binding.tax23.isEnabled = false
                fragment.binding.tax23.visibility = View.GONE
            } else {
                fragment.binding.tax23.isEnabled = true
                fragment.binding.tax23.visibility = View.VISIBLE
            }
        }
    }

}
