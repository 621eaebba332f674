/*
 * The four outcomes a limit check can report; being sealed lets a when cover them exhaustively.
 */
package limits

// Results of limit enforcement checks
sealed class LimitResult {
    data object Granted : LimitResult()
    data object ProFeatureRequiresPremium : LimitResult()
    data object FreeUsageLimitExceeded : LimitResult()
    data object HardLimitExceeded : LimitResult()
}
