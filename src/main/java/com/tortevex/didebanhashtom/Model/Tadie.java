package com.tortevex.didebanhashtom.Model;

/**
 * The answer of the fine service (op=fine), read by Gson: the amount with its late-payment
 * damages, or -1 when the price index of a month is not published yet.
 */
public class Tadie {

    private double result;

    public double getResult() {
        return result;
    }
}
