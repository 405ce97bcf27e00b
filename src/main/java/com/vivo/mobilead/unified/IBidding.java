/*
 * Lets a bidding ad expose its price as an int.
 */
package com.vivo.mobilead.unified;

/** An ad that takes part in bidding and gives its price. */
public interface IBidding {
    int getPrice();
}
