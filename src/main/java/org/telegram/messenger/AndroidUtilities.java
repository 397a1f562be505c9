/*
 * Converts dp to pixels, rounding up, using the screen density.
 */
package org.telegram.messenger;

public class AndroidUtilities {

    public static float density = 1;

    public static int dp(float value) {
        // Example: with density 2.625, dp(9) = ceil(23.625) = 24. Before ApplicationLoader sets
        // the density, it stays 1.
        return (int) Math.ceil(density * value);
    }
}
