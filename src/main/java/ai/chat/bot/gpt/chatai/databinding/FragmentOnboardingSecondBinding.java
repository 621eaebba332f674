/*
 * Binds the fragment_onboarding_second layout, holding two ConstraintLayout children under a
 * LinearLayoutCompat root. inflate builds the tree and passes the root to bind, which looks up the
 * two children by ID, first the AiAnswer one and then the Image one, and throws naming the first
 * that is missing. The root here is not itself one of the public fields.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.fragment_onboarding_second, found once by bind. Every public field is
 * non-null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class FragmentOnboardingSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutOnboarding2FirstAiAnswer;

  @NonNull
  public final ConstraintLayout constraintLayoutOnboarding2FirstImage;

  private FragmentOnboardingSecondBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout constraintLayoutOnboarding2FirstAiAnswer,
      @NonNull ConstraintLayout constraintLayoutOnboarding2FirstImage) {
    // rootView is kept separately because neither public field is the root; getRoot returns it.
    this.rootView = rootView;
    this.constraintLayoutOnboarding2FirstAiAnswer = constraintLayoutOnboarding2FirstAiAnswer;
    this.constraintLayoutOnboarding2FirstImage = constraintLayoutOnboarding2FirstImage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only for layout params at inflate time; attaching is done by addView below
    // when requested.
    View root = inflater.inflate(R.layout.fragment_onboarding_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order below and throws a NullPointerException naming the first missing ID.
   */
  @NonNull
  public static FragmentOnboardingSecondBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // With only two lookups, id ends as either the first or second ID on a break; a missing
      // image layout leaves id at R.id.constraintLayoutOnboarding2FirstImage.
      id = R.id.constraintLayoutOnboarding2FirstAiAnswer;
      ConstraintLayout constraintLayoutOnboarding2FirstAiAnswer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOnboarding2FirstAiAnswer == null) {
        break missingId;
      }

      id = R.id.constraintLayoutOnboarding2FirstImage;
      ConstraintLayout constraintLayoutOnboarding2FirstImage = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOnboarding2FirstImage == null) {
        break missingId;
      }

      // Reached when both children were found; the root cast throws ClassCastException if the
      // layout root is not a LinearLayoutCompat.
      return new FragmentOnboardingSecondBinding((LinearLayoutCompat) rootView,
          constraintLayoutOnboarding2FirstAiAnswer, constraintLayoutOnboarding2FirstImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
