/*
 * Holds the 2024 rates and, from the gross held by the base class, computes the untaxed allowance,
 * three progressive bands and the income tax summed from them. init must run before the getters,
 * as they read the rates it stores. The getTax23 switch changes the flow: with a tax book and the
 * switch on, band two returns a ready tax over the whole gross and band one is left out of the
 * total. Self-employed, landlord and foreigner cases skip the bands and return a fixed amount.
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2024.first;

import com.belrorex.algaskalkulators2.calculate.salary.GeneralCalc;

import kotlin.ranges.RangesKt;

public abstract class GeneralCalc2024 extends GeneralCalc{

    /**
     * Rates are fractions (0.23 is 23%) and the rest are fixed amounts in currency units; init
     * calls this after setting the year.
     */
    private void init2024(){
        setIin(0.20);
        setIin2(0.23);
        setIin3(0.31);
        setVsaa(0.105);
        setJobVSAA(0.2359);
        setForFamily(250.0);
        setRiskTax(0.36);
        setVsaaPensionJob(0.0957);
        setVsaaPensionAge(0.0916);
        setVsaaDisability(0.0976);
        setJobVsaaPensionJob(0.2185);
        setJobVsaaPensionAge(0.2057);
        setBaseMin(500.0);
        setBaseMax(1800.0);
        setBaseMinPolitical(154.0);
        setBaseMinGrp1(154.0);
        setBaseMinGrp2(154.0);
        setBaseMinGrp3(120.0);
        setVsaaSelfEmployedLandLord(0.2659);
        setVsaaSelfEmployedPensionAge(0.2936);
        setVsaaSelfEmployed(0.3107);
        setVsaaSelfEmployedForeigner(0.3107);
        setSelfEmployedBaseMin(700.0);
    }

    @Override
    public double getIIN() {
        return getTaxBook() ? getIin() : getIin2(); //should be also "getIin2" if no tax-book
    }

    @Override
    public double getJobGrossPayment() {
        // getRiskTax() is added as a flat amount, not multiplied by the gross.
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
    public double getNonTaxableAmount(){
        // The allowance slides linearly from the base minimum at a gross of 500 to zero at 1800; a
        // gross of 1440 gives 500 - 500 * 940 / 1300 ≈ 138.46.
        double nonTaxedSum = 0.0;
        if(getGross() > getBaseMax()) nonTaxedSum = 0.0;
        else{
            if(getGross() <= getBaseMin()) nonTaxedSum = getBaseMin();
            else{
                nonTaxedSum = getBaseMin() - (getBaseMin() * ((getGross() - getBaseMin()) / (getBaseMax() - getBaseMin())));
            }
        }
        // Overrides apply in order: pension age restores the full minimum, a pension zeroes it,
        // political status raises it to at least its minimum, and otherwise a disability group
        // replaces it.
        if(getPensionAge()) nonTaxedSum = getBaseMin();
        if(getTaxBook()) {
            double result = nonTaxedSum;
            if(getPension()) result = 0.0;
            if (getPolitical()) result = RangesKt.coerceAtLeast(getBaseMinPolitical(), result);
            else {
                switch (getDisability()) {
                    case GRP1:
                        result = getBaseMinGrp1();
                        break;
                    case GRP2:
                        result = getBaseMinGrp2();
                        break;
                    case GRP3:
                        result = getBaseMinGrp3();
                        break;
                }
            }
            // -1 marks no known minimum; any other value replaces the computed result.
            result = (getKnownNonTaxableMinimum() != -1) ? getKnownNonTaxableMinimum() : result;
            return result;
        }
        else return 0.0;
    }

    @Override
    public double getTaxableCalculate1(){
        double taxableSum;
        if(!getTaxBook()) return 0.0;
        // For gross 1000 at a contribution rate of 0.105 with an allowance of 307.69 and no family
        // relief, this gives 587.31; negatives are clipped to 0.
        taxableSum = RangesKt.coerceAtMost(getGross(), 1667.0008333333333) - (getCalculatedVSAA() * getGross()) - getNonTaxableAmount() - getNonTaxableForFamily();
        if(taxableSum < 0.0) taxableSum = 0.0;
        return taxableSum;
    }

    @Override
    public double getTaxableCalculate2(){
        double taxableSum = 0.0;
        // Band two is gross between the thresholds, and from the upper threshold on it is fixed at
        // 4841.3333, their difference.
        if (getGross() < 1667.0008333333333) {
            taxableSum = 0.0;
        }
        else if (getGross() < 6508.3341666666665) {
            taxableSum = getGross() - 1667.0008333333333;
        }
        else {
            taxableSum = 4841.333333333333;
        }
        if(taxableSum < 0.0) taxableSum = 0.0;

        if(getTaxBook()) {
            if(getTax23()){
                // The whole gross is taxed at the band-two rate, less contribution and family
                // relief at the band-one rate, with no allowance: gross 1000, a contribution rate
                // of 0.105 and getFamily() of 1 give 230 - (105 + 250) * 0.2 = 159.
                taxableSum = getGross() * getIin2() - ((getGross() * getCalculatedVSAA()) + (getForFamily() * getFamily())) * getIin();
            }
        }
        else{
            // Without a tax book it is gross after contribution at the band-two rate, already a
            // tax amount.
            taxableSum = getGross() * getIin2() - (getGross() * getCalculatedVSAA() * getIin2());
        }
        return taxableSum;
    }

    @Override
    public double getTaxableCalculate3(){
        double taxableSum;
        // Band three is the part of gross above the upper threshold, or zero below it.
        if(getGross() < 6508.3341666666665) taxableSum = 0;
        else taxableSum = getGross() - 6508.3341666666665;
        if(taxableSum < 0.0) taxableSum = 0.0;
        return taxableSum;
    }

    @Override
    public double getTaxableMultipliedByIIN() {
        if(getForeigner() || getLandLord() || getSelfEmployed()){
            return getSelfEmployedBaseMin();
        }
        else {
            // Band one counts only with a tax book and getTax23 off. Band two is added as is when
            // it already holds a tax (no tax book, or getTax23 on) and is otherwise multiplied by
            // its rate.
            double tax1 = (getTaxBook() && !getTax23()) ? getTaxableCalculate1() * getIIN() : 0.0;
            double tax2 = (!getTaxBook() || getTax23()) ? getTaxableCalculate2() : getTaxableCalculate2() * getIin2();
            double tax3 = getTaxableCalculate3() * getIin3();
            return tax1+tax2+tax3;
        }
    }

    @Override
    public void init() {
        // The year and rates must be set before any calculation reads them.
        setTaxYear("2024");
        init2024();
    }

    @Override
    public void print(Object info){
        String.valueOf(info);
    }
}
