/*
 * Builds and shows modal warning sheets about usage limits, credits, premium features and trial
 * status. Each sheet is a new BottomSheetDialog inflated from the same warning layout. Every
 * method fills in the description, and some also set the title, the positive-button text and its
 * icon. Close and negative buttons dismiss the sheet, which is shown at once. Sheets that offer a
 * purchase or upgrade pass the still-open dialog to the caller's BottomSheetReadyListener when the
 * positive button is tapped. Limit amounts and periods come from LimitRepository for image
 * generation and from MessageLimitStore and MessageUsageTracker for chat.
 */
package ai.chat.bot.gpt.chatai.ui.custom_views

import logging.AppLogger
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.WarningBottomSheetWhereToShowEnum
import ai.chat.bot.gpt.chatai.databinding.BottomSheetWarningBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.limits.MessageLimitStore
import app.limits.MessageUsageTracker
import limits.LimitRepository

object WarningBottomSheets {
    
    /**
     * Dead-end notice: the positive button is hidden, so only the two dismissing buttons remain,
     * and the title stays as the layout defines it.
     */
    fun showHardLimitWarning(context: Context) {
        val dialog = BottomSheetDialog(context)
        // Each call creates its own dialog and binding and this object keeps no state, so repeated
        // calls stack separate sheets.
        val binding = BottomSheetWarningBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        val description = context.resources.getString(R.string.hard_limit_exceed_desc)
        binding.buttonBottomSheetWarningPositive.visibility = View.GONE
        binding.textViewBottomSheetWarningDescription.text = description

        binding.buttonBottomSheetWarningClose.setOnClickListener {
            dialog.dismiss()
        }
        binding.buttonBottomSheetWarningNegative.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Looks the limit up by name and picks the message from its hardLimitType. This uses the
     * hard-limit field, not limitType, and matches exact strings.
     */
    fun showImageLimitExceeded(context: Context, limitName: String) {
        val dialog = BottomSheetDialog(context)
        val binding = BottomSheetWarningBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        binding.buttonBottomSheetWarningPositive.visibility = View.GONE
        val limit = LimitRepository.findLimit(limitName)
        // Example: "weekly" selects the weekly text. "total", any other value and any differently
        // cased value all get the same general image-generation text.
        val description = when (limit.hardLimitType) {
            "monthly" -> context.resources.getString(R.string.hard_limit_exceed_desc_monthly_image_generating)
            "yearly" -> context.resources.getString(R.string.hard_limit_exceed_desc_yearly_image_generating)
            "daily" -> context.resources.getString(R.string.hard_limit_exceed_desc_daily_image_generating)
            "weekly" -> context.resources.getString(R.string.hard_limit_exceed_desc_weekly_image_generating)
            "total" -> context.resources.getString(R.string.hard_limit_exceed_desc_image_generating)
            else -> context.resources.getString(R.string.hard_limit_exceed_desc_image_generating)
        }
        binding.textViewBottomSheetWarningDescription.text = description

        binding.buttonBottomSheetWarningClose.setOnClickListener {
            dialog.dismiss()
        }
        binding.buttonBottomSheetWarningNegative.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Purchase prompt with a buy-credit label and a coin icon on the positive button.
     */
    fun showBuyCreditWarning(
        context: Context,
        listener: BottomSheetReadyListener
    ) {

        val dialog = BottomSheetDialog(context)
        val binding = BottomSheetWarningBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        val description = context.getString(R.string.no_enough_credit_desc)
        val positiveButtonText = context.getString(R.string.buy_credit)

        binding.buttonBottomSheetWarningPositiveText.text = positiveButtonText
        binding.textViewBottomSheetWarningDescription.text = description

        // runCatching swallows any exception without logging. Because the visibility change comes
        // after the load call, a failure leaves the icon hidden or as the layout sets it.
        runCatching {
            Glide.with(context)
                .load(R.drawable.ic_heli_coin)
                .into(binding.buttonBottomSheetWarningPositiveIcon)
            binding.buttonBottomSheetWarningPositiveIcon.visibility = View.VISIBLE
        }

        binding.buttonBottomSheetWarningClose.setOnClickListener {
            dialog.dismiss()
        }
        binding.buttonBottomSheetWarningNegative.setOnClickListener {
            dialog.dismiss()
        }
        // The dialog is handed over still showing; dismissing it is up to the listener.
        binding.buttonBottomSheetWarningPositive.setOnClickListener {
            listener.onSheetReady(dialog)
        }
        dialog.show()

    }

    /**
     * Same layout as the credit prompt, but with upgrade text and a rocket icon. Failures to load
     * the icon are logged rather than swallowed.
     */
    fun showPremiumFeatureWarning(
        context: Context,
        listener: BottomSheetReadyListener
    ) {
        val dialog = BottomSheetDialog(context)
        val binding = BottomSheetWarningBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        val description = context.resources.getString(R.string.premium_feature_desc)
        val positiveButtonText = context.resources.getString(R.string.upgrade_to_pro)

        binding.buttonBottomSheetWarningPositiveText.text = positiveButtonText
        binding.textViewBottomSheetWarningDescription.text = description

        // If Glide throws, the error is logged and the icon is not made visible, since visibility
        // is set only after loading succeeds.
        try {
            Glide.with(context)
                .load(R.drawable.rocket)
                .into(binding.buttonBottomSheetWarningPositiveIcon)
            binding.buttonBottomSheetWarningPositiveIcon.visibility = View.VISIBLE
        } catch (e: Exception) {
            AppLogger.error(e)
        }

        binding.buttonBottomSheetWarningClose.setOnClickListener {
            dialog.dismiss()
        }
        binding.buttonBottomSheetWarningNegative.setOnClickListener {
            dialog.dismiss()
        }
        binding.buttonBottomSheetWarningPositive.setOnClickListener {
            listener.onSheetReady(dialog)
        }
        dialog.show()
    }

    /**
     * Limit-reached prompt whose numbers and wording depend on where it is shown. Chat reads its
     * limit through MessageLimitStore, and image generation reads it from LimitRepository.
     */
    fun showLimitExceededWarning(
        context: Context,
        limitName: String,
        listener: BottomSheetReadyListener,
        warningBottomSheetWhereToShowEnum: WarningBottomSheetWhereToShowEnum
    ) {
        val dialog = BottomSheetDialog(context)
        val binding = BottomSheetWarningBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        // This when is an expression over the enum, so it must stay exhaustive; a new enum value
        // needs its own branch here before the code compiles.
        val limitAmount = when (warningBottomSheetWhereToShowEnum) {
            WarningBottomSheetWhereToShowEnum.CHAT -> {
                MessageLimitStore.findLimit(context, limitName).messageLimit
            }

            WarningBottomSheetWhereToShowEnum.IMAGE_GENERATE -> {
                LimitRepository.findLimit(limitName).limit
            }
        }

        val positiveButtonText = context.resources.getString(R.string.upgrade_to_pro)
        // Default wording for chat. If MessageUsageTracker reports a daily limit, the daily text
        // is used, otherwise the total text, with the amount passed as a string. For example, a
        // daily chat limit of 20 gives the daily text filled with "20".
        var description = if (MessageUsageTracker.isDailyLimit(context, limitName)) {
            context.resources.getString(R.string.daily_limit_exceed_desc, limitAmount.toString())
        } else {
            context.resources.getString(R.string.total_limit_exceed_desc, limitAmount.toString())
        }
        // For image generation, the daily or total choice above is replaced by period-specific
        // text from the limit's limitType. Here limitAmount is passed as-is, not converted with
        // toString. Example: limitType "monthly" with limit 50 gives the monthly text with 50,
        // while an unrecognised type falls back to the total text.
        if (warningBottomSheetWhereToShowEnum==WarningBottomSheetWhereToShowEnum.IMAGE_GENERATE) {
            description = when (LimitRepository.findLimit(limitName).limitType) {
                "monthly" -> context.resources.getString(R.string.limit_exceed_desc_monthly_image_generating, limitAmount)
                "yearly" -> context.resources.getString(R.string.limit_exceed_desc_yearly_image_generating, limitAmount)
                "daily" -> context.resources.getString(R.string.limit_exceed_desc_daily_image_generating, limitAmount)
                "weekly" -> context.resources.getString(R.string.limit_exceed_desc_weekly_image_generating, limitAmount)
                "total" -> context.resources.getString(R.string.limit_exceed_desc_total_image_generating, limitAmount)
                else -> context.resources.getString(R.string.limit_exceed_desc_total_image_generating, limitAmount)
            }
        }

        binding.buttonBottomSheetWarningPositiveText.text = positiveButtonText
        binding.textViewBottomSheetWarningDescription.text = description

        // Same icon handling as the other upgrade prompts: the icon is only shown if loading did
        // not throw.
        try {
            Glide.with(context)
                .load(R.drawable.rocket)
                .into(binding.buttonBottomSheetWarningPositiveIcon)
            binding.buttonBottomSheetWarningPositiveIcon.visibility = View.VISIBLE
        } catch (e: Exception) {
            AppLogger.error(e)
        }
        binding.buttonBottomSheetWarningClose.setOnClickListener {
            dialog.dismiss()
        }
        binding.buttonBottomSheetWarningNegative.setOnClickListener {
            dialog.dismiss()
        }
        // The tap does not dismiss; the listener receives the open dialog.
        binding.buttonBottomSheetWarningPositive.setOnClickListener {
            listener.onSheetReady(dialog)
        }
        dialog.show()
    }

    /**
     * Upgrade prompt shown when adding to favorites is a premium feature. It uses the rocket icon
     * and hands the dialog to the listener on a positive tap.
     */
    fun showFavoritesPremiumWarning(
        context: Context,
        listener: BottomSheetReadyListener
    ) {
        val dialog = BottomSheetDialog(context)
        val binding = BottomSheetWarningBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        val description =
            context.resources.getString(R.string.warning_adding_to_favorites_premium_features_desc)
        val positiveButtonText = context.resources.getString(R.string.upgrade_to_pro)

        binding.buttonBottomSheetWarningPositiveText.text = positiveButtonText
        binding.textViewBottomSheetWarningDescription.text = description

        try {
            Glide.with(context)
                .load(R.drawable.rocket)
                .into(binding.buttonBottomSheetWarningPositiveIcon)
            binding.buttonBottomSheetWarningPositiveIcon.visibility = View.VISIBLE
        } catch (e: Exception) {
            AppLogger.error(e)
        }

        binding.buttonBottomSheetWarningClose.setOnClickListener {
            dialog.dismiss()
        }
        binding.buttonBottomSheetWarningNegative.setOnClickListener {
            dialog.dismiss()
        }
        binding.buttonBottomSheetWarningPositive.setOnClickListener {
            listener.onSheetReady(dialog)
        }
        dialog.show()
    }
    /**
     * Informational sheet that replaces the layout's title and leaves a single OK button, which
     * dismisses. Both the negative button and the positive icon are hidden.
     */
    fun showTrialPeriodWarning(context: Context) {
        val dialog = BottomSheetDialog(context)
        val binding = BottomSheetWarningBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        binding.textViewBottomSheetWarningTitle.text = context.getString(R.string.trial_period_active)
        binding.textViewBottomSheetWarningDescription.text = context.getString(R.string.trial_credit_warning_description)
        binding.buttonBottomSheetWarningPositiveText.text = context.getString(R.string.ok)
        binding.buttonBottomSheetWarningNegative.visibility = View.GONE
        binding.buttonBottomSheetWarningPositiveIcon.visibility = View.GONE

        binding.buttonBottomSheetWarningClose.setOnClickListener {
            dialog.dismiss()
        }
        binding.buttonBottomSheetWarningPositive.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Confirms that purchased credit was added. The title reuses the buy-credit string, and the OK
     * button only dismisses. The negative button is hidden, but the icon's visibility is left to
     * the layout.
     */
    fun showCreditAddedWarning(context: Context) {
        val dialog = BottomSheetDialog(context)
        val binding = BottomSheetWarningBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        binding.textViewBottomSheetWarningTitle.text = context.resources.getString(R.string.buy_credit)
        binding.textViewBottomSheetWarningDescription.text = context.resources.getString(R.string.the_credit_amount_received_has_been_added_to_your_account)
        binding.buttonBottomSheetWarningPositiveText.text = context.resources.getString(R.string.ok)
        binding.buttonBottomSheetWarningNegative.visibility = View.GONE

        binding.buttonBottomSheetWarningClose.setOnClickListener {
            dialog.dismiss()
        }
        binding.buttonBottomSheetWarningPositive.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
