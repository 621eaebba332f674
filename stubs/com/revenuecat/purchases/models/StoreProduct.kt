// Stand-in for RevenueCat's store models (com.revenuecat.purchases:purchases): the products of the
// stand-in store's catalogue and the transaction type of a purchase. See ../Purchases.kt.
package com.revenuecat.purchases.models

interface StoreProduct {
    val id: String
    val price: Price
}

class GoogleStoreProduct(val productId: String, val basePlanId: String?, override val price: Price) : StoreProduct {
    override val id: String
        get() = if (basePlanId == null) productId else "$productId:$basePlanId"
}

val StoreProduct.googleProduct: GoogleStoreProduct?
    get() = this as? GoogleStoreProduct

class Price(val formatted: String)

class StoreTransaction(val productIds: List<String>, val purchaseToken: String, val purchaseTime: Long)
