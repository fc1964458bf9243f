/*
 * Keeps one shared instance for the whole process, which screens fetch through getInstance to pass
 * data between fragments: the current screen code, a map of salary calculators keyed by string,
 * and the credit, mother-salary and unemployment objects. The map and setup are created with the
 * instance and have no setters, so callers change them in place. The parameters, calculator and
 * benefit fields start as null until a screen sets them.
 */
package com.belrorex.algaskalkulators2.screen;

import com.belrorex.algaskalkulators2.calculate.credit.CreditParameters;
import com.belrorex.algaskalkulators2.calculate.mother.MotherSalaryCalculator;
import com.belrorex.algaskalkulators2.calculate.salary.GeneralCalc;
import com.belrorex.algaskalkulators2.calculate.unemployed.UnemployedBenefitCalculator2020;
import com.belrorex.algaskalkulators2.calculate.unemployed.UnemployedSetup;
import com.belrorex.algaskalkulators2.enumeration.ScreenCode;

import java.util.HashMap;

// The state that all screens of the app share: what is shown and what was entered or calculated
public final class ScreenState {
    /**
     * Created on the first getInstance call and kept afterwards, because nothing here clears it.
     */
    private static ScreenState applicationSingleton;

    private ScreenCode screenCode;
    /**
     * Has no setter, so callers put entries into the returned map itself, and every holder of the
     * instance sees the same entries.
     */
    private HashMap<String, GeneralCalc> map = new HashMap<>();
    private CreditParameters parameters;
    private MotherSalaryCalculator calculator;
    private UnemployedBenefitCalculator2020 benefit;
    /**
     * Built at once with the state, unlike parameters, calculator and benefit.
     */
    private UnemployedSetup setup = new UnemployedSetup();

    /**
     * Synchronized so the null check and the creation happen as one step, and concurrent first
     * calls receive the same object.
     */
    public static synchronized ScreenState getInstance() {
        if (applicationSingleton == null) {
            applicationSingleton = new ScreenState();
        }
        return applicationSingleton;
    }

    public ScreenCode getScreenCode() {
        return screenCode;
    }

    public void setScreenCode(ScreenCode screenCode) {
        this.screenCode = screenCode;
    }

    public HashMap<String, GeneralCalc> getMap() {
        return map;
    }

    public CreditParameters getParameters() {
        return parameters;
    }

    public void setParameters(CreditParameters parameters) {
        this.parameters = parameters;
    }

    public MotherSalaryCalculator getCalculator() {
        return calculator;
    }

    public void setCalculator(MotherSalaryCalculator calculator) {
        this.calculator = calculator;
    }

    public UnemployedBenefitCalculator2020 getBenefit() {
        return benefit;
    }

    public void setBenefit(UnemployedBenefitCalculator2020 benefit) {
        this.benefit = benefit;
    }

    public UnemployedSetup getSetup() {
        return setup;
    }
}
