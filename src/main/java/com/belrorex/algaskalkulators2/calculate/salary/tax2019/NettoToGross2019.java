/*
 * Finds the gross salary for a given netto under the GeneralCalc2019 rates. It starts from a
 * closed-form estimate and refines it with proportional passes whose count depends on the bracket
 * of the estimate. calculate() then stores the three taxable values, and printInfo() reports them.
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2019;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import kotlin.Unit;

public final class NettoToGross2019 extends GeneralCalc2019 {

    public NettoToGross2019(double netto) {
        setNetto(netto);
    }

    private kotlin.Unit getGrossFromNetto() {
        // The closed-form inverse of netto = gross·(1 − VSAA)(1 − IIN) + IIN·(non-taxable +
        // family), since 1 − (IIN − VSAA·IIN + VSAA) = (1 − IIN)(1 − VSAA), serves only as a
        // starting point.
        double nettoTmp = (getNetto() - getIIN() * getNonTaxableAmount() -
                getIIN() * getNonTaxableForFamily()) / (1 - (getIIN() - getCalculatedVSAA() * getIIN() + getCalculatedVSAA()));

        double grossTmp = nettoTmp;

        // This test compares the whole estimate against the non-taxable amounts; below them, only
        // VSAA is divided out.
        if (grossTmp < getNonTaxableAmount() + getNonTaxableForFamily()) grossTmp = getNetto() / (1 - getCalculatedVSAA());
        setGross(grossTmp < 0 ? 0 : grossTmp);

        // The bracket flags are fixed from the estimate before correction. The second limit,
        // 5233.33, differs from the one used for 2018.
        boolean is1st = getGross() < 1667.0008333333333;
        boolean is2nd = getGross() < 5233.3341666666665;

        StringBuilder everyTimeS = new StringBuilder();
        // Number of correction passes depends on the tax bracket of the estimate
        double everyTime = is1st ? 67 : is2nd ? 134 : 201;

        everyTimeS.append("Gross before correction: ").append(getGross());

        // The loop runs this quotient rounded up: a gross of 5000 uses 134, giving 37.31 and so 38
        // passes.
        everyTime = getGross() / everyTime;

        for(int i = 0; i < everyTime; i++) {
            // This is the netto that the current gross produces, and the ratio netto / gross7
            // corrects the gross proportionally. For example, 1000 producing 950 against a netto
            // of 900 becomes about 947.37.
            double gross7 = getGross() - getTaxableMultipliedByIIN() - getCalculatedVSAA() * getGross();
            setGross(getGross() * getNetto() / gross7);
        }

        everyTimeS = new StringBuilder();
        everyTimeS.append("Gross after correction: ").append(getGross());

        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void calculate() {
        getGrossFromNetto();
        // The taxable parts are read only after the gross loop ends.
        setTaxable1(getTaxableCalculate1());
        setTaxable2(getTaxableCalculate2());
        setTaxable3(getTaxableCalculate3());
    }

    @Override
    public void printInfo() {
        NumberFormat df = new DecimalFormat("0.0000");
        print("Netto to Gross >>>");
        print("Year: " + getTaxYear());
        print("Gross: " + df.format(getGross()) + " EUR");
        print("Gross Job: " + df.format(getJobGrossPayment()));
        print("Taxable1 (20%): " + df.format(getTaxable1()));
        print("Taxable2 (23%): " + df.format(getTaxable2()));
        print("Taxable3 (31,4%): " + df.format(getTaxable3()));
        print("Taxable Sum: " + df.format(getTaxable1()+getTaxable2()+getTaxable3()));
        print("IIN: " + df.format(getTaxableMultipliedByIIN()));
        print("VSAA: " + df.format((getCalculatedVSAA() * getGross())));
        print("VSAA Job: " + df.format(getJobVSAAPayment()));
        print("TaxBook: " + getTaxBook());
        print("PensionAge: " + getPensionAge());
        print("Disability: " + getDisability());
        print("Political: " + getPolitical());
        print("NonTaxable: " + df.format(getNonTaxableAmount()));
        print("ForFamily: " + df.format(getNonTaxableForFamily()));
        print("Netto: " + df.format(getNetto()) + " EUR");
    }
}
