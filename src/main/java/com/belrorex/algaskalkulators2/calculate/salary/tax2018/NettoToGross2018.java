/*
 * Finds the gross salary for a given netto under the GeneralCalc2018 rates. It starts from a
 * closed-form estimate, then runs a number of proportional correction passes that grows with the
 * gross. calculate() stores the three taxable values once the gross has settled, and printInfo()
 * reports them.
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2018;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import kotlin.Unit;

public final class NettoToGross2018 extends GeneralCalc2018 {

    public NettoToGross2018(double netto) {
        super(0);
        setNetto(netto);
    }

    private Unit getGrossFromNetto() {
        // The closed-form inverse of netto = gross·(1 − VSAA)(1 − IIN) + IIN·(non-taxable +
        // family) serves only as a starting point for the loop below.
        double nettoTmp = (getNetto() - getIIN() * getNonTaxableAmount() -
                getIIN() * getNonTaxableForFamily()) / (1 - (getIIN() - getCalculatedVSAA() * getIIN() + getCalculatedVSAA()));

        double grossTmp = nettoTmp;

        // This test compares the whole estimate, not the estimate after VSAA, against the
        // non-taxable amounts.
        if (grossTmp < getNonTaxableAmount() + getNonTaxableForFamily())
            grossTmp = getNetto() / (1 - getCalculatedVSAA());
        setGross(grossTmp < 0 ? 0 : grossTmp);

        print("Gross before correction: " + getGross());

        // Number of correction passes depends on the tax bracket of the estimate
        double everyTime = getGross() < 1667.0008333333333 ? 67 : getGross() < 4583.3341666666665 ? 134 : 201;
        // The loop runs this quotient rounded up: a gross of 2000 uses 134, giving 14.93 and so 15
        // passes; a gross of 0 gives none.
        everyTime = getGross() / everyTime;

        for(int i = 0; i < everyTime; i++) {
            // This is the netto that the current gross produces; scaling by netto / gross7 raises
            // the gross when it falls short. For example, 1000 producing 950 against a netto of
            // 900 becomes about 947.37.
            double gross7 = getGross() - getTaxableMultipliedByIIN() - getCalculatedVSAA() * getGross();
            setGross(getGross() * getNetto() / gross7);
        }
        print("Gross after correction: " + getGross());

        return Unit.INSTANCE;
    }

    @Override
    public void calculate() {
        getGrossFromNetto();
        // All three taxable values are read after the correction.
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
