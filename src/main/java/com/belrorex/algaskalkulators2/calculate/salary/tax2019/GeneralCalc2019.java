/*
 * Supplies the 2019 rates and progressive payroll-tax arithmetic for salary calculations built on
 * GeneralCalc. init stores the year and rates, which the getters read back through inherited
 * accessors. Taxable income is split into three gross bands, each taxed at its own rate. The
 * lowest band first loses the employee VSAA share, the non-taxable minimum and the family
 * allowance.
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2019;

import com.belrorex.algaskalkulators2.calculate.salary.GeneralCalc;
import com.belrorex.algaskalkulators2.enumeration.Disability;

import kotlin.ranges.RangesKt;

public abstract class GeneralCalc2019 extends GeneralCalc {

    /**
     * These are starting values only; getNonTaxableAmount overwrites the base minimum each time it
     * runs.
     */
    private void init2019() {
        setIin(0.2);
        setIin2(0.23);
        setIin3(0.255);

        setVsaa(0.11);
        setJobVSAA(0.2409);

        setForFamily(230);

        setRiskTax(0.36);

        setVsaaPensionJob(0.0957);
        setVsaaPensionAge(0.0916);
        setVsaaDisability(0.1012);
        setJobVsaaPensionJob(0.2185);
        setJobVsaaPensionAge(0.2057);

        setBaseMin(200);
        setBaseMinPolitical(154);
        setBaseMinGrp1(154);
        setBaseMinGrp2(154);
        setBaseMinGrp3(120);

        setVsaaSelfEmployedLandLord(0.2638);
        setVsaaSelfEmployedPensionAge(0.2925);
        setVsaaSelfEmployed(0.3113);
        setVsaaSelfEmployedForeigner(0.3171);
    }

    @Override
    public double getIIN() {
        // Without a tax book, the lowest band is taxed at the second rate instead of the first.
        return (getTaxBook() ? getIin() : getIin2());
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
        // Differentiated non-taxable minimum, phased out between 440 and 1100
        if(getGross() > 1100) {
            setBaseMin(0);
        } else if(getGross() <= 440) {
            setBaseMin(230);
        } else {
            // Linear phase-out: gross 770 gives 230 - (330 / 660) * 230 = 115.
            setBaseMin(230- ((getGross() - 440) / 660) * 230);
        }


        if(getPensionAge()) {
            // Pension age replaces the phased value, but the pension, political and disability
            // rules below can still override it.
            setBaseMin(270);
        }

        // Without a tax book no minimum applies, though the base minimum set above stays stored.
        if(!getTaxBook()) return 0;

        if(getPension()) setBaseMin(0);
        if (getPolitical()) setBaseMin(getBaseMinPolitical());
        else {
            Disability disability = getDisability();
            switch (disability) {
                case GRP1: {
                    setBaseMin(getBaseMinGrp1());
                    break;
                }
                case GRP2: {
                    setBaseMin(getBaseMinGrp2());
                    break;
                }
                case GRP3: {
                    setBaseMin(getBaseMinGrp3());
                    break;
                }
                default: {
                    break;
                }
            }

        }

        // -1 marks an unknown minimum; any other stored value takes the place of the computed one.
        return getKnownNonTaxableMinimum() == -1 ? getBaseMin() : getKnownNonTaxableMinimum();
    }

    @Override
    public double getTaxableCalculate1() {
        // Only gross up to the first threshold counts here, but VSAA is taken from the whole
        // gross, so the result can go negative and is clamped to zero.
        double result = RangesKt.coerceAtMost(getGross(), 1667.0008333333333) - (getCalculatedVSAA() * getGross()) - getNonTaxableAmount() -
                getNonTaxableForFamily();
        return result < 0 ? 0 : result;
    }

    @Override
    public double getTaxableCalculate2() {
        // Above the upper threshold the band is capped at the gap between the two thresholds.
        double result = getGross() < 1667.0008333333333 ? 0 : getGross() < 5233.3341666666665 ? getGross() - 1667.0008333333333 : 3566.333333333333;
        return result < 0 ? 0 : result;
    }

    @Override
    public double getTaxableCalculate3() {
        double result = getGross() < 5233.3341666666665 ? 0 : getGross() - 5233.3341666666665;
        return result < 0 ? 0 : result;
    }

    @Override
    public double getTaxableMultipliedByIIN() {
        // The lowest band goes through getIIN, so it follows the tax-book choice.
        return getTaxableCalculate1() * getIIN() + getTaxableCalculate2() * getIin2() +
                getTaxableCalculate3() * getIin3();
    }

    @Override
    public void init() {
        setTaxYear("2019");
        // Must run before any getter, since the calculations read the rates stored here.
        init2019();
    }
}
