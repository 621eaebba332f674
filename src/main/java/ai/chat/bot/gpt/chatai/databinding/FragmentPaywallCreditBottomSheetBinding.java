package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.fragment_paywall_credit_bottom_sheet, found once by bind. Every
 * public field is non-null once a binding exists, because bind throws instead of building one with
 * gaps.
 */
public final class FragmentPaywallCreditBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonPaywallCreditToolbarClose;

  @NonNull
  public final ConstraintLayout constraintLayoutPaywallCreditMainToolbar;

  @NonNull
  public final FrameLayout frameLayoutPaywallCreditBottomSheet;

  @NonNull
  public final AppCompatTextView textViewPaywallCreditToolbarTitle;

  private FragmentPaywallCreditBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonPaywallCreditToolbarClose,
      @NonNull ConstraintLayout constraintLayoutPaywallCreditMainToolbar,
      @NonNull FrameLayout frameLayoutPaywallCreditBottomSheet,
      @NonNull AppCompatTextView textViewPaywallCreditToolbarTitle) {
    this.rootView = rootView;
    this.buttonPaywallCreditToolbarClose = buttonPaywallCreditToolbarClose;
    this.constraintLayoutPaywallCreditMainToolbar = constraintLayoutPaywallCreditMainToolbar;
    this.frameLayoutPaywallCreditBottomSheet = frameLayoutPaywallCreditBottomSheet;
    this.textViewPaywallCreditToolbarTitle = textViewPaywallCreditToolbarTitle;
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
    View root = inflater.inflate(R.layout.fragment_paywall_credit_bottom_sheet, parent, false);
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
  public static FragmentPaywallCreditBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonPaywallCreditToolbarClose;
      AppCompatImageView buttonPaywallCreditToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaywallCreditToolbarClose == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPaywallCreditMainToolbar;
      ConstraintLayout constraintLayoutPaywallCreditMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPaywallCreditMainToolbar == null) {
        break missingId;
      }

      id = R.id.frameLayoutPaywallCreditBottomSheet;
      FrameLayout frameLayoutPaywallCreditBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutPaywallCreditBottomSheet == null) {
        break missingId;
      }

      id = R.id.textViewPaywallCreditToolbarTitle;
      AppCompatTextView textViewPaywallCreditToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaywallCreditToolbarTitle == null) {
        break missingId;
      }

      return new FragmentPaywallCreditBottomSheetBinding((ConstraintLayout) rootView,
          buttonPaywallCreditToolbarClose, constraintLayoutPaywallCreditMainToolbar,
          frameLayoutPaywallCreditBottomSheet, textViewPaywallCreditToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
