/*
 * Shows five fixed credit packs with their amounts and prices, starts a purchase when a pack card
 * is tapped, and shows loading, empty, balance and payment-success states. onViewCreated first
 * wires the swipe-refresh and card click listeners. It then gets the activity-scoped
 * PaywallCreditModelView, subscribes to its LiveData streams and asks it to load the packages. The
 * five product id strings do double duty: a tapped card sends its id to the view model, and
 * incoming package data is routed back to the card with the matching id.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.CreditPaymentUIStateEnum
import ai.chat.bot.gpt.chatai.data.models.CreditPackageInfo
import ai.chat.bot.gpt.chatai.data.models.CreditPaymentUIState
import ai.chat.bot.gpt.chatai.data.models.CreditUIState
import ai.chat.bot.gpt.chatai.data.viewmodel.PaywallCreditModelView
import ai.chat.bot.gpt.chatai.databinding.FragmentPaywallCreditBinding
import ai.chat.bot.gpt.chatai.ui.custom_views.WarningBottomSheets
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PaywallCreditFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPaywallCreditBinding

    /**
     * Stays null until initPaywallCreditModelView runs, and every call goes through ?., so calls
     * made before that point do nothing.
     */
    private var paywallCreditModelView: PaywallCreditModelView? = null
    /**
     * These ids must equal the productId values the view model returns, or updatePackages leaves
     * the matching card's text unchanged.
     */
    val productId1 = "iap_aichat_pack1"
    val productId2 = "iap_aichat_pack2"
    val productId3 = "iap_aichat_pack3"
    val productId4 = "iap_aichat_pack4"
    val productId5 = "iap_aichat_pack5"

    /**
     * Observers are registered before the load is requested. They use viewLifecycleOwner, so this
     * must run after onCreateView.
     */
    private fun initPaywallCreditModelView() {
        // Scoped to the activity, so every fragment in the same activity that asks this way gets
        // the same instance and the same loaded state.
        paywallCreditModelView =
            ViewModelProvider(requireActivity())[PaywallCreditModelView::class.java]
        observeLiveDataPaywallCredit()
        loadAllCreditPackages()
    }

    private fun initViews() {
        // Only triggers a reload. The spinner is cleared by updateLoading once isLoadingCredits
        // emits false.
        binding.swipeRefreshCredits.setOnRefreshListener {
            paywallCreditModelView?.loadAllCreditPackages()
        }
        binding.cardViewCredit1.setOnClickListener {
            // When offline, a toast is shown and the handler returns before the view model is
            // called. Cards 2 to 5 repeat this pattern with their own product id.
            if (!ChatAppUtils.isNetworkAvailable(requireActivity())) {
                ChatAppUtils.showToast(
                    requireActivity(),
                    resources.getString(R.string.network_connection_error)
                )
                return@setOnClickListener
            }
            paywallCreditModelView?.makePurchaseByProductId(
                requireActivity(),
                productId1
            )
        }
        binding.cardViewCredit2.setOnClickListener {
            if (!ChatAppUtils.isNetworkAvailable(requireActivity())) {
                ChatAppUtils.showToast(
                    requireActivity(),
                    resources.getString(R.string.network_connection_error)
                )
                return@setOnClickListener
            }
            paywallCreditModelView?.makePurchaseByProductId(
                requireActivity(),
                productId2
            )
        }
        binding.cardViewCredit3.setOnClickListener {
            if (!ChatAppUtils.isNetworkAvailable(requireActivity())) {
                ChatAppUtils.showToast(
                    requireActivity(),
                    resources.getString(R.string.network_connection_error)
                )
                return@setOnClickListener
            }
            paywallCreditModelView?.makePurchaseByProductId(
                requireActivity(),
                productId3
            )
        }
        binding.cardViewCredit4.setOnClickListener {
            if (!ChatAppUtils.isNetworkAvailable(requireActivity())) {
                ChatAppUtils.showToast(
                    requireActivity(),
                    resources.getString(R.string.network_connection_error)
                )
                return@setOnClickListener
            }
            paywallCreditModelView?.makePurchaseByProductId(
                requireActivity(),
                productId4
            )
        }
        binding.cardViewCredit5.setOnClickListener {
            if (!ChatAppUtils.isNetworkAvailable(requireActivity())) {
                ChatAppUtils.showToast(
                    requireActivity(),
                    resources.getString(R.string.network_connection_error)
                )
                return@setOnClickListener
            }
            paywallCreditModelView?.makePurchaseByProductId(
                requireActivity(),
                productId5
            )
        }
    }

    private fun loadAllCreditPackages() {
        paywallCreditModelView?.loadAllCreditPackages()
    }

    private fun observeLiveDataPaywallCredit() {
        // Bound to the view lifecycle, so these observers are removed when the view is destroyed.
        // A recreated view registers a fresh set and receives each stream's latest value right
        // away.
        paywallCreditModelView?.creditPackageInfoList?.observe(
            viewLifecycleOwner
        ) { packages -> this.updatePackages(packages) }
        paywallCreditModelView?.isLoadingCredits?.observe(
            viewLifecycleOwner
        ) { flag -> this.updateLoading(flag) }
        paywallCreditModelView?.isSuccessLoadingCredits?.observe(
            viewLifecycleOwner
        ) { flag -> this.updateEmptyView(flag) }
        paywallCreditModelView?.creditUiState?.observe(
            viewLifecycleOwner
        ) { creditUiState ->
            this.updateCreditDetails(
                creditUiState
            )
        }
        paywallCreditModelView?.creditPaymentUIState?.observe(
            viewLifecycleOwner
        ) { paymentUIState ->
            this.handlePaymentState(
                paymentUIState
            )
        }
    }

    private fun updateCreditDetails(creditUiState: CreditUIState) {
        // The spinner and the balance text are shown in turn: exactly one of the two is visible.
        if (creditUiState.isLoading) {
            binding.progressBarCreditsTotalAmount.visibility = View.VISIBLE
            binding.textViewCreditsTotalCreditAmount.visibility = View.GONE
        } else {
            binding.progressBarCreditsTotalAmount.visibility = View.GONE
            binding.textViewCreditsTotalCreditAmount.visibility = View.VISIBLE
        }
        // When creditDetails is null, the previous balance text stays as it was. If the total is
        // fractional, toInt drops the fraction, so 12.7 shows as 12.
        creditUiState.creditDetails?.let {
            binding.textViewCreditsTotalCreditAmount.text = it.totalAvailableCredits.toInt().toString()
        }

    }

    /**
     * A null state is ignored. Of the enum values, only SUCCESS has a visible effect, a
     * confirmation bottom sheet; the other branches do nothing.
     */
    private fun handlePaymentState(paymentUIState: CreditPaymentUIState?) {
        paymentUIState?.let {
            when (it.creditPaymentUIStateEnum) {
                CreditPaymentUIStateEnum.START -> {

                }

                CreditPaymentUIStateEnum.SUCCESS -> {
                    showWarningBottomSheetCreditPaymentSuccess()
                }

                CreditPaymentUIStateEnum.USER_CANCELED -> {

                }

                CreditPaymentUIStateEnum.ERROR -> {

                }

                CreditPaymentUIStateEnum.ADD_MANUEL_ERROR -> {

                }
            }
        }

    }

    /**
     * A null list is ignored. Each package is matched to a card by productId, and ids outside the
     * five are skipped. Cards with no matching entry keep their old text, and a duplicate id
     * overwrites the earlier entry. For example, a list holding only pack3 updates just
     * textViewCreditAmount3 and textViewCreditPayment3.
     */
    private fun updatePackages(packages: List<CreditPackageInfo>?) {
        packages?.let {
            for (creditPackageInfo in it) {
                val packageId = creditPackageInfo.productId

                when (packageId) {
                    productId1 -> {
                        binding.textViewCreditAmount1.text =
                            creditPackageInfo.creditAmount.toString()
                        // The price comes from the already formatted string on the package's
                        // product and is shown as is, with no local formatting.
                        binding.textViewCreditPayment1.text =
                            creditPackageInfo.creditPackage.product.price.formatted
                    }

                    productId2 -> {
                        binding.textViewCreditAmount2.text =
                            creditPackageInfo.creditAmount.toString()
                        binding.textViewCreditPayment2.text =
                            creditPackageInfo.creditPackage.product.price.formatted
                    }

                    productId3 -> {
                        binding.textViewCreditAmount3.text =
                            creditPackageInfo.creditAmount.toString()
                        binding.textViewCreditPayment3.text =
                            creditPackageInfo.creditPackage.product.price.formatted
                    }

                    productId4 -> {
                        binding.textViewCreditAmount4.text =
                            creditPackageInfo.creditAmount.toString()
                        binding.textViewCreditPayment4.text =
                            creditPackageInfo.creditPackage.product.price.formatted
                    }

                    productId5 -> {
                        binding.textViewCreditAmount5.text =
                            creditPackageInfo.creditAmount.toString()
                        binding.textViewCreditPayment5.text =
                            creditPackageInfo.creditPackage.product.price.formatted
                    }
                }

            }
        }

    }

    /**
     * One flag drives both the progress bar and the swipe-refresh indicator. A refresh started by
     * a swipe therefore ends here as well.
     */
    private fun updateLoading(booleanValue: Boolean) {
        if (booleanValue) {
            binding.progressBarCredits.visibility = View.VISIBLE
            binding.swipeRefreshCredits.isRefreshing = true
        } else {
            binding.progressBarCredits.visibility = View.GONE
            binding.swipeRefreshCredits.isRefreshing = false
        }
    }


    /**
     * Visibility follows isSuccessLoadingCredits, not the package count. The empty message shows
     * on false, even if earlier package text is still on screen.
     */
    private fun updateEmptyView(booleanValue: Boolean) {
        if (booleanValue) {
            binding.textViewCreditsEmpty.visibility = View.GONE
        } else {
            binding.textViewCreditsEmpty.visibility = View.VISIBLE
        }
    }

    private fun showWarningBottomSheetCreditPaymentSuccess() {
        // Uses requireContext, which throws if the fragment is no longer attached when the success
        // state arrives.
        WarningBottomSheets.showCreditAddedWarning(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPaywallCreditBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are wired before the view model exists. Until initPaywallCreditModelView runs,
        // taps and swipes reach a null view model and do nothing.
        initViews()
        initPaywallCreditModelView()
    }

}
