/*
 * Finds the gross salary that yields a given netto under the GeneralCalc2016 rates and stores it
 * with the taxable amount. The constructor only records the netto; calculate() solves for the
 * gross in closed form and then stores the taxable value, and printInfo() reports what those calls
 * last stored.
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2016;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import kotlin.Unit;

public final class NettoToGross2016 extends GeneralCalc2016 {

    private double taxableCalculate1;
    private double taxableCalculate2;
    private double taxableCalculate3;

    public NettoToGross2016(double netto) {
        setNetto(netto);
    }

    private Unit getGrossFromNetto() {
        // Dividing by 1 − (IIN − VSAA·IIN + VSAA), which equals (1 − IIN)(1 − VSAA), inverts netto
        // = gross·(1 − VSAA)(1 − IIN) + IIN·(non-taxable + family). Example: netto 500, IIN 0.2,
        // VSAA 0.1, non-taxable 100 gives (500 − 20) / 0.72 ≈ 666.67.
        double nettoTmp = getNetto() - getIIN() * getNonTaxableAmount() -
                getIIN() * getNonTaxableForFamily();

        double grossTmp = nettoTmp;
        grossTmp /= (1 - (getIIN() - getCalculatedVSAA() * getIIN() + getCalculatedVSAA()));

        // Below the non-taxable amounts the IIN term would go negative, so only VSAA is removed:
        // netto 90 with VSAA 0.1 gives 100.
        if (grossTmp * (1 - getCalculatedVSAA()) < getNonTaxableAmount() + getNonTaxableForFamily()) grossTmp = getNetto() / (1 - getCalculatedVSAA());
        setGross(grossTmp < 0 ? 0 : grossTmp);

        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void calculate() {
        // The gross is set first, so the taxable value is read after it changes.
        getGrossFromNetto();
        setTaxable1(getTaxableCalculate());
    }

    @Override
    public double getTaxableCalculate1() {
        return taxableCalculate1;
    }

    @Override
    public double getTaxableCalculate2() {
        return taxableCalculate2;
    }

    @Override
    public double getTaxableCalculate3() {
        return taxableCalculate3;
    }

    @Override
    public void printInfo() {
        // Always four decimals with at least one integer digit, so 0.5 prints as 0.5000.
        NumberFormat df = new DecimalFormat("0.0000");
        print("Netto to Gross >>>");
        print("Year: " + getTaxYear());
        print("Gross: " + df.format(getGross()) + " EUR");
        print("Gross Job: " + df.format(getJobGrossPayment()));
        print("Taxable: " + df.format(getTaxable1()));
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
