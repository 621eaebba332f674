/*
 * Binds the inflated fragment_paywall_credit layout to twenty typed fields: five numbered CardView
 * slots with matching amount and payment text views, two ProgressBars, a SwipeRefreshLayout and
 * two more text views. inflate builds the tree and calls bind. bind looks up each ID in the order
 * the fields are declared and constructs the binding only after all twenty lookups succeed. The
 * root must be a ConstraintLayout, or bind fails at its final cast.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.fragment_paywall_credit, found once by bind. Every public field is
 * non-null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class FragmentPaywallCreditBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it typed as
   * ConstraintLayout rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The class records no link between cardViewCreditN, textViewCreditAmountN and
   * textViewCreditPaymentN beyond the shared digit in their names; any grouping by that number is
   * up to the caller.
   */
  @NonNull
  public final CardView cardViewCredit1;

  @NonNull
  public final CardView cardViewCredit2;

  @NonNull
  public final CardView cardViewCredit3;

  @NonNull
  public final CardView cardViewCredit4;

  @NonNull
  public final CardView cardViewCredit5;

  /**
   * progressBarCredits and progressBarCreditsTotalAmount are separate views, found by separate
   * IDs; both must exist in the layout even if one is never shown, because bind treats every field
   * as required.
   */
  @NonNull
  public final ProgressBar progressBarCredits;

  @NonNull
  public final ProgressBar progressBarCreditsTotalAmount;

  /**
   * Typed as the androidx SwipeRefreshLayout; a view of another class under this ID would make the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshCredits;

  @NonNull
  public final AppCompatTextView textViewCreditAmount1;

  @NonNull
  public final AppCompatTextView textViewCreditAmount2;

  @NonNull
  public final AppCompatTextView textViewCreditAmount3;

  @NonNull
  public final AppCompatTextView textViewCreditAmount4;

  @NonNull
  public final AppCompatTextView textViewCreditAmount5;

  @NonNull
  public final AppCompatTextView textViewCreditPayment1;

  @NonNull
  public final AppCompatTextView textViewCreditPayment2;

  @NonNull
  public final AppCompatTextView textViewCreditPayment3;

  @NonNull
  public final AppCompatTextView textViewCreditPayment4;

  @NonNull
  public final AppCompatTextView textViewCreditPayment5;

  /**
   * textViewCreditsEmpty and textViewCreditsTotalCreditAmount are checked last, so an error names
   * either of them only when every earlier ID was found.
   */
  @NonNull
  public final AppCompatTextView textViewCreditsEmpty;

  @NonNull
  public final AppCompatTextView textViewCreditsTotalCreditAmount;

  /**
   * Takes the twenty views in the same order that bind finds them. Because it is private, a
   * binding with a null field cannot be built from outside this class.
   */
  private FragmentPaywallCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewCredit1, @NonNull CardView cardViewCredit2,
      @NonNull CardView cardViewCredit3, @NonNull CardView cardViewCredit4,
      @NonNull CardView cardViewCredit5, @NonNull ProgressBar progressBarCredits,
      @NonNull ProgressBar progressBarCreditsTotalAmount,
      @NonNull SwipeRefreshLayout swipeRefreshCredits,
      @NonNull AppCompatTextView textViewCreditAmount1,
      @NonNull AppCompatTextView textViewCreditAmount2,
      @NonNull AppCompatTextView textViewCreditAmount3,
      @NonNull AppCompatTextView textViewCreditAmount4,
      @NonNull AppCompatTextView textViewCreditAmount5,
      @NonNull AppCompatTextView textViewCreditPayment1,
      @NonNull AppCompatTextView textViewCreditPayment2,
      @NonNull AppCompatTextView textViewCreditPayment3,
      @NonNull AppCompatTextView textViewCreditPayment4,
      @NonNull AppCompatTextView textViewCreditPayment5,
      @NonNull AppCompatTextView textViewCreditsEmpty,
      @NonNull AppCompatTextView textViewCreditsTotalCreditAmount) {
    this.rootView = rootView;
    this.cardViewCredit1 = cardViewCredit1;
    this.cardViewCredit2 = cardViewCredit2;
    this.cardViewCredit3 = cardViewCredit3;
    this.cardViewCredit4 = cardViewCredit4;
    this.cardViewCredit5 = cardViewCredit5;
    this.progressBarCredits = progressBarCredits;
    this.progressBarCreditsTotalAmount = progressBarCreditsTotalAmount;
    this.swipeRefreshCredits = swipeRefreshCredits;
    this.textViewCreditAmount1 = textViewCreditAmount1;
    this.textViewCreditAmount2 = textViewCreditAmount2;
    this.textViewCreditAmount3 = textViewCreditAmount3;
    this.textViewCreditAmount4 = textViewCreditAmount4;
    this.textViewCreditAmount5 = textViewCreditAmount5;
    this.textViewCreditPayment1 = textViewCreditPayment1;
    this.textViewCreditPayment2 = textViewCreditPayment2;
    this.textViewCreditPayment3 = textViewCreditPayment3;
    this.textViewCreditPayment4 = textViewCreditPayment4;
    this.textViewCreditPayment5 = textViewCreditPayment5;
    this.textViewCreditsEmpty = textViewCreditsEmpty;
    this.textViewCreditsTotalCreditAmount = textViewCreditsTotalCreditAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own root rather than parent, which
    // bind needs in order to cast it to ConstraintLayout. A non-null parent still supplies layout
    // parameters, and attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_paywall_credit, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order below and throws a NullPointerException naming the first missing ID.
   */
  @NonNull
  public static FragmentPaywallCreditBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The labelled block is left only by the return at its end or by a break, so the code after it
    // runs only for a failed lookup, with id still holding that lookup's ID.
    missingId: {
      id = R.id.cardViewCredit1;
      // The generic result type comes from this assignment, so a view with this ID but of another
      // class throws ClassCastException here instead of taking the missing-view path.
      CardView cardViewCredit1 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCredit1 == null) {
        break missingId;
      }

      id = R.id.cardViewCredit2;
      CardView cardViewCredit2 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCredit2 == null) {
        break missingId;
      }

      id = R.id.cardViewCredit3;
      CardView cardViewCredit3 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCredit3 == null) {
        break missingId;
      }

      id = R.id.cardViewCredit4;
      CardView cardViewCredit4 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCredit4 == null) {
        break missingId;
      }

      id = R.id.cardViewCredit5;
      CardView cardViewCredit5 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCredit5 == null) {
        break missingId;
      }

      // The checks follow the ID names in sorted order, not their position on screen: the five
      // cards come first, then the progress bars and the swipe layout, then the amount and payment
      // texts.
      id = R.id.progressBarCredits;
      ProgressBar progressBarCredits = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCredits == null) {
        break missingId;
      }

      id = R.id.progressBarCreditsTotalAmount;
      ProgressBar progressBarCreditsTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCreditsTotalAmount == null) {
        break missingId;
      }

      id = R.id.swipeRefreshCredits;
      SwipeRefreshLayout swipeRefreshCredits = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshCredits == null) {
        break missingId;
      }

      // Example: with textViewCreditAmount4 and cardViewCredit2 both missing, the scan stops at
      // cardViewCredit2, the second lookup, and the error names only that ID.
      id = R.id.textViewCreditAmount1;
      AppCompatTextView textViewCreditAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreditAmount1 == null) {
        break missingId;
      }

      id = R.id.textViewCreditAmount2;
      AppCompatTextView textViewCreditAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreditAmount2 == null) {
        break missingId;
      }

      id = R.id.textViewCreditAmount3;
      AppCompatTextView textViewCreditAmount3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreditAmount3 == null) {
        break missingId;
      }

      id = R.id.textViewCreditAmount4;
      AppCompatTextView textViewCreditAmount4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreditAmount4 == null) {
        break missingId;
      }

      id = R.id.textViewCreditAmount5;
      AppCompatTextView textViewCreditAmount5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreditAmount5 == null) {
        break missingId;
      }

      id = R.id.textViewCreditPayment1;
      AppCompatTextView textViewCreditPayment1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreditPayment1 == null) {
        break missingId;
      }

      id = R.id.textViewCreditPayment2;
      AppCompatTextView textViewCreditPayment2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreditPayment2 == null) {
        break missingId;
      }

      id = R.id.textViewCreditPayment3;
      AppCompatTextView textViewCreditPayment3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreditPayment3 == null) {
        break missingId;
      }

      id = R.id.textViewCreditPayment4;
      AppCompatTextView textViewCreditPayment4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreditPayment4 == null) {
        break missingId;
      }

      id = R.id.textViewCreditPayment5;
      AppCompatTextView textViewCreditPayment5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreditPayment5 == null) {
        break missingId;
      }

      id = R.id.textViewCreditsEmpty;
      AppCompatTextView textViewCreditsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreditsEmpty == null) {
        break missingId;
      }

      id = R.id.textViewCreditsTotalCreditAmount;
      AppCompatTextView textViewCreditsTotalCreditAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreditsTotalCreditAmount == null) {
        break missingId;
      }

      // The root cast runs only after all twenty lookups pass; a root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view message.
      return new FragmentPaywallCreditBinding((ConstraintLayout) rootView, cardViewCredit1,
          cardViewCredit2, cardViewCredit3, cardViewCredit4, cardViewCredit5, progressBarCredits,
          progressBarCreditsTotalAmount, swipeRefreshCredits, textViewCreditAmount1,
          textViewCreditAmount2, textViewCreditAmount3, textViewCreditAmount4,
          textViewCreditAmount5, textViewCreditPayment1, textViewCreditPayment2,
          textViewCreditPayment3, textViewCreditPayment4, textViewCreditPayment5,
          textViewCreditsEmpty, textViewCreditsTotalCreditAmount);
    }
    // getResourceName turns the failing int ID into its package:id/name form. Only this one ID
    // reaches the message, so several missing IDs surface one at a time as each is added back to
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
