package com.tortevex.didebanhashtom.LawCalculateFragment;

import com.tortevex.didebanhashtom.Model.KarshenaciConst;

import java.util.ArrayList;

/**
 * Lawyer's fee for a financial claim by the official tariff. A claim of at most 3,000,000 rials is
 * final at first instance by its value (Civil Procedure Code, article 331) and pays 10%, at least
 * 150,000 and at most 300,000 rials. Larger claims pay by tiers, the whole fee at most 200,000,000.
 */
public class HagholvekaleCalculate {

    public double Calculate(double claim) {
        double result;
        if (claim <= 3000000) {
            result = claim * 0.1;
            if (result < 150000)
                result = 150000;
            if (result > 300000)
                result = 300000;
            return result;
        }

        result = -1.0;
        ArrayList<KarshenaciConst> constList = IntialCostValue();
        // Same lookup as Karshenasi: the first tier whose upper bound is at least the claim gives
        // base + (claim - lower bound) * rate.
        for (int i = 0; i < constList.size(); i++) {
            if (claim <= constList.get(i).getMax_baze()) {
                result = constList.get(i).getTotalcost() + ((claim - constList.get(i).getMin_baze()) * constList.get(i).getDarsad());
                break;
            }
        }

        // Reached at 5e9 + 38e6 / 0.02 = 6.9e9.
        if (result > 200e6)
            result = 200e6;

        return result;
    }

    /**
     * 6% up to 100e6, 4% of the part up to 1e9, 3% of the part up to 5e9, 2% of the rest. Each
     * base is the fee at the tier's lower bound: 6e6 at 100e6, 42e6 at 1e9, 162e6 at 5e9.
     */
    private ArrayList<KarshenaciConst> IntialCostValue() {
        ArrayList<KarshenaciConst> list = new ArrayList<>();
        list.add(new KarshenaciConst(100e6, 0, .06, 0));
        list.add(new KarshenaciConst(1e9, 100e6, .04, 6e6));
        list.add(new KarshenaciConst(5e9, 1e9, .03, 42e6));
        list.add(new KarshenaciConst(Double.MAX_VALUE, 5e9, .02, 162e6));
        return list;
    }
}
