// Stand-in for billing.SubscriptionState, part of the app's wrapper over the in-app billing service (the
// wrapper and the service can't be had): the state of a purchase as the service reports it.
package billing;

public enum SubscriptionState {
    PurchasedSuccessfully,
    Canceled,
    SubscriptionExpired
}
