/*
 * Gathers typed references to the fields of the regular calculation layout so they need no
 * repeated lookups. bind takes the inflated root, casts it to ConstraintLayout, obtains each of
 * the thirteen child views through RequiredViews.find with its resource id and hands them to the
 * constructor. Amount fields are CurrencyEditText widgets and the rest are plain EditText. All
 * fields are final, so one binding instance stays tied to the one view tree it was built from.
 */
package com.belrorex.algaskalkulators2.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrorex.algaskalkulators2.R;

import com.cottacush.android.currencyedittext.CurrencyEditText;

public final class RegularCalculateFragmentBinding {
    public final ConstraintLayout rootView;
    public final CurrencyEditText cash;
    public final EditText cashDelta;
    public final CurrencyEditText gross;
    public final CurrencyEditText grossJob;
    public final EditText iin;
    public final CurrencyEditText riskPayment;
    public final EditText taxYearEditText;
    public final CurrencyEditText taxable;
    public final EditText taxableDeduction;
    public final CurrencyEditText totalTax;
    public final EditText vsaaPayment;
    public final EditText vsaaPaymentEmployee;
    public final EditText vsaaPaymentEmployer;

    /**
     * Parameter order must match the argument order in bind; since many parameters share the
     * EditText or CurrencyEditText type, swapping two still compiles but wires the wrong view to a
     * field.
     */
    public RegularCalculateFragmentBinding(ConstraintLayout rootView, CurrencyEditText cash, EditText cashDelta, CurrencyEditText gross, CurrencyEditText grossJob, EditText iin, CurrencyEditText riskPayment, EditText taxYearEditText, CurrencyEditText taxable, EditText taxableDeduction, CurrencyEditText totalTax, EditText vsaaPayment, EditText vsaaPaymentEmployee, EditText vsaaPaymentEmployer) {
        this.rootView = rootView;
        this.cash = cash;
        this.cashDelta = cashDelta;
        this.gross = gross;
        this.grossJob = grossJob;
        this.iin = iin;
        this.riskPayment = riskPayment;
        this.taxYearEditText = taxYearEditText;
        this.taxable = taxable;
        this.taxableDeduction = taxableDeduction;
        this.totalTax = totalTax;
        this.vsaaPayment = vsaaPayment;
        this.vsaaPaymentEmployee = vsaaPaymentEmployee;
        this.vsaaPaymentEmployer = vsaaPaymentEmployer;
    }

    /**
     * Returns the root held by this binding, the same object bind received.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root cast is the first argument and Java evaluates arguments left to right, so a layout
     * with another root type throws ClassCastException before any child lookup runs.
     */
    public static RegularCalculateFragmentBinding bind(View rootView) {
        return new RegularCalculateFragmentBinding((ConstraintLayout) rootView,
                RequiredViews.find(rootView, R.id.cash),
                RequiredViews.find(rootView, R.id.cashDelta),
                RequiredViews.find(rootView, R.id.gross),
                RequiredViews.find(rootView, R.id.grossJob),
                RequiredViews.find(rootView, R.id.iin),
                RequiredViews.find(rootView, R.id.riskPayment),
                RequiredViews.find(rootView, R.id.taxYearEditText),
                RequiredViews.find(rootView, R.id.taxable),
                RequiredViews.find(rootView, R.id.taxableDeduction),
                RequiredViews.find(rootView, R.id.totalTax),
                RequiredViews.find(rootView, R.id.vsaaPayment),
                RequiredViews.find(rootView, R.id.vsaaPaymentEmployee),
                RequiredViews.find(rootView, R.id.vsaaPaymentEmployer));
    }
}
