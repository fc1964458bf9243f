/*
 * Supplies the rates and formulas for the "2022.II" salary period. These match the first period
 * except for the base minimum (500) and the disability contribution rate (0.0976). init() must run
 * before any getter has rates to use. Each getter computes from the gross currently held in the
 * base class, so the allowance, the three bands and the income tax all follow that value.
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2022.second;

import com.belrorex.algaskalkulators2.calculate.salary.GeneralCalc;

import kotlin.ranges.RangesKt;

public abstract class GeneralCalc2022II extends GeneralCalc {

    private void init2022() {
        setIin(0.2);
        setIin2(0.23);
        setIin3(0.31);
        setVsaa(0.105);
        setJobVSAA(0.2359);
        setForFamily(250.00);
        setRiskTax(0.36);
        setVsaaPensionJob(0.0957);
        setVsaaPensionAge(0.0916);
        setVsaaDisability(0.0976);
        setJobVsaaPensionJob(0.2185);
        setJobVsaaPensionAge(0.2057);
        setBaseMin(500.00);
        setBaseMinPolitical(154.00);
        setBaseMinGrp1(154.00);
        setBaseMinGrp2(154.00);
        setBaseMinGrp3(120.00);
        setVsaaSelfEmployedLandLord(0.2638);
        setVsaaSelfEmployedPensionAge(0.2925);
        setVsaaSelfEmployed(0.3113);
        setVsaaSelfEmployedForeigner(0.3171);

    }

    public GeneralCalc2022II() {
        super();
    }

    @Override
    public double getIIN() {
        if (getTaxBook()) return getIin();
        else return getIin2();
    }

    @Override
    public double getJobGrossPayment() {
        return getGross() + getJobVSAAPayment() + getRiskTax();
    }

    @Override
    public double getJobVSAAPayment() {
        return getGross() * getCalculatedJobVSAA();
    }

    protected double getNettoFromGross() {
        return getNetto();
    }

    @Override
    public double getNonTaxableAmount() {
        double nonTaxable = 0;
        // The allowance falls linearly between gross 500 and 1800; with base 500 and gross 1150,
        // delta is 0.5, leaving 250, and above 1800 it is 0.
        if (getGross() > 1800) nonTaxable = 0;

        else {
            nonTaxable = getBaseMin();

            if (getGross() > 500) {
                double delta = ((getGross() - 500) / 1300);
                nonTaxable -= (getBaseMin() * delta);
            }
        }

        // These overrides apply in order: pension age gives the full base, no tax book returns 0
        // at once, a pension zeroes it, political status raises it to at least 154, and otherwise
        // a disability group replaces it.
        if (getPensionAge()) nonTaxable = getBaseMin();
        if (!getTaxBook())
            return 0;
        if (getPension())
            nonTaxable = 0;

        if (getPolitical())
            nonTaxable = RangesKt.coerceAtLeast(getBaseMinPolitical(), nonTaxable);
        else
            switch (getDisability()) {
                case GRP1:
                    nonTaxable = getBaseMinGrp1();
                    break;

                case GRP2:
                    nonTaxable = getBaseMinGrp2();
                    break;

                case GRP3:
                    nonTaxable = getBaseMinGrp3();
                    break;
                default:
                    break;
            }
        // A known minimum other than -1 replaces every computed value, but only when a tax book is
        // present.
        if (getKnownNonTaxableMinimum() != -1)
            return getKnownNonTaxableMinimum();
        return nonTaxable;
    }

    @Override
    public double getTaxableCalculate1() {
        if (!getTaxBook()) return 0;
        // The band is capped at the first limit while the social contribution uses the full gross,
        // and negative results clamp to 0.
        double taxable = RangesKt.coerceAtMost(getGross(), 1667.0008333333333) - getCalculatedVSAA() * getGross() - getNonTaxableAmount() - getNonTaxableForFamily();
        if (taxable < 0) return 0;
        return taxable;
    }

    @Override
    public double getTaxableCalculate2() {
        double taxable;
        if (getGross() < 1667.0008333333333) taxable = 0;
        else if (getGross() < 5233.3341666666665)
            taxable = getGross() - 1667.0008333333333;
        else taxable = 3566.333333333333;
        if (taxable < 0) taxable = 0;
        // Without a tax book the result is already tax at 0.23 on gross net of the social
        // contribution, so the caller adds it without multiplying.
        if (!getTaxBook())
            return (getGross() * getIin2()) - (getCalculatedVSAA() * getGross() * getIin2());

        return taxable;
    }

    @Override
    public double getTaxableCalculate3() {
        double taxable;
        if (getGross() < 5233.3341666666665) taxable = 0;
        else taxable = getGross() - 5233.3341666666665;
        if (taxable < 0) return 0;
        return taxable;
    }

    @Override
    public double getTaxableMultipliedByIIN() {
        double retVal = 0;
        if (getForeigner() || getLandLord() || getSelfEmployed())

            return getSelfEmployedBaseMin();

        // Tax-book holders pay 0.2 on band one and 0.23 on band two; the top band at iin3 is added
        // either way.
        if (!getTaxBook()) retVal = (getTaxableCalculate2());
        else
            retVal = (getTaxableCalculate1() * getIIN()) + (getTaxableCalculate2() * getIin2());

        retVal += (getTaxableCalculate3() * getIin3());
        return retVal;
    }

    @Override
    public void init() {
        setTaxYear("2022.II");
        init2022();
    }
}
