/*
 * Turns the inflated fragment_onboarding_first layout into typed references. inflate builds the
 * view tree and hands its root to bind. bind looks up four ConstraintLayout descendants by ID in a
 * fixed order and calls the private constructor only after every lookup has succeeded. The root
 * must be a LinearLayoutCompat.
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
 * Holds the views of R.layout.fragment_onboarding_first, found once by bind. Every public field is
 * non-null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class FragmentOnboardingFirstBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, whose return type is narrowed from
   * View to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutOnboardingFirstAiAnswer;

  @NonNull
  public final ConstraintLayout constraintLayoutOnboardingFirstUserQuestion;

  @NonNull
  public final ConstraintLayout constraintLayoutOnboardingSecondAiAnswer;

  @NonNull
  public final ConstraintLayout constraintLayoutOnboardingSecondUserQuestion;

  /**
   * Private and unchecked: it relies on bind to pass four non-null views, so bind, directly or
   * through inflate, is the only way to get an instance.
   */
  private FragmentOnboardingFirstBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout constraintLayoutOnboardingFirstAiAnswer,
      @NonNull ConstraintLayout constraintLayoutOnboardingFirstUserQuestion,
      @NonNull ConstraintLayout constraintLayoutOnboardingSecondAiAnswer,
      @NonNull ConstraintLayout constraintLayoutOnboardingSecondUserQuestion) {
    this.rootView = rootView;
    this.constraintLayoutOnboardingFirstAiAnswer = constraintLayoutOnboardingFirstAiAnswer;
    this.constraintLayoutOnboardingFirstUserQuestion = constraintLayoutOnboardingFirstUserQuestion;
    this.constraintLayoutOnboardingSecondAiAnswer = constraintLayoutOnboardingSecondAiAnswer;
    this.constraintLayoutOnboardingSecondUserQuestion = constraintLayoutOnboardingSecondUserQuestion;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // which bind needs. A non-null parent still supplies layout parameters, and attaching is done
    // by the addView call below.
    View root = inflater.inflate(R.layout.fragment_onboarding_first, parent, false);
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
  public static FragmentOnboardingFirstBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The labelled block ends only by return or by break, so the code after it runs only when some
    // lookup returned null.
    missingId: {
      id = R.id.constraintLayoutOnboardingFirstAiAnswer;
      // The assignment fixes the generic type, so a view with this ID but another class throws
      // ClassCastException here instead of being reported as missing.
      ConstraintLayout constraintLayoutOnboardingFirstAiAnswer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOnboardingFirstAiAnswer == null) {
        break missingId;
      }

      id = R.id.constraintLayoutOnboardingFirstUserQuestion;
      ConstraintLayout constraintLayoutOnboardingFirstUserQuestion = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOnboardingFirstUserQuestion == null) {
        break missingId;
      }

      id = R.id.constraintLayoutOnboardingSecondAiAnswer;
      ConstraintLayout constraintLayoutOnboardingSecondAiAnswer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOnboardingSecondAiAnswer == null) {
        break missingId;
      }

      id = R.id.constraintLayoutOnboardingSecondUserQuestion;
      ConstraintLayout constraintLayoutOnboardingSecondUserQuestion = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOnboardingSecondUserQuestion == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups pass; a root that is not a
      // LinearLayoutCompat then fails with ClassCastException, not with the missing-view message.
      return new FragmentOnboardingFirstBinding((LinearLayoutCompat) rootView,
          constraintLayoutOnboardingFirstAiAnswer, constraintLayoutOnboardingFirstUserQuestion,
          constraintLayoutOnboardingSecondAiAnswer, constraintLayoutOnboardingSecondUserQuestion);
    }
    // Example: if both user-question layouts are absent, the scan first fails at
    // constraintLayoutOnboardingFirstUserQuestion, so only that name, in package:id/name form,
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
