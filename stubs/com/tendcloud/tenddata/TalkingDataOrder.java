/*
 * Stand-in for the TalkingData SDK's order: the item, amount and currency that TalkingDataSDK logs.
 */
package com.tendcloud.tenddata;

public class TalkingDataOrder
{
    private String item;
    private int amount;
    private String currency;

    public static TalkingDataOrder createOrder(String item, int amount, String currency)
    {
        TalkingDataOrder order = new TalkingDataOrder();
        order.item = item;
        order.amount = amount;
        order.currency = currency;
        return order;
    }

    @Override
    public String toString()
    {
        return "order(" + item + " " + amount + " " + currency + ")";
    }
}
