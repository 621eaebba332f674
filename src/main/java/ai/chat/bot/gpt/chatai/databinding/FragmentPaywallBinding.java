/*
 * Holds typed references to the views of the R.layout.fragment_paywall layout, so callers can
 * reach each one without repeated id lookups. Callers either inflate the layout through one of the
 * inflate overloads, which end in bind, or pass an already inflated root straight to bind. bind
 * looks up twenty-six required child views by id in a fixed order and stops at the first one that
 * is absent. Otherwise it hands all of them, with the root, to the private constructor. Every
 * public field is final and set once there, and getRoot returns the ConstraintLayout that bind
 * received.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so code that only knows the ViewBinding interface can still get the root
 * through getRoot. Instances come only from bind, because the constructor is private.
 */
public final class FragmentPaywallBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView appCompatImageView2;

    @NonNull
    public final AppCompatImageView buttonPaywallClose;

    /**
     * Declared as a ConstraintLayout rather than a button widget, so anything a caller wires to
     * it, such as a click listener, goes on the layout container itself.
     */
    @NonNull
    public final ConstraintLayout buttonPaywallContinue;

    /**
     * A text view is used here, so the field exposes text-view methods, not button methods.
     */
    @NonNull
    public final AppCompatTextView buttonPaywallRestore;

    /**
     * The annual, free-trial, items and weekly containers are all typed ConstraintLayout, the same
     * type as the root. That is why their order in the constructor's parameter list matters, as
     * the constructor comment explains.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutAnnual;

    @NonNull
    public final ConstraintLayout constraintLayoutFreeTrial;

    @NonNull
    public final ConstraintLayout constraintLayoutPaywallItems;

    @NonNull
    public final ConstraintLayout constraintLayoutWeekly;

    @NonNull
    public final AppCompatImageView imageViewPaywallButton;

    /**
     * The annual and weekly select icons share a type with appCompatImageView2, buttonPaywallClose
     * and imageViewPaywallButton. Those are five AppCompatImageView references, told apart only by
     * the id bind used to find each.
     */
    @NonNull
    public final AppCompatImageView imageViewSelectIconAnnual;

    @NonNull
    public final AppCompatImageView imageViewSelectIconWeekly;

    @NonNull
    public final LinearLayoutCompat linearLayoutCompat;

    @NonNull
    public final LinearLayoutCompat linearLayoutPaymentInfo;

    @NonNull
    public final LinearLayoutCompat linearLayoutPaywallImageGenerationCredit;

    @NonNull
    public final LinearLayoutCompat linearLayoutPremiumFeatures;

    /**
     * This is the framework android.widget.Switch, not an AppCompat widget, so the cast in bind
     * needs the view with this id to be exactly that class or a subclass of it.
     */
    @NonNull
    public final Switch switchFreeTrial;

    @NonNull
    public final AppCompatTextView textViewAnnualPrice;

    @NonNull
    public final AppCompatTextView textViewAnnualPriceDiscount;

    @NonNull
    public final AppCompatTextView textViewAnnualTitle;

    @NonNull
    public final AppCompatTextView textViewFreeTrial;

    @NonNull
    public final AppCompatTextView textViewPaywallButton;

    @NonNull
    public final AppCompatTextView textViewPaywallFooterTitle;

    @NonNull
    public final AppCompatTextView textViewPaywallImageGenerationCredit;

    @NonNull
    public final AppCompatTextView textViewPremiumPaymentDesc;

    @NonNull
    public final AppCompatTextView textViewWeeklyPrice;

    @NonNull
    public final AppCompatTextView textViewWeeklyTitle;

    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires. It
     * is the same object that bind cast from its view argument.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only bind calls this, at the single return point, with arguments in exactly this positional
     * order. Many parameters share a type, for example eleven AppCompatTextView values. Reordering
     * either this list or the call in bind would still compile but would store the wrong view in a
     * field, so the two lists must change together.
     */
    private FragmentPaywallBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView buttonPaywallClose, @NonNull ConstraintLayout buttonPaywallContinue, @NonNull AppCompatTextView buttonPaywallRestore, @NonNull ConstraintLayout constraintLayoutAnnual, @NonNull ConstraintLayout constraintLayoutFreeTrial, @NonNull ConstraintLayout constraintLayoutPaywallItems, @NonNull ConstraintLayout constraintLayoutWeekly, @NonNull AppCompatImageView imageViewPaywallButton, @NonNull AppCompatImageView imageViewSelectIconAnnual, @NonNull AppCompatImageView imageViewSelectIconWeekly, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull LinearLayoutCompat linearLayoutPaymentInfo, @NonNull LinearLayoutCompat linearLayoutPaywallImageGenerationCredit, @NonNull LinearLayoutCompat linearLayoutPremiumFeatures, @NonNull Switch switchFreeTrial, @NonNull AppCompatTextView textViewAnnualPrice, @NonNull AppCompatTextView textViewAnnualPriceDiscount, @NonNull AppCompatTextView textViewAnnualTitle, @NonNull AppCompatTextView textViewFreeTrial, @NonNull AppCompatTextView textViewPaywallButton, @NonNull AppCompatTextView textViewPaywallFooterTitle, @NonNull AppCompatTextView textViewPaywallImageGenerationCredit, @NonNull AppCompatTextView textViewPremiumPaymentDesc, @NonNull AppCompatTextView textViewWeeklyPrice, @NonNull AppCompatTextView textViewWeeklyTitle) {
        // Assignment order has no effect here. Each field simply takes the argument with the
        // matching name.
        this.rootView = rootView;
        this.appCompatImageView2 = appCompatImageView2;
        this.buttonPaywallClose = buttonPaywallClose;
        this.buttonPaywallContinue = buttonPaywallContinue;
        this.buttonPaywallRestore = buttonPaywallRestore;
        this.constraintLayoutAnnual = constraintLayoutAnnual;
        this.constraintLayoutFreeTrial = constraintLayoutFreeTrial;
        this.constraintLayoutPaywallItems = constraintLayoutPaywallItems;
        this.constraintLayoutWeekly = constraintLayoutWeekly;
        this.imageViewPaywallButton = imageViewPaywallButton;
        this.imageViewSelectIconAnnual = imageViewSelectIconAnnual;
        this.imageViewSelectIconWeekly = imageViewSelectIconWeekly;
        this.linearLayoutCompat = linearLayoutCompat;
        this.linearLayoutPaymentInfo = linearLayoutPaymentInfo;
        this.linearLayoutPaywallImageGenerationCredit = linearLayoutPaywallImageGenerationCredit;
        this.linearLayoutPremiumFeatures = linearLayoutPremiumFeatures;
        this.switchFreeTrial = switchFreeTrial;
        this.textViewAnnualPrice = textViewAnnualPrice;
        this.textViewAnnualPriceDiscount = textViewAnnualPriceDiscount;
        this.textViewAnnualTitle = textViewAnnualTitle;
        this.textViewFreeTrial = textViewFreeTrial;
        this.textViewPaywallButton = textViewPaywallButton;
        this.textViewPaywallFooterTitle = textViewPaywallFooterTitle;
        this.textViewPaywallImageGenerationCredit = textViewPaywallImageGenerationCredit;
        this.textViewPremiumPaymentDesc = textViewPremiumPaymentDesc;
        this.textViewWeeklyPrice = textViewWeeklyPrice;
        this.textViewWeeklyTitle = textViewWeeklyTitle;
    }

    /**
     * Takes the root of an already inflated fragment_paywall layout and returns a binding only if
     * every required child id is found beneath it. The view must be a ConstraintLayout, or the
     * cast before the constructor call throws ClassCastException. A missing child ends in
     * NullPointerException instead.
     */
    @NonNull
    public static FragmentPaywallBinding bind(@NonNull View view) {
        // id is updated just before each lookup, so when a lookup returns null it still holds the
        // id that failed. The message built after the nested blocks can then name exactly that
        // view.
        int id = R.id.appCompatImageView2;
        // ViewBindings.findChildViewById searches the views below the given view, not the view
        // itself. The cast applies to whatever view carries the id, so a view of a different class
        // with that id throws ClassCastException here rather than reaching the missing-view error.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.appCompatImageView2);
        // Each successful lookup opens one more nested block, and only the innermost block
        // returns. Any null result drops straight out of all enclosing blocks to the throw at the
        // end, and later ids are never looked up.
        if (appCompatImageView != null) {
            id = R.id.buttonPaywallClose;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.buttonPaywallClose);
            if (appCompatImageView2 != null) {
                // For example, if this lookup returns null, id keeps R.id.buttonPaywallContinue.
                // The two earlier lookups have already succeeded and the later twenty-three are
                // skipped, so the exception names only this view.
                id = R.id.buttonPaywallContinue;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.buttonPaywallContinue);
                if (constraintLayout != null) {
                    id = R.id.buttonPaywallRestore;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.buttonPaywallRestore);
                    if (appCompatTextView != null) {
                        id = R.id.constraintLayoutAnnual;
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayoutAnnual);
                        if (constraintLayout2 != null) {
                            id = R.id.constraintLayoutFreeTrial;
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayoutFreeTrial);
                            if (constraintLayout3 != null) {
                                id = R.id.constraintLayoutPaywallItems;
                                ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayoutPaywallItems);
                                if (constraintLayout4 != null) {
                                    id = R.id.constraintLayoutWeekly;
                                    ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayoutWeekly);
                                    if (constraintLayout5 != null) {
                                        id = R.id.imageViewPaywallButton;
                                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imageViewPaywallButton);
                                        if (appCompatImageView3 != null) {
                                            id = R.id.imageViewSelectIconAnnual;
                                            AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imageViewSelectIconAnnual);
                                            if (appCompatImageView4 != null) {
                                                id = R.id.imageViewSelectIconWeekly;
                                                AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imageViewSelectIconWeekly);
                                                if (appCompatImageView5 != null) {
                                                    id = R.id.linearLayoutCompat;
                                                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.linearLayoutCompat);
                                                    if (linearLayoutCompat != null) {
                                                        id = R.id.linearLayoutPaymentInfo;
                                                        LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.linearLayoutPaymentInfo);
                                                        if (linearLayoutCompat2 != null) {
                                                            id = R.id.linearLayoutPaywallImageGenerationCredit;
                                                            LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.linearLayoutPaywallImageGenerationCredit);
                                                            if (linearLayoutCompat3 != null) {
                                                                id = R.id.linearLayoutPremiumFeatures;
                                                                LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.linearLayoutPremiumFeatures);
                                                                if (linearLayoutCompat4 != null) {
                                                                    id = R.id.switchFreeTrial;
                                                                    // The local variable keeps the field's name instead
                                                                    // of the numbered style used for the others. Only
                                                                    // the position in the constructor call decides which
                                                                    // field receives it.
                                                                    Switch switchFreeTrial = (Switch) ViewBindings.findChildViewById(view, R.id.switchFreeTrial);
                                                                    if (switchFreeTrial != null) {
                                                                        id = R.id.textViewAnnualPrice;
                                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textViewAnnualPrice);
                                                                        if (appCompatTextView2 != null) {
                                                                            id = R.id.textViewAnnualPriceDiscount;
                                                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textViewAnnualPriceDiscount);
                                                                            if (appCompatTextView3 != null) {
                                                                                id = R.id.textViewAnnualTitle;
                                                                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textViewAnnualTitle);
                                                                                if (appCompatTextView4 != null) {
                                                                                    id = R.id.textViewFreeTrial;
                                                                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textViewFreeTrial);
                                                                                    if (appCompatTextView5 != null) {
                                                                                        id = R.id.textViewPaywallButton;
                                                                                        AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textViewPaywallButton);
                                                                                        if (appCompatTextView6 != null) {
                                                                                            id = R.id.textViewPaywallFooterTitle;
                                                                                            AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textViewPaywallFooterTitle);
                                                                                            if (appCompatTextView7 != null) {
                                                                                                id = R.id.textViewPaywallImageGenerationCredit;
                                                                                                AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textViewPaywallImageGenerationCredit);
                                                                                                if (appCompatTextView8 != null) {
                                                                                                    id = R.id.textViewPremiumPaymentDesc;
                                                                                                    AppCompatTextView appCompatTextView9 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textViewPremiumPaymentDesc);
                                                                                                    if (appCompatTextView9 != null) {
                                                                                                        id = R.id.textViewWeeklyPrice;
                                                                                                        AppCompatTextView appCompatTextView10 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textViewWeeklyPrice);
                                                                                                        if (appCompatTextView10 != null) {
                                                                                                            id = R.id.textViewWeeklyTitle;
                                                                                                            AppCompatTextView appCompatTextView11 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textViewWeeklyTitle);
                                                                                                            if (appCompatTextView11 != null) {
                                                                                                                // Reached only when all twenty-six lookups have
                                                                                                                // returned non-null. The root is cast to
                                                                                                                // ConstraintLayout here, after the children were
                                                                                                                // found. The numbered locals are passed in the same
                                                                                                                // order as the constructor's parameters: image view
                                                                                                                // 1 before image view 2, and text views 2 through 11
                                                                                                                // after the switch.
                                                                                                                return new FragmentPaywallBinding((ConstraintLayout) view, appCompatImageView, appCompatImageView2, constraintLayout, appCompatTextView, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, appCompatImageView3, appCompatImageView4, appCompatImageView5, linearLayoutCompat, linearLayoutCompat2, linearLayoutCompat3, linearLayoutCompat4, switchFreeTrial, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8, appCompatTextView9, appCompatTextView10, appCompatTextView11);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its full resource name, made of package, type
        // and entry. The message therefore identifies the absent view by its layout name rather
        // than by a raw integer. If the id has no resource name, getResourceName itself throws
        // Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Shortcut for inflating without a parent. The root's layout parameters then do not come from
     * a parent, and the new root is not attached anywhere, so the caller must add getRoot to a
     * container itself if it is to be shown.
     */
    @NonNull
    public static FragmentPaywallBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing false with a null parent is required: the three-argument overload calls addView
        // on the parent whenever z is true.
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z false the inflated root is returned unattached. With z true it is added to viewGroup,
     * so viewGroup must be non-null in that case or addView throws NullPointerException.
     */
    @NonNull
    public static FragmentPaywallBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent goes to LayoutInflater only so it can build matching layout parameters for
        // the root. Attaching is always declined here and done by hand below, which keeps the
        // inflated root, not the parent, as the value passed to bind.
        View inflate = layoutInflater.inflate(R.layout.fragment_paywall, viewGroup, false);
        if (z) {
            // The view is added to the parent before bind runs. If bind then throws for a missing
            // view, the inflated root stays attached to viewGroup even though no binding is
            // returned.
            viewGroup.addView(inflate);
        }
        // bind gets the fragment_paywall root itself. It finds each child by searching below that
        // root, so the parent's other children play no part in the lookups.
        return bind(inflate);
    }

    /**
     * Fulfils the ViewBinding contract so generic code can reach the root without knowing this
     * class. The return type narrows View to ConstraintLayout, which spares callers a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored reference rather than looking anything up, so repeated calls yield
        // the same object that bind was given.
        return this.rootView;
    }
}
