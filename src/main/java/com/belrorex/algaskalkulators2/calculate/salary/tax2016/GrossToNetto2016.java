/*
 * Reuses the 2017 gross-to-net calculation in full, then relabels the tax year as 2016 and sets
 * baseMin to 75.
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2016;

import com.belrorex.algaskalkulators2.calculate.salary.tax2017.GrossToNetto2017;

public final class GrossToNetto2016 extends GrossToNetto2017 {

    @Override
    public void init() {
        super.init();
        taxYear = "2016";
        baseMin = 75;
    }
}
