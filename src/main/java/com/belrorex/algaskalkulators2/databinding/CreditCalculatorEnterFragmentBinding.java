/*
 * Gives typed access to the credit entry screen's views: the amount field, interest rate field,
 * term switch, term field and term label. bind finds each of them under a ConstraintLayout root.
 */
package com.belrorex.algaskalkulators2.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrorex.algaskalkulators2.R;
import com.cottacush.android.currencyedittext.CurrencyEditText;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class CreditCalculatorEnterFragmentBinding {
    public final ConstraintLayout rootView;
    public final CurrencyEditText creditAmountEditText;
    public final EditText interestRateEditText;
    public final SwitchMaterial switchTerm;
    public final EditText termEditText;
    public final TextView termTextView;

    public CreditCalculatorEnterFragmentBinding(ConstraintLayout rootView, CurrencyEditText creditAmountEditText, EditText interestRateEditText, SwitchMaterial switchTerm, EditText termEditText, TextView termTextView) {
        this.rootView = rootView;
        this.creditAmountEditText = creditAmountEditText;
        this.interestRateEditText = interestRateEditText;
        this.switchTerm = switchTerm;
        this.termEditText = termEditText;
        this.termTextView = termTextView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The type of each view comes from the matching constructor parameter. If the view under an ID
     * has another class, such as a plain EditText where a CurrencyEditText is expected, the call
     * fails with ClassCastException. If an ID is absent, RequiredViews throws NullPointerException
     * naming it.
     */
    public static CreditCalculatorEnterFragmentBinding bind(View rootView) {
        return new CreditCalculatorEnterFragmentBinding((ConstraintLayout) rootView,
                RequiredViews.find(rootView, R.id.creditAmountEditText),
                RequiredViews.find(rootView, R.id.interestRateEditText),
                RequiredViews.find(rootView, R.id.switchTerm),
                RequiredViews.find(rootView, R.id.termEditText),
                RequiredViews.find(rootView, R.id.termTextView));
    }
}
