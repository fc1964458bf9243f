/*
 * Computes monthly salary tax and employer contributions under a rate table chosen by a tax-year
 * index fixed at construction, overriding the year-dependent formulas inherited from GeneralCalc.
 * init() copies that index's rates, limits and allowances into inherited fields, and every getter
 * then reads those fields together with inherited inputs such as gross, taxBook, pension and
 * disability, so init() must run before any result is meaningful. getTaxableMultipliedByIIN() is
 * the top of the chain: it weights the three income bands from getTaxableCalculate1..3 by their
 * rates, and band 1 in turn subtracts getNonTaxableAmount() and the family allowance. For indexes
 * 0 and 1, getNonTaxableAmount() writes the shared baseMin field, so calling it changes state that
 * other members read. Every switch sends indexes outside 0..9 to the branch shared with 9.
 */
package com.belrorex.algaskalkulators2.calculate.salary.tax2018;

import com.belrorex.algaskalkulators2.calculate.salary.GeneralCalc;

/**
 * The class is abstract, so only a subclass can be built, and every override here is final, so a
 * subclass cannot change the per-index formulas or rate tables.
 */
public abstract class GeneralCalc2018 extends GeneralCalc {

    /**
     * Chosen once and never changed. Values 0 to 9 select the tables init() labels "2018" through
     * "2026", with 4 and 5 both covering 2022; any other value behaves exactly like 9.
     */
    public final int taxYearIndex;

    /**
     * Only the index is stored here. The rate fields stay unset until init() runs, and init()
     * reads this index to choose which table to load.
     */
    public GeneralCalc2018(int taxYearIndex) {
        super();
        this.taxYearIndex = taxYearIndex;
    }

    @Override
    public final double getIIN() {
        // Gives the rate for band 1. For indexes 0 to 7 it is iin with a tax book and iin2 without
        // one. For example, index 3 without a tax book yields .23 instead of .20. From index 8 on,
        // iin is returned whether or not a tax book is held.
        switch (taxYearIndex) {
            case 0:
                return taxBook ? iin : iin2;
            case 1:
                return taxBook ? iin : iin2;
            case 2:
                return taxBook ? iin : iin2;
            case 3:
                return taxBook ? iin : iin2;
            case 4:
                return taxBook ? iin : iin2;
            case 5:
                return taxBook ? iin : iin2;
            case 6:
                return taxBook ? iin : iin2;
            case 7:
                return taxBook ? iin : iin2;
            case 8:
                return iin;
            case 9:
            default:
                return iin;
        }
    }

    @Override
    public final double getJobGrossPayment() {
        // The employer's total cost is gross plus the employer contribution plus the flat riskTax
        // amount, and the formula is the same for every index. If getCalculatedJobVSAA() returns
        // .2359, a gross of 1000 gives 1000 + 235.9 + 0.36 = 1236.26.
        switch (taxYearIndex) {
            case 0:
                return gross + this.getJobVSAAPayment() + riskTax;
            case 1:
                return gross + this.getJobVSAAPayment() + riskTax;
            case 2:
                return gross + this.getJobVSAAPayment() + riskTax;
            case 3:
                return gross + this.getJobVSAAPayment() + riskTax;
            case 4:
                return gross + this.getJobVSAAPayment() + riskTax;
            case 5:
                return gross + this.getJobVSAAPayment() + riskTax;
            case 6:
                return gross + this.getJobVSAAPayment() + riskTax;
            case 7:
                return gross + this.getJobVSAAPayment() + riskTax;
            case 8:
                return gross + this.getJobVSAAPayment() + riskTax;
            case 9:
            default:
                return gross + this.getJobVSAAPayment() + riskTax;
        }
    }

    @Override
    public final double getJobVSAAPayment() {
        // Multiplies gross by the rate from getCalculatedJobVSAA(), so which contribution rate
        // applies is decided there. Every index uses the same formula.
        switch (taxYearIndex) {
            case 0:
                return gross * this.getCalculatedJobVSAA();
            case 1:
                return gross * this.getCalculatedJobVSAA();
            case 2:
                return gross * this.getCalculatedJobVSAA();
            case 3:
                return gross * this.getCalculatedJobVSAA();
            case 4:
                return gross * this.getCalculatedJobVSAA();
            case 5:
                return gross * this.getCalculatedJobVSAA();
            case 6:
                return gross * this.getCalculatedJobVSAA();
            case 7:
                return gross * this.getCalculatedJobVSAA();
            case 8:
                return gross * this.getCalculatedJobVSAA();
            case 9:
            default:
                return gross * this.getCalculatedJobVSAA();
        }
    }

    @Override
    public final double getNonTaxableAmount() {
        // Holds the tapered allowance for indexes 2 to 7, so that the baseMin value loaded by
        // init() is read rather than overwritten.
        double reduced;
        // Starting at 0 means any holder without a tax book gets no allowance for indexes 0 to 7,
        // because only the taxBook branch assigns this variable.
        double nonTaxable = 0;
        // disability ordinals 1..3 stand for groups 1..3
        switch (taxYearIndex) {
            // The allowance tapers linearly from 200 at a gross of 440 or less down to 0 above
            // 1000. For example, gross 720 gives 200 - (280 / 560 * 200) = 100. The result is
            // written into the shared baseMin field, replacing the value init() set.
            case 0:
                if (gross > 1000)
                    baseMin = 0;
                else if (gross <= 440)
                    baseMin = 200;
                else
                    baseMin = 200 - ((gross - 440) / (1000 - 440) * 200);
                // Pension age fixes the allowance at 250 whatever the gross, and this runs after
                // the taper so it overrides it.
                if (pensionAge)
                    baseMin = 250;
                // The later assignments win over the earlier ones. A pension first zeroes the
                // allowance, but political status or disability groups 1 to 3 then replace it
                // outright. knownNonTaxableMinimum set to -1 means no known value, and any other
                // value overrides everything computed here.
                if (taxBook) {
                    if (pension) baseMin = 0;
                    if (political) baseMin = baseMinPolitical;
                    else switch (disability.ordinal()) {
                        // Any ordinal other than 1 to 3 leaves the tapered or pension value in
                        // place.
                        case 1:
                            baseMin = baseMinGrp1;
                            break;
                        case 2:
                            baseMin = baseMinGrp2;
                            break;
                        case 3:
                            baseMin = baseMinGrp3;
                            break;
                    }
                    nonTaxable = knownNonTaxableMinimum == -1 ? baseMin : knownNonTaxableMinimum;
                }
                return nonTaxable;
            // Same shape as index 0, but with a full allowance of 230, an upper limit of 1100 and
            // 270 for pension age. For example, gross 770 gives 230 - (330 / 660 * 230) = 115.
            // This case also overwrites the shared baseMin field.
            case 1:
                if (gross > 1100)
                    baseMin = 0;
                else if (gross <= 440)
                    baseMin = 230;
                else
                    baseMin = 230 - ((gross - 440) / (1100 - 440) * 230);
                if (pensionAge)
                    baseMin = 270;
                // The override order matches index 0: pension zeroes the value, then political or
                // disability replaces it, then a known minimum other than -1 replaces that.
                if (taxBook) {
                    if (pension) baseMin = 0;
                    if (political) baseMin = baseMinPolitical;
                    else switch (disability.ordinal()) {
                        case 1:
                            baseMin = baseMinGrp1;
                            break;
                        case 2:
                            baseMin = baseMinGrp2;
                            break;
                        case 3:
                            baseMin = baseMinGrp3;
                            break;
                    }
                    nonTaxable = knownNonTaxableMinimum == -1 ? baseMin : knownNonTaxableMinimum;
                }
                return nonTaxable;
            // From this index on, the taper reads baseMin from init() and keeps it unchanged. The
            // allowance is full up to a gross of 500 and reaches zero above 1200. With baseMin
            // 300, gross 850 gives 300 - (350 / 700 * 300) = 150.
            case 2:
                if (gross > 1200)
                    reduced = 0;
                else if (gross <= 500)
                    reduced = baseMin;
                else
                    reduced = baseMin - ((gross - 500) / (1200 - 500) * baseMin);
                // Pension age restores the full baseMin allowance, undoing the taper.
                if (pensionAge)
                    reduced = baseMin;
                if (taxBook) {
                    // With a pension, nonTaxable keeps its starting 0 instead of taking the
                    // tapered value.
                    if (!pension) nonTaxable = reduced;
                    // Political status takes the larger of baseMinPolitical and the current value.
                    // For example, a tapered 150 against 154 yields 154, while 300 stays 300.
                    // Disability groups instead replace the value even when it is larger.
                    if (political) nonTaxable = baseMinPolitical < nonTaxable ? nonTaxable : baseMinPolitical;
                    else switch (disability.ordinal()) {
                        case 1:
                            nonTaxable = baseMinGrp1;
                            break;
                        case 2:
                            nonTaxable = baseMinGrp2;
                            break;
                        case 3:
                            nonTaxable = baseMinGrp3;
                            break;
                    }
                    nonTaxable = knownNonTaxableMinimum == -1 ? nonTaxable : knownNonTaxableMinimum;
                }
                return nonTaxable;
            // The upper limit rises to 1800. With baseMin 300 loaded by init() for this index,
            // gross 1150 gives 300 - (650 / 1300 * 300) = 150.
            case 3:
                if (gross > 1800)
                    reduced = 0;
                else if (gross <= 500)
                    reduced = baseMin;
                else
                    reduced = baseMin - ((gross - 500) / (1800 - 500) * baseMin);
                if (pensionAge)
                    reduced = baseMin;
                // Same override order as index 2: pension keeps 0, political takes the larger of
                // the two values, a disability group replaces it, and a known minimum other than
                // -1 wins last.
                if (taxBook) {
                    if (!pension) nonTaxable = reduced;
                    if (political) nonTaxable = baseMinPolitical < nonTaxable ? nonTaxable : baseMinPolitical;
                    else switch (disability.ordinal()) {
                        case 1:
                            nonTaxable = baseMinGrp1;
                            break;
                        case 2:
                            nonTaxable = baseMinGrp2;
                            break;
                        case 3:
                            nonTaxable = baseMinGrp3;
                            break;
                    }
                    nonTaxable = knownNonTaxableMinimum == -1 ? nonTaxable : knownNonTaxableMinimum;
                }
                return nonTaxable;
            // Same limits of 500 and 1800 as index 3. Only baseMin differs, since init() loads 350
            // here.
            case 4:
                if (gross > 1800)
                    reduced = 0;
                else if (gross <= 500)
                    reduced = baseMin;
                else
                    reduced = baseMin - ((gross - 500) / (1800 - 500) * baseMin);
                if (pensionAge)
                    reduced = baseMin;
                // Same override chain as indexes 2 and 3.
                if (taxBook) {
                    if (!pension) nonTaxable = reduced;
                    if (political) nonTaxable = baseMinPolitical < nonTaxable ? nonTaxable : baseMinPolitical;
                    else switch (disability.ordinal()) {
                        case 1:
                            nonTaxable = baseMinGrp1;
                            break;
                        case 2:
                            nonTaxable = baseMinGrp2;
                            break;
                        case 3:
                            nonTaxable = baseMinGrp3;
                            break;
                    }
                    nonTaxable = knownNonTaxableMinimum == -1 ? nonTaxable : knownNonTaxableMinimum;
                }
                return nonTaxable;
            // Same formula as indexes 3 and 4, with init() loading a baseMin of 500.
            case 5:
                if (gross > 1800)
                    reduced = 0;
                else if (gross <= 500)
                    reduced = baseMin;
                else
                    reduced = baseMin - ((gross - 500) / (1800 - 500) * baseMin);
                if (pensionAge)
                    reduced = baseMin;
                // Same override chain as the earlier tapered cases.
                if (taxBook) {
                    if (!pension) nonTaxable = reduced;
                    if (political) nonTaxable = baseMinPolitical < nonTaxable ? nonTaxable : baseMinPolitical;
                    else switch (disability.ordinal()) {
                        case 1:
                            nonTaxable = baseMinGrp1;
                            break;
                        case 2:
                            nonTaxable = baseMinGrp2;
                            break;
                        case 3:
                            nonTaxable = baseMinGrp3;
                            break;
                    }
                    nonTaxable = knownNonTaxableMinimum == -1 ? nonTaxable : knownNonTaxableMinimum;
                }
                return nonTaxable;
            // Both limits now come from init(): baseMin is both the gross up to which the full
            // allowance applies and the allowance itself, and baseMax is the gross above which it
            // is zero. With 500 and 1800, gross 1150 gives 500 - (650 / 1300 * 500) = 250.
            case 6:
                if (gross > baseMax)
                    reduced = 0;
                else if (gross <= baseMin)
                    reduced = baseMin;
                else
                    reduced = baseMin - ((gross - baseMin) / (baseMax - baseMin) * baseMin);
                // Pension age again restores the full, untapered baseMin.
                if (pensionAge)
                    reduced = baseMin;
                // Same override chain as the earlier tapered cases.
                if (taxBook) {
                    if (!pension) nonTaxable = reduced;
                    if (political) nonTaxable = baseMinPolitical < nonTaxable ? nonTaxable : baseMinPolitical;
                    else switch (disability.ordinal()) {
                        case 1:
                            nonTaxable = baseMinGrp1;
                            break;
                        case 2:
                            nonTaxable = baseMinGrp2;
                            break;
                        case 3:
                            nonTaxable = baseMinGrp3;
                            break;
                    }
                    nonTaxable = knownNonTaxableMinimum == -1 ? nonTaxable : knownNonTaxableMinimum;
                }
                return nonTaxable;
            // Identical to index 6, and init() loads the same baseMin of 500 and baseMax of 1800.
            case 7:
                if (gross > baseMax)
                    reduced = 0;
                else if (gross <= baseMin)
                    reduced = baseMin;
                else
                    reduced = baseMin - ((gross - baseMin) / (baseMax - baseMin) * baseMin);
                if (pensionAge)
                    reduced = baseMin;
                // Same override chain as index 6.
                if (taxBook) {
                    if (!pension) nonTaxable = reduced;
                    if (political) nonTaxable = baseMinPolitical < nonTaxable ? nonTaxable : baseMinPolitical;
                    else switch (disability.ordinal()) {
                        case 1:
                            nonTaxable = baseMinGrp1;
                            break;
                        case 2:
                            nonTaxable = baseMinGrp2;
                            break;
                        case 3:
                            nonTaxable = baseMinGrp3;
                            break;
                    }
                    nonTaxable = knownNonTaxableMinimum == -1 ? nonTaxable : knownNonTaxableMinimum;
                }
                return nonTaxable;
            // There is no gross taper and pensionAge is not consulted. A tax book holder starts
            // from the flat baseMin of 510, and a holder without one gets 0.
            case 8:
                nonTaxable = baseMin;
                if (!taxBook) nonTaxable = 0;
                else {
                    // A pension now replaces the allowance with baseMinPension (1000 from init())
                    // instead of zeroing it. Political status then keeps the larger value, so 1000
                    // would beat 154.
                    if (pension) nonTaxable = baseMinPension;
                    if (political) nonTaxable = baseMinPolitical < nonTaxable ? nonTaxable : baseMinPolitical;
                    else switch (disability.ordinal()) {
                        case 1:
                            nonTaxable = baseMinGrp1;
                            break;
                        case 2:
                            nonTaxable = baseMinGrp2;
                            break;
                        case 3:
                            nonTaxable = baseMinGrp3;
                            break;
                    }
                    nonTaxable = knownNonTaxableMinimum == -1 ? nonTaxable : knownNonTaxableMinimum;
                }
                return nonTaxable;
            // Same rules as index 8, with init() loading a flat baseMin of 550 for this index and
            // the default.
            case 9:
            default:
                nonTaxable = baseMin;
                if (!taxBook) nonTaxable = 0;
                else {
                    if (pension) nonTaxable = baseMinPension;
                    if (political) nonTaxable = baseMinPolitical < nonTaxable ? nonTaxable : baseMinPolitical;
                    else switch (disability.ordinal()) {
                        case 1:
                            nonTaxable = baseMinGrp1;
                            break;
                        case 2:
                            nonTaxable = baseMinGrp2;
                            break;
                        case 3:
                            nonTaxable = baseMinGrp3;
                            break;
                    }
                    nonTaxable = knownNonTaxableMinimum == -1 ? nonTaxable : knownNonTaxableMinimum;
                }
                return nonTaxable;
        }
    }

    @Override
    public final double getTaxableCalculate1() {
        // Band 1 is gross capped at the band-2 start, minus the employee contribution, the
        // personal allowance and the family allowance, floored at 0. The contribution is taken on
        // the whole gross, not just the capped part.
        double taxable;
        switch (taxYearIndex) {
            // With a cap of 1667.0008333333333, if getCalculatedVSAA() returns .11 and there is no
            // family allowance, gross 1000 with an allowance of 100 gives 1000 - 110 - 100 = 790.
            case 0:
                taxable = (gross > 1667.0008333333333 ? 1667.0008333333333 : gross) - gross * this.getCalculatedVSAA() - getNonTaxableAmount() - getNonTaxableForFamily();
                return taxable < 0 ? 0 : taxable;
            case 1:
                taxable = (gross > 1667.0008333333333 ? 1667.0008333333333 : gross) - gross * this.getCalculatedVSAA() - getNonTaxableAmount() - getNonTaxableForFamily();
                return taxable < 0 ? 0 : taxable;
            case 2:
                taxable = (gross > 1667.0008333333333 ? 1667.0008333333333 : gross) - gross * this.getCalculatedVSAA() - getNonTaxableAmount() - getNonTaxableForFamily();
                return taxable < 0 ? 0 : taxable;
            // Without a tax book, band 1 is 0 from this index up to 7, because
            // getTaxableCalculate2() then returns the whole tax amount instead of a band.
            case 3:
                if (!taxBook)
                    return 0;
                else {
                    taxable = (gross > 1667.0008333333333 ? 1667.0008333333333 : gross) - gross * this.getCalculatedVSAA() - getNonTaxableAmount() - getNonTaxableForFamily();
                    return taxable < 0 ? 0 : taxable;
                }
            case 4:
                if (!taxBook)
                    return 0;
                else {
                    taxable = (gross > 1667.0008333333333 ? 1667.0008333333333 : gross) - gross * this.getCalculatedVSAA() - getNonTaxableAmount() - getNonTaxableForFamily();
                    return taxable < 0 ? 0 : taxable;
                }
            case 5:
                if (!taxBook)
                    return 0;
                else {
                    taxable = (gross > 1667.0008333333333 ? 1667.0008333333333 : gross) - gross * this.getCalculatedVSAA() - getNonTaxableAmount() - getNonTaxableForFamily();
                    return taxable < 0 ? 0 : taxable;
                }
            case 6:
                if (!taxBook)
                    return 0;
                else {
                    taxable = (gross > 1667.0008333333333 ? 1667.0008333333333 : gross) - gross * this.getCalculatedVSAA() - getNonTaxableAmount() - getNonTaxableForFamily();
                    return taxable < 0 ? 0 : taxable;
                }
            case 7:
                if (!taxBook)
                    return 0;
                else {
                    taxable = (gross > 1667.0008333333333 ? 1667.0008333333333 : gross) - gross * this.getCalculatedVSAA() - getNonTaxableAmount() - getNonTaxableForFamily();
                    return taxable < 0 ? 0 : taxable;
                }
            // The cap rises to 8775. The family allowance is subtracted only with a tax book, and
            // getNonTaxableAmount() is already 0 without one. For example, gross 10000 at a rate
            // of .105 with allowance 510 gives 8775 - 1050 - 510 = 7215.
            case 8:
                taxable = (gross > 8775 ? 8775 : gross) - gross * this.getCalculatedVSAA() - getNonTaxableAmount() - (!taxBook ? 0 : getNonTaxableForFamily());
                return taxable < 0 ? 0 : taxable;
            // Same as index 8.
            case 9:
            default:
                taxable = (gross > 8775 ? 8775 : gross) - gross * this.getCalculatedVSAA() - getNonTaxableAmount() - (!taxBook ? 0 : getNonTaxableForFamily());
                return taxable < 0 ? 0 : taxable;
        }
    }

    @Override
    public final double getTaxableCalculate2() {
        // Band 2 is the part of gross between 1667.0008333333333 and the upper limit, so it picks
        // up exactly where band 1's cap ends. Above the limit it is fixed at the width of the
        // band.
        switch (taxYearIndex) {
            case 0:
                // For index 0 the limit is 4583.3341666666665, so a gross of 6000 gives a fixed
                // 2916.333333333333, while 3000 gives 3000 - 1667.0008333333333.
                return gross < 1667.0008333333333 ? 0 : gross < 4583.3341666666665 ? (gross - 1667.0008333333333) < 0 ? 0 : gross - 1667.0008333333333 : 2916.333333333333;
            case 1:
                // For indexes 1 to 5 the limit is 5233.3341666666665 and the fixed width is
                // 3566.333333333333.
                return gross < 1667.0008333333333 ? 0 : gross < 5233.3341666666665 ? (gross - 1667.0008333333333) < 0 ? 0 : gross - 1667.0008333333333 : 3566.333333333333;
            case 2:
                return gross < 1667.0008333333333 ? 0 : gross < 5233.3341666666665 ? (gross - 1667.0008333333333) < 0 ? 0 : gross - 1667.0008333333333 : 3566.333333333333;
            // For example, without a tax book, gross 1000 at iin2 .23 and a contribution rate of
            // .105 gives 230 - 24.15 = 205.85, which is already tax rather than taxable income.
            case 3:
                // without a tax book the tax amount itself is returned
                if (!taxBook)
                    return gross * iin2 - gross * this.getCalculatedVSAA() * iin2;
                else {
                    return gross < 1667.0008333333333 ? 0 : gross < 5233.3341666666665 ? (gross - 1667.0008333333333) < 0 ? 0 : gross - 1667.0008333333333 : 3566.333333333333;
                }
            case 4:
                if (!taxBook)
                    return gross * iin2 - gross * this.getCalculatedVSAA() * iin2;
                else {
                    return gross < 1667.0008333333333 ? 0 : gross < 5233.3341666666665 ? (gross - 1667.0008333333333) < 0 ? 0 : gross - 1667.0008333333333 : 3566.333333333333;
                }
            case 5:
                if (!taxBook)
                    return gross * iin2 - gross * this.getCalculatedVSAA() * iin2;
                else {
                    return gross < 1667.0008333333333 ? 0 : gross < 5233.3341666666665 ? (gross - 1667.0008333333333) < 0 ? 0 : gross - 1667.0008333333333 : 3566.333333333333;
                }
            // The band widens here, with a limit of 6508.3341666666665 and a fixed width of
            // 4841.333333333333. Indexes 6 and 7 share these values.
            case 6:
                if (!taxBook)
                    return gross * iin2 - gross * this.getCalculatedVSAA() * iin2;
                else {
                    return gross < 1667.0008333333333 ? 0 : gross < 6508.3341666666665 ? (gross - 1667.0008333333333) < 0 ? 0 : gross - 1667.0008333333333 : 4841.333333333333;
                }
            // For example, gross 1000 with forFamily 250, family 1, a contribution rate of .105,
            // iin .20 and iin2 .23 gives 230 - (250 + 105) * .20 = 159.
            case 7:
                // with a tax book and tax23 the tax amount itself is returned, family allowance included
                if (taxBook && tax23)
                    return gross * iin2 - (forFamily * family + gross * this.getCalculatedVSAA()) * iin;
                else if (!taxBook)
                    return gross * iin2 - gross * this.getCalculatedVSAA() * iin2;
                else {
                    // The ordinary band applies only with a tax book and tax23 unset.
                    return gross < 1667.0008333333333 ? 0 : gross < 6508.3341666666665 ? (gross - 1667.0008333333333) < 0 ? 0 : gross - 1667.0008333333333 : 4841.333333333333;
                }
            // Band 2 has no upper limit from here on, so it covers all income above 8775. For
            // example, gross 10000 gives 1225, and income above 16666.666666666668 counts in both
            // band 2 and band 3.
            case 8:
                return gross < 8775 ? 0 : (gross - 8775) < 0 ? 0 : gross - 8775;
            // Same as index 8.
            case 9:
            default:
                return gross < 8775 ? 0 : (gross - 8775) < 0 ? 0 : gross - 8775;
        }
    }

    @Override
    public final double getTaxableCalculate3() {
        // Band 3 is whatever gross lies above the band-2 limit for the index, and 0 below it. For
        // indexes 0 to 7 it does not overlap band 2, because band 2 stops growing at that same
        // limit.
        switch (taxYearIndex) {
            case 0:
                // For example, gross 5000 under index 0 gives 5000 - 4583.3341666666665 ≈ 416.67.
                return gross < 4583.3341666666665 ? 0 : (gross - 4583.3341666666665) < 0 ? 0 : gross - 4583.3341666666665;
            case 1:
                return gross < 5233.3341666666665 ? 0 : (gross - 5233.3341666666665) < 0 ? 0 : gross - 5233.3341666666665;
            case 2:
                return gross < 5233.3341666666665 ? 0 : (gross - 5233.3341666666665) < 0 ? 0 : gross - 5233.3341666666665;
            case 3:
                return gross < 5233.3341666666665 ? 0 : (gross - 5233.3341666666665) < 0 ? 0 : gross - 5233.3341666666665;
            case 4:
                return gross < 5233.3341666666665 ? 0 : (gross - 5233.3341666666665) < 0 ? 0 : gross - 5233.3341666666665;
            case 5:
                return gross < 5233.3341666666665 ? 0 : (gross - 5233.3341666666665) < 0 ? 0 : gross - 5233.3341666666665;
            // Indexes 6 and 7 use the higher limit of 6508.3341666666665, the same limit as in
            // getTaxableCalculate2().
            case 6:
                return gross < 6508.3341666666665 ? 0 : (gross - 6508.3341666666665) < 0 ? 0 : gross - 6508.3341666666665;
            case 7:
                return gross < 6508.3341666666665 ? 0 : (gross - 6508.3341666666665) < 0 ? 0 : gross - 6508.3341666666665;
            // From index 8 the threshold is 16666.666666666668. Gross 20000 gives about 3333.33,
            // which at iin3 .03 adds about 100 on top of the iin2 already charged by band 2.
            case 8:
                return gross < 16666.666666666668 ? 0 : (gross - 16666.666666666668) < 0 ? 0 : gross - 16666.666666666668;
            case 9:
            default:
                return gross < 16666.666666666668 ? 0 : (gross - 16666.666666666668) < 0 ? 0 : gross - 16666.666666666668;
        }
    }

    @Override
    public final double getTaxableMultipliedByIIN() {
        // Adds up the three bands, each weighted by its own rate. Band 1 uses getIIN(), so it
        // depends on the tax book for indexes up to 7.
        switch (taxYearIndex) {
            // Indexes 0 to 2 always use the weighted sum, whatever the foreigner, landLord and
            // selfEmployed flags say.
            case 0:
                return this.getTaxableCalculate1() * this.getIIN() + this.getTaxableCalculate2() * iin2 + this.getTaxableCalculate3() * iin3;
            case 1:
                return this.getTaxableCalculate1() * this.getIIN() + this.getTaxableCalculate2() * iin2 + this.getTaxableCalculate3() * iin3;
            case 2:
                return this.getTaxableCalculate1() * this.getIIN() + this.getTaxableCalculate2() * iin2 + this.getTaxableCalculate3() * iin3;
            // For foreigners, landlords or the self-employed, the result is the fixed
            // selfEmployedBaseMin amount rather than a computed tax. init() assigns that field
            // only for indexes 6 to 9.
            case 3:
                if (!foreigner && !landLord && !selfEmployed) {
                    // getTaxableCalculate2() already yields the tax amount here
                    if (!taxBook)
                        return this.getTaxableCalculate2() + this.getTaxableCalculate3() * iin3;
                    else
                        return this.getTaxableCalculate1() * this.getIIN() + this.getTaxableCalculate2() * iin2 + this.getTaxableCalculate3() * iin3;
                } else
                    return selfEmployedBaseMin;
            // Same branching as index 3.
            case 4:
                if (!foreigner && !landLord && !selfEmployed) {
                    if (!taxBook)
                        return this.getTaxableCalculate2() + this.getTaxableCalculate3() * iin3;
                    else
                        return this.getTaxableCalculate1() * this.getIIN() + this.getTaxableCalculate2() * iin2 + this.getTaxableCalculate3() * iin3;
                } else
                    return selfEmployedBaseMin;
            // Same branching as index 3.
            case 5:
                if (!foreigner && !landLord && !selfEmployed) {
                    if (!taxBook)
                        return this.getTaxableCalculate2() + this.getTaxableCalculate3() * iin3;
                    else
                        return this.getTaxableCalculate1() * this.getIIN() + this.getTaxableCalculate2() * iin2 + this.getTaxableCalculate3() * iin3;
                } else
                    return selfEmployedBaseMin;
            // Same branching as index 3, and here init() sets selfEmployedBaseMin to 620.
            case 6:
                if (!foreigner && !landLord && !selfEmployed) {
                    if (!taxBook)
                        return this.getTaxableCalculate2() + this.getTaxableCalculate3() * iin3;
                    else
                        return this.getTaxableCalculate1() * this.getIIN() + this.getTaxableCalculate2() * iin2 + this.getTaxableCalculate3() * iin3;
                } else
                    return selfEmployedBaseMin;
            // tax23 with a tax book also takes the first path, because for index 7
            // getTaxableCalculate2() returns the finished tax in that case. Band 1 is then left
            // out so it is not counted twice.
            case 7:
                if (!foreigner && !landLord && !selfEmployed) {
                    if (!taxBook || tax23)
                        return this.getTaxableCalculate2() + this.getTaxableCalculate3() * iin3;
                    else
                        return this.getTaxableCalculate1() * this.getIIN() + this.getTaxableCalculate2() * iin2 + this.getTaxableCalculate3() * iin3;
                } else
                    return selfEmployedBaseMin;
            // Multiplies band 1 by iin directly, which is the same value getIIN() returns for this
            // index. If the contribution rate is .105, gross 10000 with a tax book and no family
            // allowance gives 7215 * .255 + 1225 * .33 + 0 = 2244.075.
            case 8:
                if (!foreigner && !landLord && !selfEmployed)
                    return this.getTaxableCalculate1() * iin + this.getTaxableCalculate2() * iin2 + this.getTaxableCalculate3() * iin3;
                else
                    return selfEmployedBaseMin;
            // Same as index 8.
            case 9:
            default:
                if (!foreigner && !landLord && !selfEmployed)
                    return this.getTaxableCalculate1() * iin + this.getTaxableCalculate2() * iin2 + this.getTaxableCalculate3() * iin3;
                else
                    return selfEmployedBaseMin;
        }
    }

    @Override
    public final void init() {
        // Each branch loads one table into inherited fields, and taxYear holds its text label. A
        // field a branch does not assign keeps the value it already holds; for example, baseMax is
        // assigned only for indexes 6 and 7, and baseMinPension only for 8 and 9. Because
        // taxYearIndex is final, repeated calls reload the same table.
        switch (taxYearIndex) {
            case 0:
                // Index 0 gives iin3 a rate of .314 and forFamily 200. Its allowance limits are
                // written into getNonTaxableAmount() itself and do not depend on baseMin, which
                // that method overwrites.
                taxYear = 2018 + "";
                iin = .20;
                iin2 = .23;
                iin3 = .314;
                vsaa = .11;
                jobVSAA = .2409;
                forFamily = 200;
                riskTax = .36;
                vsaaPensionJob = .0957;
                vsaaPensionAge = .0916;
                vsaaDisability = .1012;
                jobVsaaPensionJob = .2185;
                jobVsaaPensionAge = .2057;
                baseMin = 200;
                baseMinPolitical = 154;
                baseMinGrp1 = 154;
                baseMinGrp2 = 154;
                baseMinGrp3 = 120;
                vsaaSelfEmployedLandLord = .2638;
                vsaaSelfEmployedPensionAge = .2925;
                vsaaSelfEmployed = .3113;
                vsaaSelfEmployedForeigner = .3171;
                break;
            // Differs from index 0 in iin3 (.255) and forFamily (230). The allowance taper for
            // this index also ignores the baseMin set here and writes its own value.
            case 1:
                taxYear = 2019 + "";
                iin = .20;
                iin2 = .23;
                iin3 = .255;
                vsaa = .11;
                jobVSAA = .2409;
                forFamily = 230;
                riskTax = .36;
                vsaaPensionJob = .0957;
                vsaaPensionAge = .0916;
                vsaaDisability = .1012;
                jobVsaaPensionJob = .2185;
                jobVsaaPensionAge = .2057;
                baseMin = 200;
                baseMinPolitical = 154;
                baseMinGrp1 = 154;
                baseMinGrp2 = 154;
                baseMinGrp3 = 120;
                vsaaSelfEmployedLandLord = .2638;
                vsaaSelfEmployedPensionAge = .2925;
                vsaaSelfEmployed = .3113;
                vsaaSelfEmployedForeigner = .3171;
                break;
            // From this index on, getNonTaxableAmount() tapers from the baseMin loaded here, which
            // is 300, and does not overwrite it.
            case 2:
                taxYear = 2020 + "";
                iin = .20;
                iin2 = .23;
                iin3 = .255;
                vsaa = .11;
                jobVSAA = .2409;
                forFamily = 250;
                riskTax = .36;
                vsaaPensionJob = .0957;
                vsaaPensionAge = .0916;
                vsaaDisability = .11;
                jobVsaaPensionJob = .2185;
                jobVsaaPensionAge = .2057;
                baseMin = 300;
                baseMinPolitical = 154;
                baseMinGrp1 = 154;
                baseMinGrp2 = 154;
                baseMinGrp3 = 120;
                vsaaSelfEmployedLandLord = .2638;
                vsaaSelfEmployedPensionAge = .2925;
                vsaaSelfEmployed = .3113;
                vsaaSelfEmployedForeigner = .3171;
                break;
            // The contribution rates drop to .105 for the employee and .2359 for the employer, and
            // iin3 rises to .31.
            case 3:
                taxYear = 2021 + "";
                iin = .20;
                iin2 = .23;
                iin3 = .31;
                vsaa = .105;
                jobVSAA = .2359;
                forFamily = 250;
                riskTax = .36;
                vsaaPensionJob = .0957;
                vsaaPensionAge = .0916;
                vsaaDisability = .11;
                jobVsaaPensionJob = .2185;
                jobVsaaPensionAge = .2057;
                baseMin = 300;
                baseMinPolitical = 154;
                baseMinGrp1 = 154;
                baseMinGrp2 = 154;
                baseMinGrp3 = 120;
                vsaaSelfEmployedLandLord = .2638;
                vsaaSelfEmployedPensionAge = .2925;
                vsaaSelfEmployed = .3113;
                vsaaSelfEmployedForeigner = .3171;
                break;
            // Indexes 4 and 5 both belong to 2022 and carry separate labels. This one raises
            // baseMin to 350.
            case 4:
                taxYear = "2022.I";
                iin = .20;
                iin2 = .23;
                iin3 = .31;
                vsaa = .105;
                jobVSAA = .2359;
                forFamily = 250;
                riskTax = .36;
                vsaaPensionJob = .0957;
                vsaaPensionAge = .0916;
                vsaaDisability = .11;
                jobVsaaPensionJob = .2185;
                jobVsaaPensionAge = .2057;
                baseMin = 350;
                baseMinPolitical = 154;
                baseMinGrp1 = 154;
                baseMinGrp2 = 154;
                baseMinGrp3 = 120;
                vsaaSelfEmployedLandLord = .2638;
                vsaaSelfEmployedPensionAge = .2925;
                vsaaSelfEmployed = .3113;
                vsaaSelfEmployedForeigner = .3171;
                break;
            // The second 2022 entry raises baseMin to 500 and lowers vsaaDisability to .0976.
            case 5:
                taxYear = "2022.II";
                iin = .20;
                iin2 = .23;
                iin3 = .31;
                vsaa = .105;
                jobVSAA = .2359;
                forFamily = 250;
                riskTax = .36;
                vsaaPensionJob = .0957;
                vsaaPensionAge = .0916;
                vsaaDisability = .0976;
                jobVsaaPensionJob = .2185;
                jobVsaaPensionAge = .2057;
                baseMin = 500;
                baseMinPolitical = 154;
                baseMinGrp1 = 154;
                baseMinGrp2 = 154;
                baseMinGrp3 = 120;
                vsaaSelfEmployedLandLord = .2638;
                vsaaSelfEmployedPensionAge = .2925;
                vsaaSelfEmployed = .3113;
                vsaaSelfEmployedForeigner = .3171;
                break;
            // First table to set baseMax and selfEmployedBaseMin, both of which the formulas for
            // indexes 6 and 7 read. The self-employed rates also change here.
            case 6:
                taxYear = "2023";
                iin = .20;
                iin2 = .23;
                iin3 = .31;
                vsaa = .105;
                jobVSAA = .2359;
                forFamily = 250;
                riskTax = .36;
                vsaaPensionJob = .0957;
                vsaaPensionAge = .0916;
                vsaaDisability = .0976;
                jobVsaaPensionJob = .2185;
                jobVsaaPensionAge = .2057;
                baseMin = 500;
                baseMax = 1800;
                baseMinPolitical = 154;
                baseMinGrp1 = 154;
                baseMinGrp2 = 154;
                baseMinGrp3 = 120;
                vsaaSelfEmployedLandLord = .2659;
                vsaaSelfEmployedPensionAge = .2936;
                vsaaSelfEmployed = .3107;
                vsaaSelfEmployedForeigner = .3107;
                selfEmployedBaseMin = 620;
                break;
            // Same as index 6 except that selfEmployedBaseMin rises to 700.
            case 7:
                taxYear = "2024";
                iin = .20;
                iin2 = .23;
                iin3 = .31;
                vsaa = .105;
                jobVSAA = .2359;
                forFamily = 250;
                riskTax = .36;
                vsaaPensionJob = .0957;
                vsaaPensionAge = .0916;
                vsaaDisability = .0976;
                jobVsaaPensionJob = .2185;
                jobVsaaPensionAge = .2057;
                baseMin = 500;
                baseMax = 1800;
                baseMinPolitical = 154;
                baseMinGrp1 = 154;
                baseMinGrp2 = 154;
                baseMinGrp3 = 120;
                vsaaSelfEmployedLandLord = .2659;
                vsaaSelfEmployedPensionAge = .2936;
                vsaaSelfEmployed = .3107;
                vsaaSelfEmployedForeigner = .3107;
                selfEmployedBaseMin = 700;
                break;
            // Sets new rates of .255, .33 and .03, which apply to the 8775 and 16666.666666666668
            // band limits written into the getters. baseMax is not set, and the flat allowance
            // uses baseMin 510 or baseMinPension 1000.
            case 8:
                taxYear = "2025";
                iin = .255;
                iin2 = .33;
                iin3 = .03;
                vsaa = .105;
                jobVSAA = .2359;
                forFamily = 250;
                riskTax = .36;
                vsaaPensionJob = .0957;
                vsaaPensionAge = .0916;
                vsaaDisability = .0976;
                jobVsaaPensionJob = .2185;
                jobVsaaPensionAge = .2057;
                baseMin = 510;
                baseMinPension = 1000;
                baseMinPolitical = 154;
                baseMinGrp1 = 154;
                baseMinGrp2 = 154;
                baseMinGrp3 = 120;
                vsaaSelfEmployedLandLord = .2659;
                vsaaSelfEmployedPensionAge = .2936;
                vsaaSelfEmployed = .3107;
                vsaaSelfEmployedForeigner = .3107;
                selfEmployedBaseMin = 700;
                break;
            // Matches index 8 except that baseMin rises to 550. Any index outside 0 to 9 also
            // loads this table.
            case 9:
            default:
                taxYear = 2026 + "";
                iin = .255;
                iin2 = .33;
                iin3 = .03;
                vsaa = .105;
                jobVSAA = .2359;
                forFamily = 250;
                riskTax = .36;
                vsaaPensionJob = .0957;
                vsaaPensionAge = .0916;
                vsaaDisability = .0976;
                jobVsaaPensionJob = .2185;
                jobVsaaPensionAge = .2057;
                baseMin = 550;
                baseMinPension = 1000;
                baseMinPolitical = 154;
                baseMinGrp1 = 154;
                baseMinGrp2 = 154;
                baseMinGrp3 = 120;
                vsaaSelfEmployedLandLord = .2659;
                vsaaSelfEmployedPensionAge = .2936;
                vsaaSelfEmployed = .3107;
                vsaaSelfEmployedForeigner = .3107;
                selfEmployedBaseMin = 700;
                break;
        }
    }
}
