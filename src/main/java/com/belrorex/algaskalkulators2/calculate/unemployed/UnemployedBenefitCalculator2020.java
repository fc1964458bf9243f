/*
 * Mutable holder for a setup, its numeric total and a list of parts.
 */
package com.belrorex.algaskalkulators2.calculate.unemployed;

import java.util.ArrayList;

public final class UnemployedBenefitCalculator2020 {
    public UnemployedSetup setup;
    public double total;
    public ArrayList<UnemployedPart> partList;
}
