/*
 * Shared lookup for the bind methods. It returns the view with the given ID under the root, or
 * throws NullPointerException naming the resource.
 */
package com.belrorex.algaskalkulators2.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

final class RequiredViews {
    private RequiredViews() {
    }

    static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
