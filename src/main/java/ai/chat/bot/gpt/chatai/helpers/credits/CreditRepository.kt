/*
 * Keeps each device's credit balance in a Firestore document and changes it inside transactions.
 * Most balance changes go through runCreditTransaction, which reads the user document and passes
 * it to a companion function. That function returns a new copy or null, and the copy is written
 * back with a fresh timestamp, while null refuses the change. Spending takes two steps:
 * deductCredits moves credits into pending, and grantCredits later settles them as used or
 * refunded. refreshCredits must create the document first, because the transactional paths throw
 * NOT_FOUND when it is missing.
 */
package ai.chat.bot.gpt.chatai.helpers.credits

import ai.chat.bot.gpt.chatai.data.models.ManualPurchaseRecord
import ai.chat.bot.gpt.chatai.data.models.UserCreditData
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PeriodType
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Transaction
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import logging.AppLogger
import java.util.Locale

class CreditRepository : CreditsDataSource {

    private val firestore = FirebaseFirestore.getInstance()
    /**
     * One document per device, keyed by the deviceId string passed to every method.
     */
    private val usersCollection = firestore.collection("users_credits_firestore")
    /**
     * Name of the subcollection under each user document that holds one record per purchase id; a
     * record's presence marks that purchase as already credited.
     */
    private val manualPurchasesCollection = "manual_purchases"

    /**
     * Despite its name, this only writes the device's current language tag into the existing
     * document and reports Success; it reads no balance. Firestore's update fails when the
     * document does not exist, so for a new device this returns ErrorResult until refreshCredits
     * has created it.
     */
    override suspend fun getBalance(deviceId: String): CreditOperationResult {
        return try {
            val userRef = usersCollection.document(deviceId)
            val language = Locale.getDefault().toLanguageTag()

            userRef.update("deviceLanguage", language).await()
            
            AppLogger.debug("Eski kullanıcı için dil bilgisi güncellendi: $language")
            CreditOperationResult.Success
        } catch (e: Exception) {
            AppLogger.error("Error updating user language: ${e.message}")
            CreditOperationResult.ErrorResult(e.localizedMessage ?: "Kullanıcı dili güncellenirken bir hata oluştu.")
        }
    }

    /**
     * Emits the document's current state each time it changes, or null while the document is
     * missing. A listener error closes the flow with that exception, and cancelling the collector
     * removes the Firestore listener through awaitClose.
     */
    override fun observeCredits(deviceId: String): Flow<UserCreditData?> = callbackFlow {
        val document = usersCollection.document(deviceId)
        val listenerRegistration = document.addSnapshotListener { snapshot, exception ->
            if (exception != null) {
                // Ends the flow with the error, so collectors see an exception rather than a final
                // null.
                close(exception)
                return@addSnapshotListener
            }
            if (snapshot != null && snapshot.exists()) {
                trySend(snapshot.toObject(UserCreditData::class.java))
            } else {
                trySend(null)
            }
        }
        awaitClose { listenerRegistration.remove() }
    }

    override suspend fun recordTransaction(
        deviceId: String,
        credits: Long,
        purchaseId: String,
        productId: String,
        price: Long
    ): CreditOperationResult {
        return try {
            // The result returned inside the transaction is discarded, so this reports Success
            // both for a new purchase and for a skipped duplicate; only a thrown exception gives
            // ErrorResult.
            firestore.runTransaction { transaction ->
                applyManualPurchaseTransaction(
                    deviceId = deviceId,
                    purchaseId = purchaseId,
                    credits = credits,
                    productId = productId,
                    price = price,
                    transaction = transaction
                )
            }.await()
            CreditOperationResult.Success
        } catch (e: Exception) {
            CreditOperationResult.ErrorResult(e.localizedMessage ?: "Satın alım kaydı sırasında bilinmeyen bir hata oluştu.")
        }
    }

    /**
     * Both reads come before both writes, because Firestore transactions require every read to
     * finish before any write. Adds the purchased credits to the manual balance and stores the
     * purchase record in the same transaction, so the two are applied together or not at all.
     */
    private fun applyManualPurchaseTransaction(
        deviceId: String,
        purchaseId: String,
        credits: Long,
        productId: String,
        price: Long,
        transaction: Transaction
    ): CreditOperationResult {
        val userRef = usersCollection.document(deviceId)
        val purchaseRef = userRef.collection(manualPurchasesCollection).document(purchaseId)

        val existingPurchaseSnapshot = transaction.get(purchaseRef)
        // A second call with the same purchaseId finds the record and changes nothing, so one
        // purchase is never credited twice.
        if (existingPurchaseSnapshot.exists()) {
            AppLogger.debug("Duplicate purchase detected, skipping: $purchaseId")
            return CreditOperationResult.Success
        }

        val userSnapshot = transaction.get(userRef)
        val userData = userSnapshot.toObject(UserCreditData::class.java) ?: throw FirebaseFirestoreException(
            "User data not found for deviceId: $deviceId.", FirebaseFirestoreException.Code.NOT_FOUND
        )

        val updatedUserData = userData.copy(
            manuelBalanceCredits = userData.manuelBalanceCredits + credits,
            lastUpdatedTimestamp = System.currentTimeMillis()
        )
        // set replaces the whole user document with the copied object, so any fields the model
        // does not carry are dropped.
        transaction.set(userRef, updatedUserData)
        
        val record = ManualPurchaseRecord(
            purchaseToken = purchaseId,
            productId = productId,
            creditAmount = credits,
            purchaseDate = price
        )
        transaction.set(purchaseRef, record)

        return CreditOperationResult.Success
    }

    override suspend fun syncCustomerInfo(deviceId: String, info: CustomerInfo): CreditOperationResult {
        return runCreditTransaction(deviceId) { currentUserData ->
            applySubscriptionInfo(info, currentUserData)
        }
    }

    /**
     * Creates the user document with the first-open free credits, or 0 when the catalog has none,
     * only when it does not exist yet; an existing document is left untouched. Errors are logged
     * and swallowed, so callers get no signal of failure.
     */
    override suspend fun refreshCredits(deviceId: String) {
        val userRef = usersCollection.document(deviceId)
        try {
            val currentDoc = userRef.get().await()
            if (!currentDoc.exists()) {
                val currentDeviceLang = Locale.getDefault().toLanguageTag()
                val freeCreditAmount = CreditProductCatalog.findFreeFirstOpenCredit()?.creditAmount?.toLong() ?: 0L
                
                val newUser = UserCreditData(
                    deviceId = deviceId,
                    deviceLanguage = currentDeviceLang,
                    manuelBalanceCredits = freeCreditAmount
                )
                userRef.set(newUser).await()
            }
        } catch (e: Exception) {
            AppLogger.error("Error initializing user: ${e.message}")
        }
    }

    override suspend fun deductCredits(deviceId: String, amount: Long): CreditOperationResult {
        return runCreditTransaction(deviceId) { userData ->
            deductCredits(amount, userData)
        }
    }

    override suspend fun grantCredits(deviceId: String, amount: Long, isSuccessful: Boolean): CreditOperationResult {
        return runCreditTransaction(deviceId) { userData ->
            settlePendingCredits(amount, isSuccessful, userData)
        }
    }

    /**
     * Firestore may run the transaction body more than once under contention, so update must
     * depend only on its argument; the companion functions passed here do. A null from update
     * becomes ErrorResult with the insufficient-balance message, even when null only means there
     * was nothing to change.
     */
    private suspend fun runCreditTransaction(
        deviceId: String,
        update: (UserCreditData) -> UserCreditData?
    ): CreditOperationResult {
        return try {
            val isSuccess = firestore.runTransaction { transaction ->
                applyUpdateTransaction(deviceId, update, transaction)
            }.await()
            if (isSuccess) CreditOperationResult.Success else CreditOperationResult.ErrorResult("İşlem gerçekleştirilemedi. (Yetersiz bakiye veya koşul sağlanmadı)")
        } catch (e: Exception) {
            CreditOperationResult.ErrorResult(e.localizedMessage ?: "Bilinmeyen bir transaction hatası oluştu.")
        }
    }

    private fun applyUpdateTransaction(
        deviceId: String,
        update: (UserCreditData) -> UserCreditData?,
        transaction: Transaction
    ): Boolean {
        val userRef = usersCollection.document(deviceId)
        val snapshot = transaction.get(userRef)
        val userData = snapshot.toObject(UserCreditData::class.java) ?: throw FirebaseFirestoreException(
            "User data not found for deviceId: $deviceId. Initialize user first.", 
            FirebaseFirestoreException.Code.NOT_FOUND
        )

        // A null from update leaves the document unwritten and makes the transaction return false.
        val newData = update(userData) ?: return false
        transaction.set(userRef, newData.copy(lastUpdatedTimestamp = System.currentTimeMillis()))
        return true
    }

    companion object {
        @Volatile
        private var instance: CreditRepository? = null

        /**
         * Double-checked locking: the volatile field lets later calls skip the lock, and the
         * second null check inside synchronized stops two threads from each creating an instance.
         */
        fun getInstance(): CreditRepository =
            instance ?: synchronized(this) {
                instance ?: CreditRepository().also { instance = it }
            }

        // Takes refunded credits first, then subscription, then manual balance; the amount is held as pending.
        private fun deductCredits(amount: Long, data: UserCreditData): UserCreditData? {
            // Example: refunded 3, subscription 5, manual 10 and amount 6 take 3 from refunded and
            // 3 from subscription. Manual stays at 10, and pending grows by 6.
            val availableTotal = data.totalAvailableCredits
            if (availableTotal < amount) return null
            
            var remainingDeduct = amount
            var deductRefunded = 0L
            var deductSub = 0L
            var deductManuel = 0L
            
            if (remainingDeduct > 0 && data.refundedCredits > 0) {
                val take = minOf(remainingDeduct, data.refundedCredits)
                deductRefunded = take
                remainingDeduct -= take
            }
            if (remainingDeduct > 0 && data.subscriptionBalanceCredits > 0) {
                val take = minOf(remainingDeduct, data.subscriptionBalanceCredits)
                deductSub = take
                remainingDeduct -= take
            }
            if (remainingDeduct > 0 && data.manuelBalanceCredits > 0) {
                val take = minOf(remainingDeduct, data.manuelBalanceCredits)
                deductManuel = take
                remainingDeduct -= take
            }
            
            // Refuses the deduction if the three balances together cannot cover the amount, even
            // though the totalAvailableCredits check passed.
            if (remainingDeduct > 0) return null
            
            return data.copy(
                subscriptionBalanceCredits = data.subscriptionBalanceCredits - deductSub,
                manuelBalanceCredits = data.manuelBalanceCredits - deductManuel,
                refundedCredits = data.refundedCredits - deductRefunded,
                pendingCredits = data.pendingCredits + amount // PENDING'E AL!
            )
        }

        // Moves pending credits to used on success, otherwise back to refunded.
        private fun settlePendingCredits(
            amount: Long,
            isSuccessful: Boolean,
            currentUserData: UserCreditData
        ): UserCreditData? {
            // Refuses to settle more than is pending. With pending 6 and amount 6, success moves 6
            // into usage; failure moves 6 into refunded, which the next deduction spends first.
            if (currentUserData.pendingCredits < amount) return null
            
            return if (isSuccessful) {
                currentUserData.copy(
                    pendingCredits = currentUserData.pendingCredits - amount,
                    usageCredits = currentUserData.usageCredits + amount
                )
            } else {
                currentUserData.copy(
                    pendingCredits = currentUserData.pendingCredits - amount,
                    refundedCredits = currentUserData.refundedCredits + amount // İADE ET! (Refunded)
                )
            }
        }

        /**
         * Only the "proPlan" entitlement is consulted. A null return tells runCreditTransaction
         * there is nothing to write.
         */
        private fun applySubscriptionInfo(info: CustomerInfo, currentUserData: UserCreditData): UserCreditData? {
            val proEntitlement = info.entitlements["proPlan"]

            if (proEntitlement?.isActive == true) {
                if (proEntitlement.periodType == PeriodType.TRIAL) {
                    // An ongoing trial is synced once; later syncs during the same trial return
                    // null.
                    if (currentUserData.isInTrialPeriod) return null
                    
                    // A trial grants no subscription credits; the balance is zeroed and the trial
                    // flag is set.
                    return currentUserData.copy(
                        subscriptionBalanceCredits = 0L,
                        activeProductIdentifier = proEntitlement.productIdentifier,
                        lastSyncedPurchaseDate = proEntitlement.latestPurchaseDate.time,
                        isInTrialPeriod = true,
                        activeSubscriptionExpirationDate = proEntitlement.expirationDate?.time
                    )
                } else {
                    val originalPurchaseDate = proEntitlement.latestPurchaseDate.time
                    
                    // Each new latest purchase date, such as a renewal, passes this check. Leaving
                    // a trial also passes it even if the date is unchanged.
                    if (currentUserData.lastSyncedPurchaseDate == originalPurchaseDate && !currentUserData.isInTrialPeriod) {
                        return null
                    }

                    // A missing plan identifier is looked up as an empty string, and an unmatched
                    // product gives 0 credits.
                    val creditAmount = CreditProductCatalog.findCreditAmount(
                        proEntitlement.productPlanIdentifier ?: ""
                    )?.creditAmount?.toLong() ?: 0L

                    // The subscription balance is replaced with the plan amount, not added to it,
                    // so unused credits from the previous period are lost.
                    return currentUserData.copy(
                        subscriptionBalanceCredits = creditAmount,
                        activeProductIdentifier = proEntitlement.productIdentifier,
                        lastSyncedPurchaseDate = originalPurchaseDate,
                        isInTrialPeriod = false,
                        activeSubscriptionExpirationDate = proEntitlement.expirationDate?.time
                    )
                }
            } else {
                // Already cleared: no balance, no product and no trial, so there is nothing to
                // write.
                if (currentUserData.subscriptionBalanceCredits <= 0 && 
                    currentUserData.activeProductIdentifier == null && 
                    !currentUserData.isInTrialPeriod) {
                    return null
                }

                // An inactive or missing entitlement clears all subscription fields, including the
                // remaining subscription credits.
                return currentUserData.copy(
                    subscriptionBalanceCredits = 0L,
                    activeProductIdentifier = null,
                    lastSyncedPurchaseDate = null,
                    isInTrialPeriod = false,
                    activeSubscriptionExpirationDate = null
                )
            }
        }
    }
}
