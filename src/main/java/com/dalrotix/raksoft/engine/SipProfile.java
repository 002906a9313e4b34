/*
 * Keeps one shared SipProfile, created at class load, that converts dollar strings to whole coins.
 */
package com.dalrotix.raksoft.engine;

import java.math.BigDecimal;

public class SipProfile {
    private static final SipProfile instance = new SipProfile();

    public static SipProfile getInstance() {
        return instance;
    }

    /**
     * One coin per US cent: "0.05" gives 5.
     */
    public int convertToCoin(String usd) {
        // Surrounding spaces are trimmed, and intValue drops any fraction of a cent, so "0.059"
        // gives 5.
        return new BigDecimal(usd.trim()).movePointRight(2).intValue();
    }
}
