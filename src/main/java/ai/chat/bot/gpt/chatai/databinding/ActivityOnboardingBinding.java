/*
 * Wraps the activity_onboarding layout, whose FrameLayout root is itself the only bound view.
 * inflate builds the view tree and hands its root to bind, which casts the root and stores that
 * one object twice, as rootView and as frameLayoutOnboarding.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.activity_onboarding, found once by bind. Every public field is non-
 * null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both constructor arguments.
   */
  @NonNull
  public final FrameLayout frameLayoutOnboarding;

  private ActivityOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayoutOnboarding) {
    this.rootView = rootView;
    this.frameLayoutOnboarding = frameLayoutOnboarding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without adding it; attaching happens in the next step, so a true flag with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the given view is not a FrameLayout, this cast throws ClassCastException.
    FrameLayout frameLayoutOnboarding = (FrameLayout) rootView;

    return new ActivityOnboardingBinding((FrameLayout) rootView, frameLayoutOnboarding);
  }
}
