/*
 * Holds the maternity entry screen's views: the birth date field, the gross amount field and four
 * switches, for a hard birth, registration in time, the term and work during vacation. The class
 * has no lookup of its own, so the caller finds each view and passes it in. The constructor stores
 * exactly what it receives, including nulls, without any check.
 */
package com.belrorex.algaskalkulators2.databinding;

import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cottacush.android.currencyedittext.CurrencyEditText;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class MotherEnterFragmentBinding {
    public final ConstraintLayout rootView;
    public final EditText birthDateEditText;
    public final CurrencyEditText grossEditText;
    public final SwitchMaterial switchHardBirth;
    public final SwitchMaterial switchMotherRegisteredInTime;
    public final SwitchMaterial switchTerm;
    public final SwitchMaterial switchWorkDuringVacation;

    public MotherEnterFragmentBinding(ConstraintLayout rootView, EditText birthDateEditText, CurrencyEditText grossEditText, SwitchMaterial switchHardBirth, SwitchMaterial switchMotherRegisteredInTime, SwitchMaterial switchTerm, SwitchMaterial switchWorkDuringVacation) {
        this.rootView = rootView;
        this.birthDateEditText = birthDateEditText;
        this.grossEditText = grossEditText;
        this.switchHardBirth = switchHardBirth;
        this.switchMotherRegisteredInTime = switchMotherRegisteredInTime;
        this.switchTerm = switchTerm;
        this.switchWorkDuringVacation = switchWorkDuringVacation;
    }
}
