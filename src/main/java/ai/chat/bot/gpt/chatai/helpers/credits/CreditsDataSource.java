/*
 * Contract for a per-user credit store that can be reconciled with RevenueCat CustomerInfo.
 * Object-returning members follow the Kotlin suspend convention: the trailing Continuation
 * receives the result, and the return value is either that result or the coroutine suspension
 * marker.
 */
package ai.chat.bot.gpt.chatai.helpers.credits;

import ai.chat.bot.gpt.chatai.data.models.UserCreditData;

import com.revenuecat.purchases.CustomerInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CreditsDataSource {

    Object getBalance(final String userId, final Continuation<? super CreditOperationResult> continuation);

    /**
     * The only non-suspending member: callers collect a Flow of UserCreditData updates instead of
     * awaiting a single result.
     */
    kotlinx.coroutines.flow.Flow<UserCreditData> observeCredits(final String userId);

    Object grantCredits(final String userId, final long credits,
                        final boolean subscription,
                        final Continuation<? super CreditOperationResult> continuation);

    Object deductCredits(final String userId, final long credits,
                         final Continuation<? super CreditOperationResult> continuation);

    Object recordTransaction(final String userId, final long delta,
                             final String reason, final String productId,
                             final long timestampMillis,
                             final Continuation<? super CreditOperationResult> continuation);

    /**
     * Completes with Unit, so no CreditOperationResult comes back from a refresh.
     */
    Object refreshCredits(final String userId, final Continuation<? super Unit> continuation);

    Object syncCustomerInfo(final String userId, final CustomerInfo info,
                            final Continuation<? super CreditOperationResult> continuation);
}
