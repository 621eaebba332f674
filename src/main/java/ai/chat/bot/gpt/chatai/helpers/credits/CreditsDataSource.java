package ai.chat.bot.gpt.chatai.helpers.credits;

import N6.f_2;

import com.revenuecat.purchases.CustomerInfo;

public interface CreditsDataSource {

    Object getBalance(final String userId, final f_2 continuation);

    kotlinx.coroutines.flow.f_2 observeCredits(final String userId);

    Object grantCredits(final String userId, final long credits,
                        final boolean subscription,
                        final f_2 continuation);

    Object deductCredits(final String userId, final long credits,
                         final f_2 continuation);

    /**
     * The caller supplies the timestamp in milliseconds, so this method reads no clock of its own.
     */
    Object recordTransaction(final String userId, final long delta,
                             final String reason, final String productId,
                             final long timestampMillis,
                             final f_2 continuation);

    Object refreshCredits(final String userId, final f_2 continuation);

    /**
     * Per-user credit store. Every operation is keyed by userId, and observeCredits is the only
     * one that takes no trailing continuation argument.
     */
    Object syncCustomerInfo(final String userId, final CustomerInfo info,
                            final f_2 continuation);
}
