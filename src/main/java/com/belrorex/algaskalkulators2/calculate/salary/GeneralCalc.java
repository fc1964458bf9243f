package com.belrorex.algaskalkulators2.calculate.salary;

import com.belrorex.algaskalkulators2.enumeration.Disability;
import com.belrorex.algaskalkulators2.enumeration.SalaryType;

import java.util.Arrays;

public abstract class GeneralCalc {
    // VSAA - sociālas apdrošināšanas
    protected double selfEmployedBaseMin = 620.0; // Minimālā Viena pašnodarbinātā personas apdrošināšanas kategorija
    protected double jobVSAA = 0.0; // Amatu algas daļa vsaa maksājumam
    protected double jobVsaaPensionJob = 0.0; // Vecuma pensionsāru amata VSAA maksājuma maksimums
    protected double jobVsaaPensionAge = 0.0; // Vecuma pensionāram amata VSAA maksājuma maksimums
    protected double vsaa = 0.0; // MaksājSociālās apdr.VSAA iemaksas (pensiju) likme
    protected double vsaaDisability = 0.0; // Maksājums VSAA invalīdiem - 1./2.grupas invalīdi
    protected double vsaaPensionJob = 0.0; // Maksājums VSAA pensionāriem un inv - papildus + amata VSAA maximālā apmērs
    protected double vsaaPensionAge = 0.0; // Maksājums VSAA pensionāram - papildus
    protected double vsaaSelfEmployed = 0.0; // Maksājums VSAA pašnodarbinātajam, minimālas algas apmērā
    protected double vsaaSelfEmployedLandLord = 0.0; // Maksājums VSAA iedzīvotājam, minimālas algas apmērā, otras iztikas avots ir ieņēmumi no nekustamā īpašuma
    protected double vsaaSelfEmployedForeigner = 0.0; // Maksājums VSAA iedzīvotājam, minimālas algas apmērā, iedzīvotājam, kurš nebūs LR rezidents
    protected double vsaaSelfEmployedPensionAge = 0.0; // Maksājums VSAA pašnodarbinātajam, minimālas algas apmērā
    protected double baseMax = 0.0; // Maksājuma bāze ārējais vsaa maksājums
    protected double baseMin = 0.0; // Minimālā VSAA maksājuma bāze - amata elementa minimālie apmēri
    protected double baseMinGrp1 = 0.0; // Minimālā VSAA maksājuma bāze - amata elementa minimālie apmēri 1.grupas invalīdiem
    protected double baseMinGrp2 = 0.0; // Minimālā VSAA maksājuma bāze - amata elementa minimālie apmēri 2.grupas invalīdiem
    protected double baseMinGrp3 = 0.0; // Minimālā VSAA maksājuma bāze - amata elementa minimālie apmēri 3.grupas invalīdiem
    protected double baseMinPolitical = 0.0; // Minimālā VSAA maksājuma bāze - amata elementa minimālie apmēri politiskai bezdarbnieka iemaksai
    protected double baseMinPension = 0.0; // Minimālā VSAA maksājuma bāze - amata elementa minimālie apmēri pensiju reformai
    protected double netto = 0.0;
    protected double gross = 0.0;
    protected double iin = 0.0; // Ienāksnodoklis + Obligātas iemaksu sociālās apdrošināšanas obligātās iemaksu daļas (ubezpechanieLikme)
    protected double iin2 = 0.0; // Strādnieku nodokļa daļa, kas ieturama no algas (nodoklisLikme)
    protected double iin3 = 0.0; // Pachala noliktais apdroshinatas personas aprekinu koeficients pe-rio-dam, kad veic darbibu par algu (algasLikme)
    protected double taxable1 = 0.0; // IIN vai Pachala noliktais apdrošinātās personas aprēķinu koeficients periodam, kad veic darbību par algu
    protected double taxable2 = 0.0; // Strādnieku nodokļa daļa, kas ieturama no algas
    protected double taxable3 = 0.0; // Obligātas iemaksu sociālās apdrošināšanas obligātās iemaksu daļas
    protected boolean tax23 = false; //Attiecas "Likums par nodokļiem un nodevām 23.panta pirmajā daļā minētais nodoklis, ko uzskata par veikto strādājošo iemaksu

    // Taxable, ko ņem reizē ar IIN likmi
    protected double riskTax = 0.0; // Bezdarba risks (izņemot pašnodarbinātas personas, kas ir nodrošinātas obligātā sociālajā apdrošināšanā), kā arī negadījuma apdrošināšana gadījumā ar darba veikšanu arī četrām apdrošināšanas lēmuma devēja nodokļa klasēm
    protected boolean political = false; // Iemaksa nacionālajam bezdarba apdrošināšanas fondam bezdarbnieka piedalīšanās izmaksās iemaksu 1,5 apmērā
    protected boolean pension = false; // Iestājas obligātā pensiju apdrošināšanā
    protected boolean pensionJob = false; // Amata VSAA maximālā apmera piemerosana (VSAA iemaksas 1-gr invalidiem, vecuma pensionariem un pensioneriem)
    protected boolean pensionAge = false; // Pensionāram papildus iemaksas vēl uz 1 gadu
    protected boolean selfEmployed = false; // Pašnodarbinātais
    protected boolean landLord = false; // Iedzīvotājam, kas otras iztikas avots ir ieņēmumi no nekustamā īpašuma
    protected boolean foreigner = false; // Iedzīvotājam, kurš nebūs LR rezidents
    protected Disability disability = Disability.NONE;
    protected boolean taxBook = true; // Nodokla samazinajums
    protected double knownNonTaxableMinimum = 0.0;
    protected int family = 0;
    protected double forFamily = 0.0; // neapliekamais algas minimums ģimenei
    protected String taxYear;
    protected SalaryType inputSalaryType;
    protected double inputSalaryValue = 0.0;

    public abstract void init();

    public abstract double getJobVSAAPayment();

    public double getNonTaxableForFamily() {
        return forFamily * family;
    }

    public double getCalculatedJobVSAA() {
        if (pensionJob || disability != Disability.NONE && pension) {
            jobVSAA = jobVsaaPensionJob;
        }
        if (pensionAge) {
            jobVSAA = jobVsaaPensionAge;
        }
        if (selfEmployed || landLord || foreigner) {
            jobVSAA = 0.00;
        }
        return jobVSAA;
    }

    public double getCalculatedVSAA() {
        if (landLord || selfEmployed || foreigner) {
            if (foreigner) {
                vsaa = vsaaSelfEmployedForeigner;
            }
            if (selfEmployed && !foreigner) {
                vsaa = vsaaSelfEmployed;
            }
            if (selfEmployed && pensionAge && !foreigner) {
                vsaa = vsaaSelfEmployedPensionAge;
            }
            if (landLord && !foreigner) {
                vsaa = vsaaSelfEmployedLandLord;
            }
        } else {
            if (Arrays.asList(Disability.GRP1, Disability.GRP2).contains(disability)) {
                vsaa = vsaaDisability;
            }
            if (pensionJob || disability != Disability.NONE && pension) {
                vsaa = vsaaPensionJob;
            }
            if (pensionAge) {
                vsaa = vsaaPensionAge;
            }
        }
        return vsaa;
    }

    public abstract double getNonTaxableAmount();

    public abstract double getTaxableCalculate1();

    public abstract double getTaxableCalculate2();

    public abstract double getTaxableCalculate3();

    public abstract double getTaxableMultipliedByIIN();

    public double getIIN() {
        return iin;
    }

    public abstract double getJobGrossPayment();

    public abstract void calculate();

    public abstract void printInfo();

    public void print(Object info) {
        System.out.println(info);
    }

    public double getSelfEmployedBaseMin() {
        return selfEmployedBaseMin;
    }

    public void setSelfEmployedBaseMin(double selfEmployedBaseMin) {
        this.selfEmployedBaseMin = selfEmployedBaseMin;
    }

    public double getJobVSAA() {
        return jobVSAA;
    }

    public void setJobVSAA(double jobVSAA) {
        this.jobVSAA = jobVSAA;
    }

    public double getJobVsaaPensionJob() {
        return jobVsaaPensionJob;
    }

    public void setJobVsaaPensionJob(double jobVsaaPensionJob) {
        this.jobVsaaPensionJob = jobVsaaPensionJob;
    }

    public double getJobVsaaPensionAge() {
        return jobVsaaPensionAge;
    }

    public void setJobVsaaPensionAge(double jobVsaaPensionAge) {
        this.jobVsaaPensionAge = jobVsaaPensionAge;
    }

    public double getVsaa() {
        return vsaa;
    }

    public void setVsaa(double vsaa) {
        this.vsaa = vsaa;
    }

    public double getVsaaDisability() {
        return vsaaDisability;
    }

    public void setVsaaDisability(double vsaaDisability) {
        this.vsaaDisability = vsaaDisability;
    }

    public double getVsaaPensionJob() {
        return vsaaPensionJob;
    }

    public void setVsaaPensionJob(double vsaaPensionJob) {
        this.vsaaPensionJob = vsaaPensionJob;
    }

    public double getVsaaPensionAge() {
        return vsaaPensionAge;
    }

    public void setVsaaPensionAge(double vsaaPensionAge) {
        this.vsaaPensionAge = vsaaPensionAge;
    }

    public double getVsaaSelfEmployed() {
        return vsaaSelfEmployed;
    }

    public void setVsaaSelfEmployed(double vsaaSelfEmployed) {
        this.vsaaSelfEmployed = vsaaSelfEmployed;
    }

    public double getVsaaSelfEmployedLandLord() {
        return vsaaSelfEmployedLandLord;
    }

    public void setVsaaSelfEmployedLandLord(double vsaaSelfEmployedLandLord) {
        this.vsaaSelfEmployedLandLord = vsaaSelfEmployedLandLord;
    }

    public double getVsaaSelfEmployedForeigner() {
        return vsaaSelfEmployedForeigner;
    }

    public void setVsaaSelfEmployedForeigner(double vsaaSelfEmployedForeigner) {
        this.vsaaSelfEmployedForeigner = vsaaSelfEmployedForeigner;
    }

    public double getVsaaSelfEmployedPensionAge() {
        return vsaaSelfEmployedPensionAge;
    }

    public void setVsaaSelfEmployedPensionAge(double vsaaSelfEmployedPensionAge) {
        this.vsaaSelfEmployedPensionAge = vsaaSelfEmployedPensionAge;
    }

    public double getBaseMax() {
        return baseMax;
    }

    public void setBaseMax(double baseMax) {
        this.baseMax = baseMax;
    }

    public double getBaseMin() {
        return baseMin;
    }

    public void setBaseMin(double baseMin) {
        this.baseMin = baseMin;
    }

    public double getBaseMinGrp1() {
        return baseMinGrp1;
    }

    public void setBaseMinGrp1(double baseMinGrp1) {
        this.baseMinGrp1 = baseMinGrp1;
    }

    public double getBaseMinGrp2() {
        return baseMinGrp2;
    }

    public void setBaseMinGrp2(double baseMinGrp2) {
        this.baseMinGrp2 = baseMinGrp2;
    }

    public double getBaseMinGrp3() {
        return baseMinGrp3;
    }

    public void setBaseMinGrp3(double baseMinGrp3) {
        this.baseMinGrp3 = baseMinGrp3;
    }

    public double getBaseMinPolitical() {
        return baseMinPolitical;
    }

    public void setBaseMinPolitical(double baseMinPolitical) {
        this.baseMinPolitical = baseMinPolitical;
    }

    public double getBaseMinPension() {
        return baseMinPension;
    }

    public void setBaseMinPension(double baseMinPension) {
        this.baseMinPension = baseMinPension;
    }

    public double getNetto() {
        return netto;
    }

    public void setNetto(double netto) {
        this.netto = netto;
    }

    public double getGross() {
        return gross;
    }

    public void setGross(double gross) {
        this.gross = gross;
    }

    public double getIin() {
        return iin;
    }

    public void setIin(double iin) {
        this.iin = iin;
    }

    public double getIin2() {
        return iin2;
    }

    public void setIin2(double iin2) {
        this.iin2 = iin2;
    }

    public double getIin3() {
        return iin3;
    }

    public void setIin3(double iin3) {
        this.iin3 = iin3;
    }

    public double getTaxable1() {
        return taxable1;
    }

    public void setTaxable1(double taxable1) {
        this.taxable1 = taxable1;
    }

    public double getTaxable2() {
        return taxable2;
    }

    public void setTaxable2(double taxable2) {
        this.taxable2 = taxable2;
    }

    public double getTaxable3() {
        return taxable3;
    }

    public void setTaxable3(double taxable3) {
        this.taxable3 = taxable3;
    }

    public boolean getTax23() {
        return tax23;
    }

    public void setTax23(boolean tax23) {
        this.tax23 = tax23;
    }

    public double getRiskTax() {
        return riskTax;
    }

    public void setRiskTax(double riskTax) {
        this.riskTax = riskTax;
    }

    public boolean getPolitical() {
        return political;
    }

    public void setPolitical(boolean political) {
        this.political = political;
    }

    public boolean getPension() {
        return pension;
    }

    public void setPension(boolean pension) {
        this.pension = pension;
    }

    public boolean getPensionJob() {
        return pensionJob;
    }

    public void setPensionJob(boolean pensionJob) {
        this.pensionJob = pensionJob;
    }

    public boolean getPensionAge() {
        return pensionAge;
    }

    public void setPensionAge(boolean pensionAge) {
        this.pensionAge = pensionAge;
    }

    public boolean getSelfEmployed() {
        return selfEmployed;
    }

    public void setSelfEmployed(boolean selfEmployed) {
        this.selfEmployed = selfEmployed;
    }

    public boolean getLandLord() {
        return landLord;
    }

    public void setLandLord(boolean landLord) {
        this.landLord = landLord;
    }

    public boolean getForeigner() {
        return foreigner;
    }

    public void setForeigner(boolean foreigner) {
        this.foreigner = foreigner;
    }

    public Disability getDisability() {
        return disability;
    }

    public void setDisability(Disability disability) {
        this.disability = disability;
    }

    public boolean getTaxBook() {
        return taxBook;
    }

    public void setTaxBook(boolean taxBook) {
        this.taxBook = taxBook;
    }

    public double getKnownNonTaxableMinimum() {
        return knownNonTaxableMinimum;
    }

    public void setKnownNonTaxableMinimum(double knownNonTaxableMinimum) {
        this.knownNonTaxableMinimum = knownNonTaxableMinimum;
    }

    public int getFamily() {
        return family;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    public double getForFamily() {
        return forFamily;
    }

    public void setForFamily(double forFamily) {
        this.forFamily = forFamily;
    }

    public String getTaxYear() {
        return taxYear;
    }

    public void setTaxYear(String taxYear) {
        this.taxYear = taxYear;
    }

    public SalaryType getInputSalaryType() {
        return inputSalaryType;
    }

    public void setInputSalaryType(SalaryType inputSalaryType) {
        this.inputSalaryType = inputSalaryType;
    }

    public double getInputSalaryValue() {
        return inputSalaryValue;
    }

    public void setInputSalaryValue(double inputSalaryValue) {
        this.inputSalaryValue = inputSalaryValue;
    }
}
