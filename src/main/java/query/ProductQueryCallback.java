/*
 * A callback that takes the billing status and an untyped list of the products found.
 */
package query;

import billing.BillingStatus;

import java.util.List;

/** Takes the products a query found. */
public interface ProductQueryCallback {
    void onProductsLoaded(BillingStatus status, List products);
}
