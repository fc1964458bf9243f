/*
 * Holds the unemployed entry screen's root, its average monthly gross income field and its
 * experience radio group. The caller supplies each view, and the constructor stores them
 * unchecked.
 */
package com.belrorex.algaskalkulators2.databinding;

import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cottacush.android.currencyedittext.CurrencyEditText;

public final class UnemployedEnterFragmentBinding {
    public final ConstraintLayout rootView;
    public final CurrencyEditText averageMonthGrossIncomeEditText;
    public final RadioGroup experienceRadioGroup;

    public UnemployedEnterFragmentBinding(ConstraintLayout rootView, CurrencyEditText averageMonthGrossIncomeEditText, RadioGroup experienceRadioGroup) {
        this.rootView = rootView;
        this.averageMonthGrossIncomeEditText = averageMonthGrossIncomeEditText;
        this.experienceRadioGroup = experienceRadioGroup;
    }
}
