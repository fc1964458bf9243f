/*
 * Holds typed references to the views of the mother salary list layout: the root ConstraintLayout,
 * a RecyclerView and a total TextView. The static bind method takes an already inflated root,
 * obtains each child through RequiredViews.find with its resource id and passes them to the
 * constructor. Callers therefore inflate the layout first and bind its root afterwards.
 */
package com.belrorex.algaskalkulators2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belrorex.algaskalkulators2.R;

public final class MotherSalaryListFragmentBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView motherSalaryListRecyclerView;
    public final TextView totalMotherSalaryTextView;

    public MotherSalaryListFragmentBinding(ConstraintLayout rootView, RecyclerView motherSalaryListRecyclerView, TextView totalMotherSalaryTextView) {
        this.rootView = rootView;
        this.motherSalaryListRecyclerView = motherSalaryListRecyclerView;
        this.totalMotherSalaryTextView = totalMotherSalaryTextView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must itself be a ConstraintLayout, or the cast throws ClassCastException before
     * either child is looked up.
     */
    public static MotherSalaryListFragmentBinding bind(View rootView) {
        return new MotherSalaryListFragmentBinding((ConstraintLayout) rootView,
                RequiredViews.find(rootView, R.id.motherSalaryListRecyclerView),
                RequiredViews.find(rootView, R.id.totalMotherSalaryTextView));
    }
}
