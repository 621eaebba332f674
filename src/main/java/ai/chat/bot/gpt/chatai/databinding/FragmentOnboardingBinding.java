/*
 * Binds the fragment_onboarding layout: a continue button, a DotsIndicator and a ViewPager2, all
 * under a ConstraintLayout root. Both inflate paths end in bind, which finds each child by ID in
 * turn and throws on the first one missing. The fields only hold references; nothing here links
 * the indicator to the pager or sets an adapter.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Holds the views of R.layout.fragment_onboarding, found once by bind. Every public field is non-
 * null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonOnboardingContinue;

  @NonNull
  public final DotsIndicator dotsIndicatorOnboarding;

  @NonNull
  public final ViewPager2 viewPagerOnboardingSections;

  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonOnboardingContinue,
      @NonNull DotsIndicator dotsIndicatorOnboarding,
      @NonNull ViewPager2 viewPagerOnboardingSections) {
    this.rootView = rootView;
    this.buttonOnboardingContinue = buttonOnboardingContinue;
    this.dotsIndicatorOnboarding = dotsIndicatorOnboarding;
    this.viewPagerOnboardingSections = viewPagerOnboardingSections;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has no container from which to build layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order below and throws a NullPointerException naming the first missing ID.
   */
  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each lookup is preceded by setting id; if the button and indicator exist but the pager
      // does not, the block is left with id equal to R.id.viewPagerOnboardingSections.
      id = R.id.buttonOnboardingContinue;
      MaterialButton buttonOnboardingContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnboardingContinue == null) {
        break missingId;
      }

      id = R.id.dotsIndicatorOnboarding;
      DotsIndicator dotsIndicatorOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicatorOnboarding == null) {
        break missingId;
      }

      id = R.id.viewPagerOnboardingSections;
      ViewPager2 viewPagerOnboardingSections = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOnboardingSections == null) {
        break missingId;
      }

      // Reached only after all three lookups return views; the root must be a ConstraintLayout or
      // the cast throws.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, buttonOnboardingContinue,
          dotsIndicatorOnboarding, viewPagerOnboardingSections);
    }
    // Turns the failing ID into its full resource name so the exception message identifies the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
