/*
 * Wraps the activity_paywall layout, whose FrameLayout root is the one and only bound view.
 * inflate creates the tree and passes it to bind, which casts the root and stores the same object
 * as both rootView and frameLayoutPaywall, with no child lookups.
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
 * Holds the views of R.layout.activity_paywall, found once by bind. Every public field is non-null
 * once a binding exists, because bind throws instead of building one with gaps.
 */
public final class ActivityPaywallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutPaywall;

  private ActivityPaywallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayoutPaywall) {
    this.rootView = rootView;
    this.frameLayoutPaywall = frameLayoutPaywall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaywallBinding bind(@NonNull View rootView) {
    // Checked at run time even though the parameter is marked NonNull, because the annotation does
    // not stop a null from being passed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout frameLayoutPaywall = (FrameLayout) rootView;

    return new ActivityPaywallBinding((FrameLayout) rootView, frameLayoutPaywall);
  }
}
