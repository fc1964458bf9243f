/*
 * Holds the 2020 rates and derives a non-taxable minimum, three taxable bands and the income tax
 * on them from the gross and flags kept in GeneralCalc. init must run first, because it loads
 * every rate the getters read. Subclasses set gross and then read the bands, and
 * getTaxableMultipliedByIIN weights those bands by the first, second and third rates.
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2020;

import com.belrorex.algaskalkulators2.calculate.salary.GeneralCalc;

import kotlin.ranges.RangesKt;

public abstract class GeneralCalc2020 extends GeneralCalc {


    private void init2020() {
        setIin(0.20);
        setIin2(0.23);
        setIin3(0.255);
        setVsaa(0.11);
        setJobVSAA(0.2409);
        setForFamily(250);
        setRiskTax(0.36);
        setVsaaPensionJob(0.0957);
        setVsaaPensionAge(0.0916);
        setVsaaDisability(0.11);
        setJobVsaaPensionJob(0.2185);
        setJobVsaaPensionAge(0.2057);
        setBaseMin(300);
        setBaseMinPolitical(154);
        setBaseMinGrp1(154);
        setBaseMinGrp2(154);
        setBaseMinGrp3(120);
        setVsaaSelfEmployedLandLord(0.2638);
        setVsaaSelfEmployedPensionAge(0.2925);
        setVsaaSelfEmployed(0.3113);
        setVsaaSelfEmployedForeigner(0.3171);
    }

    public double getIIN() {
        return getTaxBook() ? getIin() : getIin2();
    }

    public double getJobGrossPayment() {
        // The risk tax is added as a flat amount, unlike the employer VSAA, which scales with
        // gross.
        return getGross() + getJobVSAAPayment() + getRiskTax();
    }

    public double getJobVSAAPayment() {
        return getGross() * getCalculatedJobVSAA();
    }

    protected double getNettoFromGross() {
        return getNetto();
    }

    @Override
    public double getNonTaxableAmount() {
        double baseMinPartial;

        // The minimum tapers linearly between 500 and 1200, so gross 850 gives 300 - 300 * 350 /
        // 700 = 150, and above 1200 it is 0.
        if (getGross() > 1200) {
            baseMinPartial = 0;
        } else if (getGross() <= 500) {
            baseMinPartial = getBaseMin();
        } else {
            baseMinPartial = getBaseMin() - getBaseMin() * ((getGross() - 500) / 700);
        }

        // The rules run in a fixed order and each can undo the one before it: pension age restores
        // the full minimum, no tax book returns 0 outright, and a pension zeroes it.
        if (getPensionAge()) {
            baseMinPartial = getBaseMin();
        }

        if (!getTaxBook()) {
            return 0;
        }

        if (getPension()) {
            baseMinPartial = 0;
        }

        if (getPolitical()) {
            // Political status keeps the larger of its own minimum and the value so far. The
            // disability switch has no default, so any other value leaves the minimum unchanged.
            baseMinPartial = RangesKt.coerceAtLeast(getBaseMinPolitical(), baseMinPartial);
        } else {
            switch (getDisability()) {
                case GRP1:
                    baseMinPartial = getBaseMinGrp1();
                    break;
                case GRP2:
                    baseMinPartial = getBaseMinGrp2();
                    break;
                case GRP3:
                    baseMinPartial = getBaseMinGrp3();
                    break;
            }
        }

        // A value of -1 means no known minimum; any other value overrides every rule above.
        if (getKnownNonTaxableMinimum() != -1) {
            baseMinPartial = getKnownNonTaxableMinimum();
        }

        return baseMinPartial;
    }

    @Override
    public double getTaxableCalculate1() {
        // Only gross up to the first threshold enters this band, less employee VSAA on the whole
        // gross and both minimums. For example, gross 1000 with VSAA 0.11, a minimum of 85.71 and
        // no family allowance gives 1000 - 110 - 85.71 = 804.29. Negative results clamp to 0.
        double taxableN39 = RangesKt.coerceAtMost(getGross(), 1667.0008333333333) - getCalculatedVSAA() * getGross() - getNonTaxableAmount() - getNonTaxableForFamily();
        if (taxableN39 < 0) {
            return 0;
        } else {
            return taxableN39;
        }
    }

    /**
     * Calculation result: IIN 23%.
     */
    public double getTaxableCalculate2() {
        if (getGross() < 1667.0008333333333) {
            return 0;
        } else if (getGross() < 5233.3341666666665) {
            double taxableN40 = getGross() - 1667.0008333333333;
            if (taxableN40 < 0) {
                return 0;
            } else {
                return taxableN40;
            }
        } else {
            // 3566.33 is the gap between the two thresholds, so above the upper threshold this
            // band is full.
            return 3566.333333333333;
        }
    }

    /**
     * Calculation result: IIN third rate.
     */
    public double getTaxableCalculate3() {
        if (getGross() < 5233.3341666666665) {
            return 0;
        } else {
            double taxableN41 = getGross() - 5233.3341666666665;
            if (taxableN41 < 0) {
                return 0;
            } else {
                return taxableN41;
            }
        }
    }

    @Override
    public double getTaxableMultipliedByIIN() {
        // The first band uses getIIN, so without a tax book all lower income is taxed at the
        // second rate.
        return getTaxableCalculate1() * getIIN() + getTaxableCalculate2() * getIin2() + getTaxableCalculate3() * getIin3();
    }

    @Override
    public void init() {
        setTaxYear("2020");
        init2020();
    }

}
