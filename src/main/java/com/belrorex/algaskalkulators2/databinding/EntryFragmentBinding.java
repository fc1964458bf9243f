/*
 * Holds the entry screen's root and its five cards: credit, disclaimer, mother, taxes and
 * unemployed. This class does no lookup of its own. Whoever builds it must find each card and pass
 * it to the constructor, and nothing checks for null here.
 */
package com.belrorex.algaskalkulators2.databinding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EntryFragmentBinding {
    public final ConstraintLayout rootView;
    public final CardView creditCardView;
    public final CardView disclaimerCardView;
    public final CardView motherCardView;
    public final CardView taxesCardView;
    public final CardView unemployedCardView;

    public EntryFragmentBinding(ConstraintLayout rootView, CardView creditCardView, CardView disclaimerCardView, CardView motherCardView, CardView taxesCardView, CardView unemployedCardView) {
        this.rootView = rootView;
        this.creditCardView = creditCardView;
        this.disclaimerCardView = disclaimerCardView;
        this.motherCardView = motherCardView;
        this.taxesCardView = taxesCardView;
        this.unemployedCardView = unemployedCardView;
    }
}
