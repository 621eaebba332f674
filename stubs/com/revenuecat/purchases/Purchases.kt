// Stand-in for RevenueCat's Purchases SDK (com.revenuecat.purchases:purchases; its Play Billing
// needs a store that isn't here): billing that answers unpaid. configure() makes the shared
// instance; offerings come from the stand-in store's catalogue below, built from the offering ids
// PurchaseManager asks for and the product ids of the app's credit catalogue and paywall (the
// prices are the stand-in store's own, for display only); customer
// info has no active entitlement; every purchase fails with PurchaseNotAllowedError (no store to
// pay in), not cancelled by the user; restore finds nothing. Answers arrive on the main thread, as
// the real SDK delivers them. There is no way in here to become paid: the state is the private
// field `customerInfo` of the shared instance, which only test code may replace (by reflection).
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreTransaction

class Purchases private constructor() {

    private var customerInfo = CustomerInfo(EntitlementInfos(emptyMap()), emptySet())
    private val mainHandler = Handler(Looper.getMainLooper())

    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        val info = customerInfo
        mainHandler.post { callback.onReceived(info) }
    }

    internal fun getCustomerInfo(onSuccess: (CustomerInfo) -> Unit) {
        val info = customerInfo
        mainHandler.post { onSuccess(info) }
    }

    internal fun getOfferings(onSuccess: (Offerings) -> Unit) {
        mainHandler.post { onSuccess(catalogue()) }
    }

    internal fun purchase(onError: (PurchasesError, Boolean) -> Unit) {
        val error = PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "Billing is not available: there is no store")
        mainHandler.post { onError(error, false) }
    }

    private fun catalogue() = Offerings(
        listOf(
            Offering(
                "offerproplan", listOf(
                    subscription("\$rc_weekly", PackageType.WEEKLY, "aichatbot-pro-weekly", "$4.99"),
                    subscription("\$rc_annual", PackageType.ANNUAL, "aichatbot-pro-yearly", "$39.99")
                )
            ),
            Offering(
                "offerinappcredit", listOf(
                    credits("iap_aichat_pack1", "$0.99"),
                    credits("iap_aichat_pack2", "$2.99"),
                    credits("iap_aichat_pack3", "$4.99"),
                    credits("iap_aichat_pack4", "$8.99"),
                    credits("iap_aichat_pack5", "$15.99")
                )
            )
        ).associateBy { it.identifier }
    )

    private fun subscription(id: String, type: PackageType, basePlanId: String, price: String) =
        Package(id, type, GoogleStoreProduct("aichatbot_pro", basePlanId, Price(price)), "offerproplan")

    private fun credits(productId: String, price: String) =
        Package(productId, PackageType.CUSTOM, GoogleStoreProduct(productId, null, Price(price)), "offerinappcredit")

    companion object {
        @Volatile
        private var shared: Purchases? = null

        @JvmStatic
        val isConfigured: Boolean
            get() = shared != null

        @JvmStatic
        val sharedInstance: Purchases
            get() = shared ?: throw UninitializedPropertyAccessException("Purchases.configure has not been called")

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases = Purchases().also { shared = it }
    }
}

fun Purchases.getCustomerInfoWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) =
    getCustomerInfo(onSuccess)

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) =
    getOfferings(onSuccess)

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (StoreTransaction, CustomerInfo) -> Unit
) = purchase(onError)

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class PurchaseParams private constructor(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}

data class PurchasesError(val code: PurchasesErrorCode, val message: String)

enum class PurchasesErrorCode { PurchaseNotAllowedError }
