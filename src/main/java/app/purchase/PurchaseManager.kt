/*
 * Wraps the RevenueCat Purchases SDK for entitlement checks, package lists, purchases and
 * restores, with results delivered asynchronously to caller-supplied callbacks. configure must run
 * first. Every other SDK call is guarded by Purchases.isConfigured and sharedInstance, and
 * otherwise logs and skips the call. Entitlement states end up in AppPreferences, which is where
 * ProManager reads the pro flag. Package lists are cached in two object-level lists shared by all
 * callers: the first request fills them from the offerings, and later requests return the cached
 * list without a network call.
 */
package app.purchase

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.app.Activity
import android.content.Context
import android.os.Bundle
import logging.AppLogger
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.models.StoreTransaction

object PurchaseManager {

    /**
     * Cache filled only by collectProPlanPackages. This same list instance is handed to
     * onComplete, so a caller holding it sees any later additions.
     */
    val proPlanPackages = ArrayList<Package>()
    val inAppCreditPackages = ArrayList<Package>()

    /**
     * Kullanıcıyı pro abonelik durumunu kontrol et
     */
    fun fetchEntitlement(entitlement: String){
        // Without this guard, calling sharedInstance before configure would fail.
        if (Purchases.isConfigured && Purchases.sharedInstance != null) {
            Purchases.sharedInstance.getCustomerInfoWith(onError = { error: PurchasesError ->
                AppLogger.logTree.logError("RevenueCat getCustomerInfo Error : ${error.message} Code: ${error.code}")
            },
                onSuccess = { customerInfo: CustomerInfo ->
                    checkEntitlement(entitlement, customerInfo)
                })
        } else {
            AppLogger.logTree.logInfo("Revenue Cat hazır değil")
        }
    }

    fun checkEntitlement(entitlement: String, customerInfo: CustomerInfo) {
        // A missing entitlement counts as inactive, so an absent key stores false rather than
        // leaving an older true in place.
        val isActive = customerInfo.entitlements[entitlement]?.isActive ?: false
        AppLogger.logTree.logInfo("RevenueCat Entitlement CheckSubscription Entitlement: $entitlement = $isActive ")
        AppPreferences.setEntitlement(entitlement, isActive)
    }

    /**
     * Must be called before any other method here; until then, every guarded branch only logs.
     */
    fun configure(context: Context, publicGoogleApiKey: String) {
        Purchases.configure(
            PurchasesConfiguration.Builder(context, publicGoogleApiKey)
                .build())
    }

    /**
     * Pro Plan abonelik paketlerini getir
     */
    fun getProPlanPackages(onComplete : (Boolean, List<Package>) -> Unit) {
        // A non-empty cache short-circuits the fetch, so packages are loaded from offerings at
        // most once unless the list is emptied elsewhere.
        if (proPlanPackages.isNotEmpty()) {
            AppLogger.logTree.logInfo("revenue Packages not empty")
            // önceden çekilmiş paketler döndürülür
            onComplete(true, proPlanPackages)
        } else {
            // paketler henüz çekilmemişse getOfferings ile çekilir
            AppLogger.logTree.logInfo("revenue Packages empty. Running getOfferings for result ")
            // In this branch only a log line is written and onComplete is not invoked.
            if (Purchases.isConfigured && Purchases.sharedInstance != null) {
                Purchases.sharedInstance.getOfferingsWith(
                    onError = { error: PurchasesError ->
                        AppLogger.logTree.logError("Get Offerings Error Code = ${error.code} Error Message = ${error.message}")
                        onComplete(false, proPlanPackages)
                    },
                    onSuccess = { offerings: Offerings ->
                        collectProPlanPackages(
                            "offerproplan",
                            onComplete,
                            offerings
                        )

                    })
            } else {
                AppLogger.logTree.logInfo("Revenue Cat hazır değil")
            }
        }
    }

    fun collectProPlanPackages(
        ENTITLEMENT_OFFER_PRO_PLAN: String,
        onComplete: (Boolean, List<Package>) -> Unit,
        offerings: Offerings
    ) {
        // Keeps offerings whose identifier equals the given id, for example "offerproplan", and
        // flattens their packages. If no offering matches, the list is empty but onComplete still
        // receives true.
        val packages: MutableList<Package> =
            offerings.all.filter { it.value.identifier == ENTITLEMENT_OFFER_PRO_PLAN }
                .flatMap { it.value.availablePackages }.toMutableList()
        // Appends to the cache without clearing it first, so two overlapping fetches started while
        // the cache was empty would add the packages twice.
        for (pack in packages) {
            proPlanPackages.add(pack)
        }
        onComplete(true, proPlanPackages)
    }

    /**
     * Uygulama içi kredi paketlerini getir
     */
    fun getInAppCreditPackages(onComplete: (Boolean, List<Package>) -> Unit) {
        // Same cache-first flow as getProPlanPackages, but backed by inAppCreditPackages and the
        // "offerinappcredit" offering.
        if (inAppCreditPackages.isNotEmpty()) {
            AppLogger.logTree.logInfo("revenue Packages not empty")
            // önceden çekilmiş paketler döndürülür
            onComplete(true,  inAppCreditPackages)
        } else {
            // paketler henüz çekilmemişse getOfferings ile çekilir
            AppLogger.logTree.logInfo("revenue Packages empty. Running getOfferings for result ")
            if (Purchases.isConfigured && Purchases.sharedInstance != null) {
                Purchases.sharedInstance.getOfferingsWith(
                    onError = { error: PurchasesError ->
                        onInAppCreditOfferingsError(onComplete, error)
                    },
                    onSuccess = { offerings ->
                        collectInAppCreditPackages(
                            "offerinappcredit",
                            onComplete,
                            offerings
                        )
                    })
            } else {
                AppLogger.logTree.logInfo("Revenue Cat hazır değil")
            }
        }
    }

    fun collectInAppCreditPackages(
        entitlement: String,
        onComplete: (Boolean, List<Package>) -> Unit,
        offerings: Offerings
    ) {
        // Same identifier filter as collectProPlanPackages; its parameter holds an offering id
        // even though it is named entitlement.
        val packages: MutableList<Package>  =
            offerings.all.filter { it.value.identifier == entitlement }
                .flatMap { it.value.availablePackages }.toMutableList()
        for (pack in packages) {
            inAppCreditPackages.add(pack)
        }
        onComplete(true, inAppCreditPackages)
    }

    private fun onInAppCreditOfferingsError(
        onComplete: (Boolean, List<Package>) -> Unit,
        error: PurchasesError
    ) {
        AppLogger.logTree.logError("Get Offerings Error Code = ${error.code} Error Message = ${error.message}")
        // Reports false with whatever the credit cache currently holds.
        onComplete(false, inAppCreditPackages)
    }

    /**
     * Kullanıcı ödeme işlemini başlattığında revenueCat satin alma ekranı açılıyor
     * sonuç onComplete ile bildiriliyor
     */
    fun purchase(
        activity: Activity,
        revenueCatPackage: Package,
        onComplete: (Boolean, String, CustomerInfo?) -> Unit
    ) {
        if (Purchases.isConfigured && Purchases.sharedInstance != null) {
            // The SDK opens the store purchase flow from the activity and reports the result
            // through exactly one of the two lambdas below.
            Purchases.sharedInstance.purchaseWith(
                PurchaseParams.Builder(activity, revenueCatPackage).build(),
                onError = { error: PurchasesError, userCancelled: Boolean ->
                    onPurchaseError(onComplete, error, userCancelled)
                },
                onSuccess = { transaction: StoreTransaction, customerInfo: CustomerInfo ->
                    onPurchaseSuccess(onComplete, transaction, customerInfo)
                })
        } else {
            // If reading the string resource or showing the toast throws, the exception is logged
            // and onComplete is not called.
            try {
                val errorString =
                    activity.resources.getString(R.string.purchase_service_not_ready)
                ChatAppUtils.showToast(activity, errorString)
                onComplete(false , errorString, null)
            } catch (e: Exception) {
                AppLogger.logTree.logException(e)
            }
        }
    }

    fun onPurchaseSuccess(
        onComplete: (Boolean, String, CustomerInfo?) -> Unit,
        transaction: StoreTransaction,
        customerInfo: CustomerInfo
    ) {
        AppLogger.logTree.logInfo("Revenue Cat ödeme başarılı")
        // Only "proPlan" is inspected. Other entitlements the purchase may grant are not written
        // to AppPreferences here, and the stored flag is only ever set to true, never cleared.
        val proMember = customerInfo.entitlements["proPlan"]
        if (proMember?.isActive == true) {
            AppPreferences.setEntitlement("proPlan", true)
            AppLogger.logTree.logInfo("Ödeme işlemi başarılı ENTITLEMENT = proPlan")
        }
        AnalyticsHelper.logEvent("purchaseSuccess")
        // Success always reports an empty message, whether or not "proPlan" became active.
        onComplete(true, "", customerInfo)
    }


    private fun onPurchaseError(
        onComplete: (Boolean, String, CustomerInfo?) -> Unit,
        error: PurchasesError,
        userCancelled: Boolean
    ) {
        AppLogger.logTree.logInfo("Revenue Cat ödeme başarısız")
        val bundle = Bundle()
        bundle.putString("errorMessage", "${error.message}")
        AnalyticsHelper.logEventWithParams("purchaseFail", bundle)
        // The message combines code and text, e.g. "<code> - <message>". A user cancellation is
        // reported through the same false result as any other error.
        onComplete(false, "${error.code} - ${error.message}", null)
    }

    /**
     * Revenue cat satın alma işleminden sonra paketleri geri yüklemek için
     * sonuç onComplete ile bildiriliyor
     */
    fun restorePurchases2(context: Context, onComplete: (Boolean, String, Boolean) -> Unit) {
        if (Purchases.isConfigured && Purchases.sharedInstance != null) {
            // RestoreCallback receives the SDK's single restore result and forwards it to
            // onComplete.
            Purchases.sharedInstance.restorePurchases( RestoreCallback(onComplete))
        } else {
            // The third argument is false because no restore was attempted.
            onComplete(
                false,
                context.resources.getString(R.string.purchase_service_not_ready),
                false
            )
        }
    }

    /**
     * Adapts the SDK's restore callback interface to the (success, message, restoredAny) lambda
     * used by restorePurchases2.
     */
    class RestoreCallback(private val onComplete: (Boolean, String, Boolean) -> Unit) : com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback {
        override fun onError(error: PurchasesError) {
            AppLogger.logTree.logError("RevenueCat restore purchases Error : ${error.message} Code : ${error.code}")
            onComplete(false, error.message, false)
        }

        override fun onReceived(customerInfo: CustomerInfo) {
            // Becomes true if at least one entitlement is active. Active keys are stored as true,
            // while inactive ones are left unchanged in AppPreferences.
            var restoredAnyPurchases = false
            for ((key, value) in customerInfo.entitlements.all) {
                if (value.isActive == true) {
                    restoredAnyPurchases = true
                    AppPreferences.setEntitlement(key, true)
                }
                AppLogger.logTree.logInfo("RevenueCat restore purchases entitlement key: $key value:$value")
            }
            // Active subscriptions are only logged; the entitlement map above is what drives the
            // stored state.
            for (subscription in customerInfo.activeSubscriptions) {
                AppLogger.logTree.logInfo("RevenueCat restore purchases subscription = $subscription")
            }
            // The first argument means the restore call succeeded; the third says whether anything
            // active was found, e.g. (true, "", false) for an account with no purchases.
            onComplete(true, "", restoredAnyPurchases)
        }
    }
}
