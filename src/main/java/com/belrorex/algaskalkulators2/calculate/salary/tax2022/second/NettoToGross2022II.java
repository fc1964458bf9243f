/*
 * Finds the gross salary that produces a requested net pay under the "2022.II" rules. The net
 * target is set by the constructor. calculate() must solve for gross before filling the three
 * taxable bands, because each band reads the stored gross. printInfo() re-derives its values from
 * that state, so it is meaningful only after calculate().
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2022.second;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import kotlin.Unit;

public final class NettoToGross2022II extends GeneralCalc2022II {
    public NettoToGross2022II(double netto) {
        super();
        setNetto(netto);
    }

    /**
     * The closed-form start solves net = gross − IIN·(taxable first band) − VSAA·gross for gross.
     * The allowance inside it uses the previously stored gross, which the loop below then
     * corrects.
     */
    private Unit getGrossFromNetto() {
        // Initial estimate, refined by the correction loop below
        double gross = (getNetto() - (getIIN() * getNonTaxableAmount()) - (getIIN() * getNonTaxableForFamily())) / (1 - ((getIIN() - (getCalculatedVSAA() * getIIN()) + getCalculatedVSAA())));
        // If Gross is smaller than NonTaxableAmount then Gross takes smaller estimate
        if (gross < (getNonTaxableAmount() + getNonTaxableForFamily())) gross = getNetto() / (1 - getCalculatedVSAA());
        // Handle negative numbers
        if (gross < 0) gross = 0;
        setGross(gross);

        // Let's correct the result
        double corrections = 100;
        if (getGross() < 1667.0008333333333) corrections = 67;
        else if (getGross() < 5233.3341666666665) corrections = 134;
        else corrections = 201;
        // Passes scale with gross: 1000/67 ≈ 14.9 means 15 passes, 6000/201 ≈ 29.9 means 30, and 0
        // means the loop is skipped.
        corrections = getGross() / corrections;

        print("Gross before correction: " + getGross());

        for (int i = 0; i < corrections; i++) {
            double tempNetto = getGross() - getTaxableMultipliedByIIN() - getCalculatedVSAA() * getGross();
            // Multiplying by target net over the net produced rescales gross in proportion,
            // converging where the produced net equals the target.
            setGross(getGross() * (getNetto() / tempNetto));
        }
        print("Gross after correction: " + getGross());
        return Unit.INSTANCE;
    }

    @Override
    public void calculate() {
        getGrossFromNetto();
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
        print("Taxable Sum: " + df.format(getTaxable1() + getTaxable2() + getTaxable3()));
        print("IIN: " + df.format(getTaxableMultipliedByIIN()));
        print("VSAA: " + df.format(getCalculatedVSAA() * getGross()));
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
