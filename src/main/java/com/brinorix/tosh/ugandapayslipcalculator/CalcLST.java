/*
 * Maps a monthly gross amount to a fixed LST charge using eleven consecutive bands, from 0 for
 * amounts up to 100000 to a flat 25000 for anything above 1000000.
 */
package com.brinorix.tosh.ugandapayslipcalculator;

public class CalcLST {

    private int amt2;

    /**
     * Tests the bands in ascending order. For example, 650000 falls in 600001–700000 and returns
     * 15000, while exactly 1000000 still returns 22500.
     */
    int calcSendLST(int amt) {

        if (amt >= 0 && amt <= 100000) {
            amt2 = 0;
        } else if (amt >= 100001 && amt <= 200000) {
            amt2 = 1250;
        } else if (amt >= 200001 && amt <= 300000) {
            amt2 = 2500;
        } else if (amt >= 300001 && amt <= 400000) {
            amt2 = 5000;
        } else if (amt >= 400001 && amt <= 500000) {
            amt2 = 7500;
        } else if (amt >= 500001 && amt <= 600000) {
            amt2 = 10000;
        } else if (amt >= 600001 && amt <= 700000) {
            amt2 = 15000;
        } else if (amt >= 700001 && amt <= 800000) {
            amt2 = 17500;
        } else if (amt >= 800001 && amt <= 900000) {
            amt2 = 20000;
        } else if (amt >= 900001 && amt <= 1000000) {
            amt2 = 22500;
        } else if (amt > 1000000) {
            amt2 = 25000;
        }

        return amt2;
    }
}
