// Stand-in for RevenueCat's customer info types (com.revenuecat.purchases:purchases): the stand-in
// Purchases answers with a CustomerInfo holding no active entitlement. See Purchases.kt.
package com.revenuecat.purchases

import java.util.Date

class CustomerInfo(val entitlements: EntitlementInfos, val activeSubscriptions: Set<String>)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

data class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val periodType: PeriodType,
    val productIdentifier: String,
    val productPlanIdentifier: String?,
    val latestPurchaseDate: Date,
    val expirationDate: Date?
)

enum class PeriodType { NORMAL, TRIAL }
