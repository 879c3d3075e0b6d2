// Stand-in for com.technozer.custominapppurchase.utils.PurchaseData (vendor in-app purchase library, not
// public): the purchase record inside a PurchaseInfo, here the state of the purchase.
package com.technozer.custominapppurchase.utils;

import billing.SubscriptionState;

public class PurchaseData {
    public final SubscriptionState purchaseState;

    public PurchaseData(SubscriptionState purchaseState) {
        this.purchaseState = purchaseState;
    }
}
