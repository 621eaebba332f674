/*
 * Wraps the activity_test layout, whose root FrameLayout is exposed both through getRoot and as
 * frameLayoutTest. inflate builds the tree and calls bind, and bind only null-checks and casts the
 * root, finding no children by ID.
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
 * Holds the views of R.layout.activity_test, found once by bind. Every public field is non-null
 * once a binding exists, because bind throws instead of building one with gaps.
 */
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutTest;

  private ActivityTestBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayoutTest) {
    this.rootView = rootView;
    this.frameLayoutTest = frameLayoutTest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException follows if the given view is not a FrameLayout.
    FrameLayout frameLayoutTest = (FrameLayout) rootView;

    // Both arguments are the same object, so frameLayoutTest and getRoot always return the same
    // view.
    return new ActivityTestBinding((FrameLayout) rootView, frameLayoutTest);
  }
}
