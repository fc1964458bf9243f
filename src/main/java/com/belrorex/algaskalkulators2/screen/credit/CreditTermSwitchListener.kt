/*
 * Relabels both the term caption and the switch itself whenever the switch flips, using strings
 * from the fragment's resources. It changes only labels and leaves the entered term number as it
 * is.
 */
package com.belrorex.algaskalkulators2.screen.credit

import android.widget.CompoundButton

import com.belrorex.algaskalkulators2.R

// The term switch: the term is in years when it is on, else in months
class CreditTermSwitchListener(private val fragment: CreditCalculatorEnterFragment) :
    CompoundButton.OnCheckedChangeListener {

    /**
     * Called on each change of the checked state, including one made by setting isChecked in code.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            fragment.binding.termTextView.text = fragment.getString(R.string.credit_calculator_term_years)
            fragment.binding.switchTerm.text = fragment.getString(R.string.credit_calculator_years)
        } else {
            fragment.binding.termTextView.text = fragment.getString(R.string.credit_calculator_term_months)
            fragment.binding.switchTerm.text = fragment.getString(R.string.credit_calculator_months)
        }
    }
}
