/*
 * Command carrying the joined order ids under orderIds; a null value becomes "null".
 */
package com.vivo.unionsdk.cmd;

/** Reports the orders the game delivered (ids joined). */
public class SendCompleteOrderCommand extends BaseCommand {
    public void setParams(String value) {
        addParam("orderIds", String.valueOf(value));
    }
}
