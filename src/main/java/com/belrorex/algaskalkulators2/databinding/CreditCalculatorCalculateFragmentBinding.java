/*
 * Gives typed access to the credit result screen's views. bind looks up the monthly payment,
 * overpayment and payments text fields and the payment list under a root, which must be a
 * ConstraintLayout, and getRoot returns that root.
 */
package com.belrorex.algaskalkulators2.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belrorex.algaskalkulators2.R;

public final class CreditCalculatorCalculateFragmentBinding {
    public final ConstraintLayout rootView;
    public final EditText creditMonthlyPaymentEditText;
    public final EditText creditOverpaymentEditText;
    public final RecyclerView creditPaymentListRecyclerView;
    public final EditText creditPaymentsEditText;

    public CreditCalculatorCalculateFragmentBinding(ConstraintLayout rootView, EditText creditMonthlyPaymentEditText, EditText creditOverpaymentEditText, RecyclerView creditPaymentListRecyclerView, EditText creditPaymentsEditText) {
        this.rootView = rootView;
        this.creditMonthlyPaymentEditText = creditMonthlyPaymentEditText;
        this.creditOverpaymentEditText = creditOverpaymentEditText;
        this.creditPaymentListRecyclerView = creditPaymentListRecyclerView;
        this.creditPaymentsEditText = creditPaymentsEditText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Throws ClassCastException when rootView is not a ConstraintLayout. Throws
     * NullPointerException, naming the resource, at the first ID in argument order that is absent
     * under the root. A view of another class fails with ClassCastException when it is passed to
     * the constructor.
     */
    public static CreditCalculatorCalculateFragmentBinding bind(View rootView) {
        return new CreditCalculatorCalculateFragmentBinding((ConstraintLayout) rootView,
                RequiredViews.find(rootView, R.id.creditMonthlyPaymentEditText),
                RequiredViews.find(rootView, R.id.creditOverpaymentEditText),
                RequiredViews.find(rootView, R.id.creditPaymentListRecyclerView),
                RequiredViews.find(rootView, R.id.creditPaymentsEditText));
    }
}
