/*
 * Wraps the inflated fragment_onboarding_third layout. inflate creates the tree and passes the
 * root to bind, which looks up six ConstraintLayout descendants, constraintLayoutOnboarding31
 * through 36, in ascending order. Only after all six are found does bind build the binding. The
 * root must be a LinearLayoutCompat, and any absent ID stops the scan with an exception.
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
 * Holds the views of R.layout.fragment_onboarding_third, found once by bind. Every public field is
 * non-null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class FragmentOnboardingThirdBinding implements ViewBinding {
  /**
   * Returned by getRoot; keeping it private means callers see the root only through that method's
   * narrowed LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutOnboarding31;

  @NonNull
  public final ConstraintLayout constraintLayoutOnboarding32;

  @NonNull
  public final ConstraintLayout constraintLayoutOnboarding33;

  @NonNull
  public final ConstraintLayout constraintLayoutOnboarding34;

  @NonNull
  public final ConstraintLayout constraintLayoutOnboarding35;

  @NonNull
  public final ConstraintLayout constraintLayoutOnboarding36;

  /**
   * Private, so instances come only from bind, called directly or through inflate; it copies the
   * references without checking them.
   */
  private FragmentOnboardingThirdBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout constraintLayoutOnboarding31,
      @NonNull ConstraintLayout constraintLayoutOnboarding32,
      @NonNull ConstraintLayout constraintLayoutOnboarding33,
      @NonNull ConstraintLayout constraintLayoutOnboarding34,
      @NonNull ConstraintLayout constraintLayoutOnboarding35,
      @NonNull ConstraintLayout constraintLayoutOnboarding36) {
    this.rootView = rootView;
    this.constraintLayoutOnboarding31 = constraintLayoutOnboarding31;
    this.constraintLayoutOnboarding32 = constraintLayoutOnboarding32;
    this.constraintLayoutOnboarding33 = constraintLayoutOnboarding33;
    this.constraintLayoutOnboarding34 = constraintLayoutOnboarding34;
    this.constraintLayoutOnboarding35 = constraintLayoutOnboarding35;
    this.constraintLayoutOnboarding36 = constraintLayoutOnboarding36;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and gets no layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's root and not parent,
    // and bind can cast it. A non-null parent only supplies layout parameters; attaching happens
    // in the addView call below.
    View root = inflater.inflate(R.layout.fragment_onboarding_third, parent, false);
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
  public static FragmentOnboardingThirdBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each check below searches the tree again from rootView, so one bind costs six searches;
    // keeping the returned binding avoids repeating them.
    missingId: {
      id = R.id.constraintLayoutOnboarding31;
      // The assignment target fixes the generic type, so a view with this ID that is not a
      // ConstraintLayout throws ClassCastException instead of being reported as missing.
      ConstraintLayout constraintLayoutOnboarding31 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOnboarding31 == null) {
        break missingId;
      }

      id = R.id.constraintLayoutOnboarding32;
      ConstraintLayout constraintLayoutOnboarding32 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOnboarding32 == null) {
        break missingId;
      }

      id = R.id.constraintLayoutOnboarding33;
      ConstraintLayout constraintLayoutOnboarding33 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOnboarding33 == null) {
        break missingId;
      }

      id = R.id.constraintLayoutOnboarding34;
      ConstraintLayout constraintLayoutOnboarding34 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOnboarding34 == null) {
        break missingId;
      }

      id = R.id.constraintLayoutOnboarding35;
      ConstraintLayout constraintLayoutOnboarding35 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOnboarding35 == null) {
        break missingId;
      }

      id = R.id.constraintLayoutOnboarding36;
      ConstraintLayout constraintLayoutOnboarding36 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOnboarding36 == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed; a root of another class then fails
      // with ClassCastException rather than the missing-view message.
      return new FragmentOnboardingThirdBinding((LinearLayoutCompat) rootView,
          constraintLayoutOnboarding31, constraintLayoutOnboarding32, constraintLayoutOnboarding33,
          constraintLayoutOnboarding34, constraintLayoutOnboarding35, constraintLayoutOnboarding36);
    }
    // Example: if constraintLayoutOnboarding33 and 36 are both missing, the scan stops at 33 and
    // the message names only it, as package:id/constraintLayoutOnboarding33; 36 is reported only
    // once 33 exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
