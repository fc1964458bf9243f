package com.belrorex.algaskalkulators2.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class MotherSalaryListFragmentBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView motherSalaryListRecyclerView;
    public final TextView totalMotherSalaryTextView;

    public MotherSalaryListFragmentBinding(ConstraintLayout rootView, RecyclerView motherSalaryListRecyclerView, TextView totalMotherSalaryTextView) {
        this.rootView = rootView;
        this.motherSalaryListRecyclerView = motherSalaryListRecyclerView;
        this.totalMotherSalaryTextView = totalMotherSalaryTextView;
    }
}
