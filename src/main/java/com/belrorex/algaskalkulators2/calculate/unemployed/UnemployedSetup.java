/*
 * Mutable value object holding a gross amount and a work experience level, with equality and
 * hashing that both depend on exactly these two fields.
 */
package com.belrorex.algaskalkulators2.calculate.unemployed;

import com.belrorex.algaskalkulators2.enumeration.WorkExperience;

public final class UnemployedSetup {
    public double gross;
    public WorkExperience experience;

    /**
     * Defaults are a gross of 1000 and EXP_1_9, so a freshly built setup has no null field.
     */
    public UnemployedSetup() {
        gross = 1000;
        experience = WorkExperience.EXP_1_9;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnemployedSetup)) {
            return false;
        }
        UnemployedSetup unemployedsetup = (UnemployedSetup)other;
        // Double.compare, unlike ==, treats two NaN values as equal and 0.0 and -0.0 as different,
        // which matches the bit pattern hashCode uses.
        if (Double.compare(gross, unemployedsetup.gross) != 0) {
            return false;
        }
        return experience == unemployedsetup.experience;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(gross);
        // Folds the 64-bit pattern of gross into 32 bits by XOR of its halves; experience must be
        // non-null here or this throws NullPointerException.
        return experience.hashCode() + ((int)(bits ^ bits >>> 32)) * 31;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("UnemployedSetup(gross=").append(gross).append(", experience=").append(experience).append(")").toString();
    }
}
