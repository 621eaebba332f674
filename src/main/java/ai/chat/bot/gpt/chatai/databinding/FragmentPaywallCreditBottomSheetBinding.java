/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes a close button and a
 * FrameLayout inside it as final fields. Callers either inflate the layout or pass an existing
 * tree to bind. Both paths end in bind, which looks up each child by ID and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.fragment_paywall_credit_bottom_sheet: a close button and the frame that holds
 * PaywallCreditFragment.
 */
public final class FragmentPaywallCreditBottomSheetBinding implements ViewBinding {

  /**
   * Returned by getRoot. It is the view that bind received, cast to ConstraintLayout, not a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonPaywallCreditToolbarClose;

  @NonNull
  public final FrameLayout frameLayoutPaywallCredit;

  private FragmentPaywallCreditBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonPaywallCreditToolbarClose,
      @NonNull FrameLayout frameLayoutPaywallCredit) {
    this.rootView = rootView;
    this.buttonPaywallCreditToolbarClose = buttonPaywallCreditToolbarClose;
    this.frameLayoutPaywallCredit = frameLayoutPaywallCredit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallCreditBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallCreditBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a non-null parent still supplies layout parameters for the
    // root. Attaching is done by addView only when attachToParent is true, and then a null parent
    // throws.
    View root = inflater.inflate(R.layout.fragment_paywall_credit_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallCreditBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break leaves it naming the missing view. The close button
    // is checked before the frame.
    missingId: {
      id = R.id.buttonPaywallCreditToolbarClose;
      AppCompatImageView buttonPaywallCreditToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaywallCreditToolbarClose == null) {
        break missingId;
      }

      id = R.id.frameLayoutPaywallCredit;
      FrameLayout frameLayoutPaywallCredit = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutPaywallCredit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after both lookups succeed.
      return new FragmentPaywallCreditBottomSheetBinding((ConstraintLayout) rootView,
          buttonPaywallCreditToolbarClose, frameLayoutPaywallCredit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
