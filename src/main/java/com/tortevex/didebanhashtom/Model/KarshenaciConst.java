package com.tortevex.didebanhashtom.Model;

/**
 * One tier of a fee tariff: amounts above min_baze up to max_baze pay totalcost plus darsad times
 * the part above min_baze.
 */
public class KarshenaciConst {

    private double max_baze;
    private double min_baze;
    private double darsad;
    private double totalcost;

    public KarshenaciConst(double max_baze, double min_baze, double darsad, double totalcost) {
        this.max_baze = max_baze;
        this.min_baze = min_baze;
        this.darsad = darsad;
        this.totalcost = totalcost;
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

    public double getTotalcost() {
        return totalcost;
    }
}
