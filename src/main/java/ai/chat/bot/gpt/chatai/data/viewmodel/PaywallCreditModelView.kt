/*
 * Backs a credit paywall screen by exposing LiveData for the credit packages, the loading flags,
 * the device ID, the user's credit state and the state of the current credit purchase.
 * initializeCreditManager should run first, because it stores the Android ID in _deviceId.
 * makePurchaseByProductId requires that ID, and the first-open grant and the RevenueCat sync use
 * it before fetching the ID again. loadAllCreditPackages fills creditPackageInfoList, and a
 * purchase can only go ahead for a product ID already in that list. Each purchase step reports its
 * outcome by updating one CreditPaymentUIState and publishing it on the main thread.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import logging.AppLogger
import ai.chat.bot.gpt.chatai.MyApplication
import ai.chat.bot.gpt.chatai.data.enums.CreditPaymentUIStateEnum
import ai.chat.bot.gpt.chatai.data.models.CreditPackageInfo
import ai.chat.bot.gpt.chatai.data.models.CreditPaymentUIState
import ai.chat.bot.gpt.chatai.data.models.CreditUIState
import ai.chat.bot.gpt.chatai.helpers.credits.CreditOperationResult
import ai.chat.bot.gpt.chatai.helpers.credits.CreditProductCatalog
import ai.chat.bot.gpt.chatai.helpers.credits.CreditsDataSource
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.purchase.PurchaseManager
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.purchaseWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class PaywallCreditModelView(application: Application) : AndroidViewModel(application) {
    private val application = application
    internal val _creditPackageInfoList = MutableLiveData<List<CreditPackageInfo>>()
    val creditPackageInfoList: LiveData<List<CreditPackageInfo>> get() = _creditPackageInfoList
    internal val _isSuccessLoadingCredits = MutableLiveData<Boolean>()
    val isSuccessLoadingCredits: LiveData<Boolean> get() = _isSuccessLoadingCredits
    internal val _isLoadingCredits = MutableLiveData<Boolean>()
    val isLoadingCredits: LiveData<Boolean> get() = _isLoadingCredits
    private val _deviceId = MutableLiveData<String?>()
    val deviceId: LiveData<String?> get() = _deviceId
    /**
     * The cast means this ViewModel can only be built with a MyApplication instance; any other
     * Application throws ClassCastException during construction.
     */
    internal val creditManager: CreditsDataSource = (application as MyApplication).creditManager

    internal val _creditUiState = MutableLiveData<CreditUIState>()
    val creditUiState: LiveData<CreditUIState> get() = _creditUiState

    internal val _creditPaymentUIState = MutableLiveData<CreditPaymentUIState>()
    val creditPaymentUIState: LiveData<CreditPaymentUIState> get() = _creditPaymentUIState

    internal var languageUpdateAttempted = false
    /**
     * These values are set during construction, so the first observer of each LiveData receives
     * the loading values before any fetch has finished.
     */
    init {
        _isSuccessLoadingCredits.value = true
        _isLoadingCredits.value = true
        _creditUiState.value = CreditUIState(true)
    }

    /**
     * The collection runs in viewModelScope and is cancelled when the ViewModel is cleared.
     * collectLatest cancels an unfinished handleCreditData call when a newer credit value arrives.
     * After catch handles an upstream error, the flow completes and no further updates are
     * collected.
     */
    private fun listenToUserCredits(deviceId: String) {
        viewModelScope.launch {
            creditManager.observeCredits(deviceId)
                .catch { handleCreditFetchError(it) }
                .collectLatest { userCredits ->
                    handleCreditData(userCredits, deviceId)
                }
        }
    }

    /**
     * The first-open flag is cleared only after a Success result. Going offline, finding no
     * catalog entry, having no device ID or getting an ErrorResult all leave the flag true, so a
     * later call tries the grant again. The work runs in its own IO scope, so it is not cancelled
     * when the ViewModel is cleared.
     */
    fun addFreeCreditIfIsFirstOpen() {
        val context = application.applicationContext
        val isNetworkAvailable: Boolean = ChatAppUtils.isNetworkAvailable(context)

        if (!isNetworkAvailable) {
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            // The default of true makes a fresh install with no stored key count as a first open.
            val isFirstOpen = AppPreferences.getBooleanPref("is_first_open_shared_pref_key", true)
            if (isFirstOpen) {
                val creditProductInfo = CreditProductCatalog.findFreeFirstOpenCredit()

                if (creditProductInfo == null) {
                    return@launch
                }

                // Falls back to reading the Android ID directly when initializeCreditManager has
                // not yet filled _deviceId.
                val deviceId = _deviceId.value
                    ?: ChatAppUtils.getAndroidId(application.applicationContext)
                if (deviceId == null) {
                    return@launch
                }
                val transactionId =
                    ChatAppUtils.generateId()

                // The catalog amount is widened to Long, and the current wall-clock time in
                // milliseconds is recorded as the transaction time.
                val result: CreditOperationResult = creditManager.recordTransaction(
                    deviceId, creditProductInfo.creditAmount.toLong(), transactionId,
                    creditProductInfo.productId, System.currentTimeMillis()
                )
                when (result) {
                    is CreditOperationResult.Success -> {
                        AppLogger.info("addFreeCreditIfIsFirstOpen successfully added credit amount : ${creditProductInfo.creditAmount}")
                        AppPreferences.setBooleanPref("is_first_open_shared_pref_key", false)
                    }

                    is CreditOperationResult.ErrorResult -> {
                        AppLogger.error("addFreeCreditIfIsFirstOpen error: ${result.message}")
                    }
                }
            }
        }
    }

    /**
     * ViewModel'i başlatır,  ID'yi alır ve kredi dinleyicisini kurar.
     */
    fun initializeCreditManager() {
        // _deviceId is assigned before the refresh and the listener are started, so the other
        // methods can read it from then on. If the Android ID is null, no refresh or listener
        // starts, and makePurchaseByProductId later fails with "deviceIdNull".
        viewModelScope.launch {
            _deviceId.value = ChatAppUtils.getAndroidId(application)
            val userId = _deviceId.value
            if (userId != null) {
                creditManager.refreshCredits(userId)
                listenToUserCredits(userId)
            }
        }
    }

    /**
     * Builds the package list by matching each store package's product ID against
     * CreditProductCatalog. A package is kept only when a catalog entry with a non-null
     * creditAmount exists. For example, three store packages with one ID missing from the catalog
     * give a list of two.
     */
    fun loadAllCreditPackages() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) {
                    setLoadingSuccess()
                }
                // The catch covers setLoadingSuccess and the call that registers this callback. A
                // caught exception is logged and sent as the getInAppCreditPackagesError analytics
                // event with its message.
                PurchaseManager.getInAppCreditPackages { success, packageList ->
                    val newCreditPackageInfoList = mutableListOf<CreditPackageInfo>()
                    if (success) {
                        for (pack in packageList) {
                            val creditInfo =
                                CreditProductCatalog.findCreditAmount(pack.product.id)

                            if (creditInfo != null && creditInfo.creditAmount != null) {
                                // Paketi CreditPackageInfo olarak ekle
                                newCreditPackageInfoList.add(
                                    CreditPackageInfo(
                                        productId = pack.product.id,
                                        creditPackage = pack,
                                        creditAmount = creditInfo.creditAmount
                                    )
                                )
                            }
                        }
                        // The list-handling calls run in viewModelScope, which uses the main
                        // dispatcher by default, even though the callback itself may run on
                        // another thread.
                        viewModelScope.launch {
                            loadPackageList(newCreditPackageInfoList)
                        }
                    } else {
                        viewModelScope.launch {
                            // On failure, the list passed on is still empty, because packages are
                            // only added when success is true.
                            dispatchPackageList(newCreditPackageInfoList)
                        }
                    }
                }
            } catch (e: Throwable) {
                AppLogger.exception(e)
                val params = Bundle()
                params.putString("error_message", e.message)
                AnalyticsHelper.logEventWithParams("getInAppCreditPackagesError", params)
            }
        }
    }

    /**
     * A single CreditPaymentUIState instance starts as START and is changed in place. Each guard
     * sets it to ERROR with its own message, publishes it on Main and stops the coroutine. The
     * checks run in this order: missing device ID, null list, empty list, unknown product ID,
     * non-positive amount, RevenueCat not configured. For example, a productId absent from the
     * loaded list ends with "creditPackageInfoNull".
     */
    fun makePurchaseByProductId(activity: Activity, productId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val creditPaymentUIState =
                CreditPaymentUIState(creditPaymentUIStateEnum = CreditPaymentUIStateEnum.START, message = "")
            // LiveData değeri ana iş parçacığında güncellenir
            withContext(Dispatchers.Main) {
               updatePaymentUiState1(creditPaymentUIState)
            }

            // Both LiveData values are read once as a snapshot when this line runs, so later
            // updates to them do not affect this purchase.
            val creditPackages: List<CreditPackageInfo>? = creditPackageInfoList.value
            val deviceId: String? = _deviceId.value

            if (deviceId == null) {
                creditPaymentUIState.creditPaymentUIStateEnum = CreditPaymentUIStateEnum.ERROR
                creditPaymentUIState.message = "deviceIdNull"
                withContext(Dispatchers.Main) {
                    updatePaymentUiState2(creditPaymentUIState)
                }
                return@launch
            }

            val currentPackages = creditPackages ?: run {
                creditPaymentUIState.creditPaymentUIStateEnum = CreditPaymentUIStateEnum.ERROR
                creditPaymentUIState.message = "creditPackageInfoListNull"
                withContext(Dispatchers.Main) {
                    updatePaymentUiState3(creditPaymentUIState)
                }
                return@launch
            }

            if (currentPackages.isEmpty()) {
                creditPaymentUIState.creditPaymentUIStateEnum = CreditPaymentUIStateEnum.ERROR
                creditPaymentUIState.message = "creditPackageInfoListEmpty"
                withContext(Dispatchers.Main) {
                    updatePaymentUiState4(creditPaymentUIState)
                }
                return@launch
            }

            val creditPackageInfo = currentPackages.find { it.productId == productId } ?: run {
                creditPaymentUIState.creditPaymentUIStateEnum = CreditPaymentUIStateEnum.ERROR
                creditPaymentUIState.message = "creditPackageInfoNull"
                withContext(Dispatchers.Main) {
                    publishDefaultState(creditPaymentUIState)
                }
                return@launch
            }

            // Only a known amount of zero or less is rejected here; a null creditAmount passes
            // this check.
            if (creditPackageInfo.creditAmount != null && creditPackageInfo.creditAmount <= 0) {
                creditPaymentUIState.creditPaymentUIStateEnum = CreditPaymentUIStateEnum.ERROR
                creditPaymentUIState.message = "creditPackageCreditAmountEmpty"
                withContext(Dispatchers.Main) {
                    publishFallbackState(creditPaymentUIState)
                }
                return@launch
            }

            val credit = creditPackageInfo.creditPackage

            // Purchasing requires the RevenueCat SDK to have been configured; otherwise the
            // purchase fails with "revenueCatNotReady".
            if (Purchases.isConfigured  == false || Purchases.sharedInstance == null   ) {
                creditPaymentUIState.creditPaymentUIStateEnum = CreditPaymentUIStateEnum.ERROR
                creditPaymentUIState.message = "revenueCatNotReady"
                withContext(Dispatchers.Main) {
                    PostCreditStateUpdate(this@PaywallCreditModelView, creditPaymentUIState).run()
                }
                return@launch
            }

            // Each RevenueCat callback starts its follow-up work in a new IO scope. The
            // user-cancelled flag from onError is passed to handleCancelledPurchase together with
            // the shared state object.
            Purchases.sharedInstance.purchaseWith(
                PurchaseParams.Builder(activity, credit).build(),
                onError = { error, userCancelled ->
                    CoroutineScope(Dispatchers.IO).launch {
                        handleCancelledPurchase(
                            userCancelled,
                            error,
                            creditPaymentUIState
                        )
                    }
                },
                onSuccess = { storeTransaction, customerInfo ->
                    AppLogger.info("Kredi alımı başarılı. Sonuçlar $storeTransaction , customerInfo: ${customerInfo}")
                    if (storeTransaction != null) {
                        // Only the first product ID of the transaction is used. The package found
                        // earlier from the productId argument is passed alongside it rather than
                        // looked up again.
                        val paymentProductId: String? =
                            storeTransaction.productIds.firstOrNull()

                        if (paymentProductId != null) {
                            AppLogger.info("Ödeme yapılan product id başarılı. prpductId : ${paymentProductId}")
                            CoroutineScope(Dispatchers.IO).launch {
                                // The purchase token and purchase time from the store transaction
                                // are passed on together with the device ID captured before the
                                // purchase started.
                                creditPurchaseFlow(
                                    creditPackageInfo,
                                    deviceId,
                                    storeTransaction.purchaseToken,
                                    paymentProductId,
                                    storeTransaction.purchaseTime,
                                    creditPaymentUIState
                                )
                            }
                        } else {
                            AppLogger.error("Kredimi alımı başarılı ama kontrolde ödeme yapılan productId bulunamadı.")
                            CoroutineScope(Dispatchers.IO).launch {
                                PublishErrorCreditState(
                                    this@PaywallCreditModelView,
                                    creditPaymentUIState
                                ).run()
                            }
                        }
                    } else {
                        AppLogger.error("Kredi alımı başarılı ama storeTransaction null geldi.")
                        CoroutineScope(Dispatchers.IO).launch {
                            handleNullTransaction(
                                creditPaymentUIState
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Returns without doing anything, and without reporting it, when the device is offline or the
     * RevenueCat SDK is not configured. An error while fetching customer info is only logged.
     */
    fun syncCreditsWithRevenueCat() {
        val context = application.applicationContext

        val isNetworkAvailable  = ChatAppUtils.isNetworkAvailable(context)
        if (!isNetworkAvailable) {
            return
        }

        val isInitialize = Purchases.isConfigured == true && Purchases.sharedInstance != null
        if (!isInitialize) {
            return
        }

        Purchases.sharedInstance.getCustomerInfoWith(
            onError = { error ->
                AppLogger.error("syncCreditsWithRevenueCat RevenueCat müşteri bilgilerine ulaşamadı hata : ${error.message}")
            },
            onSuccess = { customerInfo ->
                AppLogger.info("syncCreditsWithRevenueCat RevenueCat müşteri bilgilerine ulaşıldı. Eşleştirme başlatılıyor...")
                val userId = _deviceId.value
                    ?: ChatAppUtils.getAndroidId(application.applicationContext)
                if (userId != null) {
                    // The sync runs in a standalone IO scope with the customer info returned by
                    // RevenueCat, so it is not cancelled when the ViewModel is cleared.
                    CoroutineScope(Dispatchers.IO).launch {
                        SyncCreditsWithRevenueCat(
                            this@PaywallCreditModelView,
                            userId,
                            customerInfo
                        ).run()
                    }
                }
            })
    }
}
