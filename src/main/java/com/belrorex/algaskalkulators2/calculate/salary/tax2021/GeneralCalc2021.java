/*
 * Holds the 2021 rates and derives a non-taxable minimum, three taxable bands and the income tax
 * from the gross and flags kept in GeneralCalc. init loads the rates and must run before the
 * getters. Without a tax book the second band changes meaning: it then holds tax already computed,
 * which getTaxableMultipliedByIIN adds without multiplying.
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2021;

import com.belrorex.algaskalkulators2.calculate.salary.GeneralCalc;

import kotlin.ranges.RangesKt;

public abstract class GeneralCalc2021 extends GeneralCalc {


    private void init2021() {
        setIin(0.20);
        setIin2(0.23);
        setIin3(0.31);
        setVsaa(0.105);
        setJobVSAA(0.2359);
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
        // The taper runs from 500 to 1800, so gross 1150 gives 300 - 300 * 650 / 1300 = 150.
        if (getGross() > 1800) {
            baseMinPartial = 0;
        } else if (getGross() <= 500) {
            baseMinPartial = getBaseMin();
        } else {
            baseMinPartial = getBaseMin() - getBaseMin() * ((getGross() - 500) / 1300);
        }

        // Later rules override earlier ones. Pension age restores the full minimum, no tax book
        // returns 0, and a pension zeroes it. Political status or a disability group then replaces
        // the value, and a known minimum other than -1 replaces everything.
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
            // Political status keeps the larger of the two values. Disability values outside the
            // three groups fall through the switch unchanged.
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

        if (getKnownNonTaxableMinimum() != -1) {
            baseMinPartial = getKnownNonTaxableMinimum();
        }

        return baseMinPartial;
    }

    @Override
    public double getTaxableCalculate1() {
        // Without a tax book this band is 0, and the lower income is handled by the second band
        // instead.
        if (getTaxBook()) {
            double taxableN39 = RangesKt.coerceAtMost(getGross(), 1667.0008333333333) - getCalculatedVSAA() * getGross() - getNonTaxableAmount() - getNonTaxableForFamily();
            if (taxableN39 < 0) {
                return 0;
            } else {
                return taxableN39;
            }
        } else {
            return 0;
        }
    }

    /**
     * Calculation result: IIN 23%.
     */
    public double getTaxableCalculate2() {
        double taxableN40;
        if (getGross() < 1667.0008333333333) {
            taxableN40 = 0.0D;
        } else if (getGross() < 5233.3341666666665) {
            taxableN40 = getGross() - 1667.0008333333333;
        } else {
            // 3566.33 is the gap between the two thresholds, so above the upper threshold this
            // band is full.
            taxableN40 = 3566.333333333333D;
        }

        if (taxableN40 < 0) {
            taxableN40 = 0.0D;
        }

        if (!getTaxBook()) {
            // Without a tax book this returns tax, not a taxable amount, and ignores the
            // thresholds. It is gross after employee VSAA times the second rate: gross 1000 with
            // VSAA 0.105 gives (1000 - 105) * 0.23 = 205.85.
            return getGross() * getIin2() - getCalculatedVSAA() * getGross() * getIin2();
        }

        return taxableN40;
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
        // Foreigners, landlords and self-employed people skip the bands and get the value of
        // getSelfEmployedBaseMin instead.
        if (!getForeigner() && !getLandLord() && !getSelfEmployed()) {
            // With a tax book the first and second bands are weighted by their rates, and without
            // one the second value is already tax. The third band is taxed in both cases.
            return ((!getTaxBook() ? getTaxableCalculate2() :
                    getTaxableCalculate1() * getIIN() + getTaxableCalculate2() * getIin2())
                    + getTaxableCalculate3() * getIin3());
        } else {
            return getSelfEmployedBaseMin();
        }
    }

    @Override
    public void init() {
        setTaxYear("2021");
        init2021();
    }

}
