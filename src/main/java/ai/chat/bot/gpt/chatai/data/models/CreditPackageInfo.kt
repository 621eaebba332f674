/*
 * Pairs a product ID and a RevenueCat Package with a credit amount that can be changed after
 * construction.
 */
package ai.chat.bot.gpt.chatai.data.models

import com.revenuecat.purchases.Package

data class CreditPackageInfo(val productId: String, val creditPackage: Package, var creditAmount: Int)
