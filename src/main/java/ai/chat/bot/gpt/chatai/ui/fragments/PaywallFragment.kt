/*
 * Shows a subscription paywall that loads plans from PurchaseManager, lets the user choose between
 * an annual and a weekly plan, and runs purchase and restore flows. onViewCreated wires the click
 * listeners first, then (only with network) fetches packages into revenuePackages and, after a
 * short delay, fills in prices and preselects the annual plan. selectPackage is the one place that
 * sets selectedRevenuePackage and restyles the plan cards, switch and texts; the buy button
 * purchases whatever it last stored. A successful purchase posts SyncCreditsEvent, which this
 * fragment receives while attached and forwards to the activity-scoped credit view model.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.viewmodel.PaywallCreditModelView
import ai.chat.bot.gpt.chatai.databinding.FragmentPaywallBinding
import ai.chat.bot.gpt.chatai.helpers.credits.CreditProductCatalog
import ai.chat.bot.gpt.chatai.ui.custom_views.ProgressDialog
import ai.chat.bot.gpt.chatai.ui.custom_views.WarningBottomSheets
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.truncateTo40
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.purchase.PurchaseManager
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.models.googleProduct
import events.SyncCreditsEvent
import logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaywallFragment : Fragment() {

    /**
     * Assigned in onCreateView; every listener and selectPackage read it, so none of them may run
     * before the view exists.
     */
    private lateinit var binding: FragmentPaywallBinding
    /**
     * Created lazily on the first restore tap and reused for later restores instead of building a
     * new dialog each time.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Stays null until selectPackage finds a matching package; while null the buy button ignores
     * taps.
     */
    private var selectedRevenuePackage: Package? = null
    /**
     * Refilled on each successful package fetch; selectPackage and setTextPrices search it by
     * package type and take the first match.
     */
    private val revenuePackages = arrayListOf<Package>()

    /**
     * Delay in milliseconds between receiving packages and showing prices.
     */
    private val delayForShowingPrices: Long = 500

    /**
     * Null until initPaywallCreditModelView runs, so the event handler uses a safe call and does
     * nothing before then.
     */
    private var paywallCreditModelView: PaywallCreditModelView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

       binding = FragmentPaywallBinding.inflate(layoutInflater)

       return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        // Packages are only requested when the network is up at view creation; offline, the list
        // stays empty, selectPackage returns early and the buy button does nothing for this view.
        if (ChatAppUtils.isNetworkAvailable(requireContext())){
            initRevenueCatPackages()
        }else{
            ChatAppUtils.showToast(
                context = requireContext(),
                message = resources.getString(R.string.network_connection_error)
            )
        }
        // Runs whether or not the network check passed, so credit handling is set up even when
        // prices are not loaded.
        initPaywallCreditModelView()
        AnalyticsHelper.logEvent("openPaywallScreen")
    }

    override fun onAttach(context: Context) {
        // Registration is paired with onDetach, so SyncCreditsEvent posts reach this fragment only
        // between attach and detach, including the one it posts itself after a purchase.
        super.onAttach(context)
        // Registering EventBus
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        // UnRegistering EventBus
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; runCatching discards any exception thrown by the sync so a
     * failure cannot crash the event dispatch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) // specify the thread on which you want to handle the event
    fun onSyncCreditsWithRevenueCat(event: SyncCreditsEvent) {
        // handle the event here
        runCatching {
            paywallCreditModelView?.syncCreditsWithRevenueCat()
        }
    }

    private fun initPaywallCreditModelView() {
        // Scoping to requireActivity() returns the instance shared with other fragments of the
        // same activity, and initializeCreditManager is called again each time this view is
        // created.
        paywallCreditModelView = ViewModelProvider(requireActivity()).get(PaywallCreditModelView::class.java)
        paywallCreditModelView?.initializeCreditManager()
    }

    @SuppressLint("SetTextI18n")
    private fun initRevenueCatPackages(){
        // The failures that reach the catch are reported as a "getRemoveAdsPackagesError"
        // analytics event carrying the exception message instead of being rethrown.
        CoroutineScope(Dispatchers.Main).launch() {

            try {

                PurchaseManager.getProPlanPackages{ success, packages ->

                    if (success){

                        // Clearing first keeps a repeated fetch from appending duplicates, which
                        // would still resolve to the first match in find.
                        revenuePackages.clear()

                        packages.forEach { revenuePackages.add(it) }

                        // With an empty result nothing is scheduled, so prices stay unset and no
                        // plan is selected.
                        if (revenuePackages.isNotEmpty()){

                            Handler(Looper.getMainLooper())
                                .postDelayed({

                                    // The fragment may have been removed or hidden during the 500
                                    // ms wait; in that case prices and the default selection are
                                    // skipped rather than touching a dead view.
                                    if (isAdded && isVisible){
                                        try {
                                            setTextPrices()
                                            // Annual is the default selection once prices are
                                            // shown.
                                            selectPackage(PackageType.ANNUAL)
                                        }catch (e: Exception){
                                            AppLogger.logError(e)
                                        }
                                    }

                                }, delayForShowingPrices)
                        }
                    }
                }

            }catch (e: Exception){

                val bundle = Bundle()
                bundle.putString("error_message", e.message)
                AnalyticsHelper.logEventWithParams("getRemoveAdsPackagesError", bundle)
            }
        }
    }

    private fun initViews() {

        // Close Button
        binding.buttonPaywallClose.setOnClickListener {
            // Delegates to the back dispatcher so any back handling the activity registered runs
            // as for a normal back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Select Annual Package
        binding.constraintLayoutAnnual.setOnClickListener {
            selectPackage(PackageType.ANNUAL)
        }

        // Select Weekly Package
        binding.constraintLayoutWeekly.setOnClickListener {
            selectPackage(PackageType.WEEKLY)
        }

        // Free Trial Bg Background
        binding.constraintLayoutFreeTrial.setOnClickListener {

            // The tile toggles the plan: a checked switch means weekly is selected, so tapping
            // picks annual, and vice versa.
            val switchIsChecked = binding.switchFreeTrial.isChecked

            if (switchIsChecked){
                selectPackage(PackageType.ANNUAL)
            }else{
                selectPackage(PackageType.WEEKLY)
            }
        }

        // Free trial Switch Design
        binding.switchFreeTrial.thumbTintList = ContextCompat.getColorStateList(requireContext(), R.color.thumb_selector)
        // Thumb and track colours come from selectors so the switch look follows its checked
        // state.
        binding.switchFreeTrial.trackTintList = ContextCompat.getColorStateList(requireContext(), R.color.track_selector)


        // Free Trial Switch State Changed
        binding.switchFreeTrial.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked ->
            if (isChecked) {
                selectPackage(PackageType.WEEKLY)
                binding.textViewFreeTrial.text = resources.getString(R.string.free_trial_enabled)
            } else {
                selectPackage(PackageType.ANNUAL)
                binding.textViewFreeTrial.text = resources.getString(R.string.enable_free_trial)
            }
        }

        // Restore Button
        binding.buttonPaywallRestore.setOnClickListener {

           AnalyticsHelper.logEvent("clickRestoreInPaywall")

            // Offline, no dialog is shown and only a toast appears, inside runCatching in case the
            // fragment is already detached.
            if (ChatAppUtils.isNetworkAvailable(requireContext())){

                if (progressDialog == null){
                    progressDialog = ProgressDialog(requireActivity())
                }

                progressDialog?.show()

                // The callback reports success, an error message and whether any active payments
                // were found; each branch below gates UI work on isAdded && isVisible and wraps it
                // in runCatching because the fragment may be gone when it arrives.
                PurchaseManager
                    .restorePurchases2(requireContext()){ success, errorMessage, hasActivePayments ->

                        if (success){

                            runCatching {

                                if (isAdded && isVisible) {
                                    if (progressDialog?.isShowing() == true) {
                                        progressDialog?.dismiss()
                                    }
                                }
                            }

                            runCatching {
                                if (isAdded && isVisible) {

                                    // A successful restore with no active payments is still a
                                    // success; it only changes which message the alert shows.
                                    if (hasActivePayments){
                                        ChatAppUtils.showAlertDialog(
                                            activity = requireActivity(),
                                            title = resources.getString(R.string.restore),
                                            message = resources.getString(R.string.your_payments_have_been_updated),
                                            null,
                                            false
                                        )
                                    }else{
                                        ChatAppUtils.showAlertDialog(
                                            activity = requireActivity(),
                                            title = resources.getString(R.string.restore),
                                            message = resources.getString(R.string.you_do_not_have_any_active_payments),
                                            null,
                                            false
                                        )
                                    }
                                }
                            }

                            // Logged regardless of whether the alert could be shown.
                            AnalyticsHelper.logEvent("successRestoreInPaywall")

                        }else{

                            runCatching {

                                if (isAdded && isVisible) {
                                    ChatAppUtils.showAlertDialog(
                                        activity = requireActivity(),
                                        title = resources.getString(R.string.restore),
                                        message = resources.getString(R.string.restore_error_message),
                                        null,
                                        false
                                    )
                                }
                            }

                            // The restore error text is sent to analytics under "errorMessage"
                            // before the progress dialog is dismissed.
                            val bundle = Bundle()
                            bundle.putString("errorMessage", errorMessage)
                            AnalyticsHelper.logEventWithParams("errorRestore", bundle)

                            runCatching {

                                if (isAdded && isVisible) {
                                    if (progressDialog?.isShowing() == true) {
                                        progressDialog?.dismiss()
                                    }
                                }
                            }
                        }
                    }
            }else{
                runCatching {
                    ChatAppUtils.showToast(requireContext(), resources.getString(R.string.network_connection_error))
                }
            }
        }

        // Buy Button
        binding.buttonPaywallContinue.setOnClickListener {

            // Nothing is selected when packages failed to load or have not arrived yet, so the tap
            // is ignored without logging.
            val selectedPackage = selectedRevenuePackage ?:  return@setOnClickListener

            val bundle = Bundle()
            bundle.putString("purchasePackageType", selectedPackage.packageType.name)
            AnalyticsHelper.logEventWithParams("paywallClickBuy", bundle)

            // The event name is built from the package type, e.g. ANNUAL gives "paywallClickBuy_"
            // plus the sanitized "ANNUAL", passed through truncateTo40; the same pattern is used
            // for the success and error events below.
            AnalyticsHelper.logEvent(
                ("paywallClickBuy_" +
                        ChatAppUtils.sanitizeFileName(
                            selectedPackage.packageType.name
                        )).truncateTo40()
            )

            PurchaseManager
                .purchase(requireActivity(), selectedPackage){ success, error, customerInfo ->

                    if (success && customerInfo != null){

                        try {

                            ChatAppUtils.showToast(
                                context = requireContext(),
                                message = requireActivity().resources.getString(R.string.unlocked_premium_features)
                            )

                        }catch (e: Exception){
                            AppLogger.logError(e)
                        }


                        AnalyticsHelper.logEvent(
                            ("successGetPremium_" +
                                    ChatAppUtils.sanitizeFileName(
                                        selectedPackage.packageType.name
                                    )).truncateTo40()
                        )

                        val isWeekly = selectedPackage.packageType == PackageType.WEEKLY
                        // Looks up the "proPlan" entitlement; if it is missing, periodType is
                        // null, the comparison is false and no trial warning is shown.
                        val isTrialPeriod = customerInfo.entitlements["proPlan"]?.periodType == PeriodType.TRIAL

                        // The warning is shown only for a weekly purchase that started in a trial
                        // period; an annual purchase never triggers it.
                        if (isWeekly && isTrialPeriod){
                            runCatching {
                                if (isAdded && isVisible){
                                    WarningBottomSheets.showTrialPeriodWarning(
                                        context = requireContext()
                                    )
                                }
                            }.exceptionOrNull()?.let {
                                AppLogger.logError(it)
                            }
                        }

                        // Posted after the UI feedback so the credit sync runs through
                        // onSyncCreditsWithRevenueCat, provided this fragment is still attached to
                        // receive it.
                        EventBus.getDefault().post(SyncCreditsEvent())

                    }else{

                        try {

                            ChatAppUtils.showToast(
                                context = requireActivity(),
                                message = requireActivity().resources.getString(R.string.failed_please_try_again)
                            )

                        }catch (e: Exception){
                            AppLogger.logError(e)
                        }

                        // The purchase error text goes under "errorMessage" in a type-specific
                        // event, e.g. "errorGetPremium_" plus the sanitized type name.
                        val bundle = Bundle()
                        bundle.putString("errorMessage", error)
                        AnalyticsHelper.logEventWithParams(
                            ("errorGetPremium_" +
                                    ChatAppUtils.sanitizeFileName(
                                        selectedPackage.packageType.name
                                    )).truncateTo40(),
                            bundle
                        )
                    }
                }
        }
    }

    private fun selectPackage(packageType: PackageType){
        // If the list has no package of this type, for example before prices load, the method
        // returns without changing the selection or the UI.
        val packages = revenuePackages.find { it.packageType == packageType} ?: return
        // Assigned before the when below, so a type other than ANNUAL or WEEKLY would change the
        // selection without restyling; this class only ever passes those two.
        selectedRevenuePackage = packages

        AppLogger.logDebug("Selected RevenueCat Package : $packages ")

        when(packageType){
            PackageType.ANNUAL -> {

                binding.constraintLayoutAnnual.setBackgroundResource(R.drawable.drawable_free_trial_bg_active)
                binding.constraintLayoutWeekly.setBackgroundResource(R.drawable.drawable_free_trial_bg_passive)
                binding.imageViewSelectIconAnnual.setImageResource(R.drawable.drawable_paywall_select_icon_active)
                binding.imageViewSelectIconWeekly.setImageResource(R.drawable.drawable_paywall_select_icon_passive)
                binding.constraintLayoutFreeTrial.setBackgroundResource(R.drawable.drawable_free_trial_bg_passive)
                // Setting the switch here keeps it consistent when the selection comes from a card
                // tap or the default, and fires the switch listener only if the state changes.
                binding.switchFreeTrial.isChecked = false
                binding.textViewPaywallFooterTitle.text = resources.getString(R.string.annual_desc)
                binding.textViewPaywallButton.text = resources.getString(R.string.continue_string)

                // The credit line comes from looking up the package's Google base plan id in
                // CreditProductCatalog; with no base plan id or no catalog entry, the whole credit
                // area is hidden.
                val basePlanId = packages.product.googleProduct?.basePlanId

                if (basePlanId != null){

                    val creditAmount = CreditProductCatalog.findCreditAmount(basePlanId)?.creditAmount

                    if (creditAmount != null ){
                        binding.textViewPaywallImageGenerationCredit.text = resources
                            .getString(R.string.credits_renewed_annually, creditAmount)
                    }else{
                        // Nothing in this class makes the area visible again, so once hidden it
                        // stays hidden for this view even if the other plan has a credit amount.
                        hideImageGenerationCreditArea()
                    }
                }else{
                    hideImageGenerationCreditArea()
                }
            }

            PackageType.WEEKLY -> {

                binding.constraintLayoutAnnual.setBackgroundResource(R.drawable.drawable_free_trial_bg_passive)
                binding.constraintLayoutWeekly.setBackgroundResource(R.drawable.drawable_free_trial_bg_active)
                binding.imageViewSelectIconAnnual.setImageResource(R.drawable.drawable_paywall_select_icon_passive)
                binding.imageViewSelectIconWeekly.setImageResource(R.drawable.drawable_paywall_select_icon_active)
                binding.constraintLayoutFreeTrial.setBackgroundResource(R.drawable.drawable_free_trial_bg_active)
                // Weekly is the plan shown as the free trial, so choosing it also checks the
                // switch and highlights the trial tile.
                binding.switchFreeTrial.isChecked = true
                binding.textViewPaywallFooterTitle.text = resources.getString(R.string.weekly_desc)
                binding.textViewPaywallButton.text = resources.getString(R.string.try_for_free)

                val basePlanId = packages.product.googleProduct?.basePlanId

                if (basePlanId != null){

                    val creditAmount = CreditProductCatalog.findCreditAmount(basePlanId)?.creditAmount

                    if (creditAmount != null ){
                        binding.textViewPaywallImageGenerationCredit.text = resources
                            .getString(R.string.credits_renewed_weekly, creditAmount)
                    }else{
                        hideImageGenerationCreditArea()
                    }
                }else{
                    hideImageGenerationCreditArea()
                }
            }
            else -> {}
        }
    }

    private fun hideImageGenerationCreditArea(){
        binding.linearLayoutPaywallImageGenerationCredit.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun setTextPrices(){

        val weeklyPackage = revenuePackages
            .find { it.packageType == PackageType.WEEKLY }

        val annualPackage = revenuePackages
            .find { it.packageType == PackageType.ANNUAL }

        // Both price views are made visible even if one package is missing, in which case that
        // view keeps the text it already had.
        binding.textViewWeeklyPrice.visibility = View.VISIBLE
        binding.textViewAnnualPrice.visibility = View.VISIBLE

        weeklyPackage?.let {
            // Builds text such as "<then_just> $4.99/<week>" from string resources and the store's
            // formatted price; the annual line below follows the same pattern with "just" and
            // "year".
            binding.textViewWeeklyPrice.text = resources
                .getString(R.string.then_just) + " " + it.product.price.formatted + "/" + resources
                .getString(R.string.week)
        }

        annualPackage?.let {
            binding.textViewAnnualPrice.text = resources
                .getString(R.string.just) + " " + it.product.price.formatted + "/" + resources
                .getString(R.string.year)
        }
    }
}
