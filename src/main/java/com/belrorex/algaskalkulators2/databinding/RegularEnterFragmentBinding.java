/*
 * Gathers typed references to the input widgets of the regular entry layout: twelve check boxes,
 * two radio groups, one radio button, a family size field and two currency amount fields. bind
 * casts the inflated root to ConstraintLayout, obtains each of the eighteen children through
 * RequiredViews.find with its resource id and passes them to the constructor. The final fields
 * then hold those views for the life of the binding, and getRoot exposes the root.
 */
package com.belrorex.algaskalkulators2.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrorex.algaskalkulators2.R;

import com.cottacush.android.currencyedittext.CurrencyEditText;

public final class RegularEnterFragmentBinding {
    public final ConstraintLayout rootView;
    public final CheckBox disabilityGroup;
    /**
     * disabilityGroup above is a CheckBox while this is the RadioGroup; the similar names refer to
     * different widget kinds.
     */
    public final RadioGroup disabilityRadioGroup;
    public final CheckBox familyCheckbox;
    public final EditText familySize;
    public final CheckBox foreigner;
    /**
     * The check box and the currency field for the known non-taxable minimum are separate fields;
     * the binding holds them independently and does not link their states.
     */
    public final CheckBox knownNonTaxableMinCheckbox;
    public final CurrencyEditText knownNonTaxableMinEditText;
    public final CheckBox landLord;
    public final CheckBox pension;
    public final CheckBox pensionAge;
    public final CheckBox pensionJob;
    public final CheckBox political;
    /**
     * The only individual RadioButton bound as a field; other buttons inside the two radio groups
     * are not bound here.
     */
    public final RadioButton radioGa2b1;
    public final CurrencyEditText salaryEditText;
    public final RadioGroup salaryTypeRadioGroup;
    public final CheckBox selfEmployed;
    public final CheckBox tax23;
    public final CheckBox taxBook;

    /**
     * Arguments must arrive in the same order as in bind; because twelve of them share the
     * CheckBox type, a swap compiles and silently wires the wrong box.
     */
    public RegularEnterFragmentBinding(ConstraintLayout rootView, CheckBox disabilityGroup, RadioGroup disabilityRadioGroup, CheckBox familyCheckbox, EditText familySize, CheckBox foreigner, CheckBox knownNonTaxableMinCheckbox, CurrencyEditText knownNonTaxableMinEditText, CheckBox landLord, CheckBox pension, CheckBox pensionAge, CheckBox pensionJob, CheckBox political, RadioButton radioGa2b1, CurrencyEditText salaryEditText, RadioGroup salaryTypeRadioGroup, CheckBox selfEmployed, CheckBox tax23, CheckBox taxBook) {
        this.rootView = rootView;
        this.disabilityGroup = disabilityGroup;
        this.disabilityRadioGroup = disabilityRadioGroup;
        this.familyCheckbox = familyCheckbox;
        this.familySize = familySize;
        this.foreigner = foreigner;
        this.knownNonTaxableMinCheckbox = knownNonTaxableMinCheckbox;
        this.knownNonTaxableMinEditText = knownNonTaxableMinEditText;
        this.landLord = landLord;
        this.pension = pension;
        this.pensionAge = pensionAge;
        this.pensionJob = pensionJob;
        this.political = political;
        this.radioGa2b1 = radioGa2b1;
        this.salaryEditText = salaryEditText;
        this.salaryTypeRadioGroup = salaryTypeRadioGroup;
        this.selfEmployed = selfEmployed;
        this.tax23 = tax23;
        this.taxBook = taxBook;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RegularEnterFragmentBinding bind(View rootView) {
        // Casting the root is the first argument, so a root that is not a ConstraintLayout throws
        // ClassCastException before any child lookup.
        return new RegularEnterFragmentBinding((ConstraintLayout) rootView,
                RequiredViews.find(rootView, R.id.disabilityGroup),
                RequiredViews.find(rootView, R.id.disabilityRadioGroup),
                RequiredViews.find(rootView, R.id.familyCheckbox),
                RequiredViews.find(rootView, R.id.familySize),
                RequiredViews.find(rootView, R.id.foreigner),
                RequiredViews.find(rootView, R.id.knownNonTaxableMinCheckbox),
                RequiredViews.find(rootView, R.id.knownNonTaxableMinEditText),
                RequiredViews.find(rootView, R.id.landLord),
                RequiredViews.find(rootView, R.id.pension),
                RequiredViews.find(rootView, R.id.pensionAge),
                RequiredViews.find(rootView, R.id.pensionJob),
                RequiredViews.find(rootView, R.id.political),
                RequiredViews.find(rootView, R.id.radioGa2b1),
                RequiredViews.find(rootView, R.id.salaryEditText),
                RequiredViews.find(rootView, R.id.salaryTypeRadioGroup),
                RequiredViews.find(rootView, R.id.selfEmployed),
                RequiredViews.find(rootView, R.id.tax23),
                RequiredViews.find(rootView, R.id.taxBook));
    }
}
