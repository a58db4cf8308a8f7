/*
 * Tariff tier with the same bounds and rate as KarshenaciConst but two alternative base costs, one
 * of which the caller picks for each case. All five values are set once by the constructor and
 * only read back.
 */
package com.tortevex.didebanhashtom.Model;

/**
 * One tier of the registry expert tariff, with the base cost with and without a passage
 * (totalcostBaGozar / totalcostBedoneGozar).
 */
public class Karshenasi_Sabti {

    private double max_baze;
    private double min_baze;
    private double darsad;
    private double totalcostBaGozar;
    private double totalcostBedoneGozar;

    /**
     * The arguments come in the order max, min, rate, then the two bases, the first three matching
     * KarshenaciConst.
     */
    public Karshenasi_Sabti(double max_baze, double min_baze, double darsad, double totalcostBaGozar, double totalcostBedoneGozar) {
        this.max_baze = max_baze;
        this.min_baze = min_baze;
        this.darsad = darsad;
        this.totalcostBaGozar = totalcostBaGozar;
        this.totalcostBedoneGozar = totalcostBedoneGozar;
    }

    public double getMax_baze() {
        return max_baze;
    }

    public double getMin_baze() {
        return min_baze;
    }

    public double getDarsad() {
        return darsad;
    }

    public double getTotalcostBaGozar() {
        return totalcostBaGozar;
    }

    public double getTotalcostBedoneGozar() {
        return totalcostBedoneGozar;
    }
}
