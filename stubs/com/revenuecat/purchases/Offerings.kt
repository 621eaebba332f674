// Stand-in for RevenueCat's offering types (com.revenuecat.purchases:purchases): what the stand-in
// Purchases serves from its catalogue. See Purchases.kt.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

class Offerings(val all: Map<String, Offering>)

class Offering(val identifier: String, val availablePackages: List<Package>)

data class Package(
    val identifier: String,
    val packageType: PackageType,
    val product: StoreProduct,
    val offering: String
)

enum class PackageType { WEEKLY, ANNUAL, CUSTOM }
