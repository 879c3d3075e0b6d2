// Stand-in for com.technozer.custominapppurchase.utils.PurchaseInfo (vendor in-app purchase library, not
// public): what the billing service reports about one owned product or subscription.
package com.technozer.custominapppurchase.utils;

public class PurchaseInfo {
    public final PurchaseData purchaseData;

    public PurchaseInfo(PurchaseData purchaseData) {
        this.purchaseData = purchaseData;
    }
}
