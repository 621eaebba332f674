/*
 * Wraps the activity_preparation_to_chat layout, whose FrameLayout root is also its single public
 * field. inflate inflates the layout, adds the root to a parent only when asked, and passes it to
 * bind, which casts the root once for each of the two constructor arguments.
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
 * Holds the views of R.layout.activity_preparation_to_chat, found once by bind. Every public field
 * is non-null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class ActivityPreparationToChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView; bind does no child lookup to fill it.
   */
  @NonNull
  public final FrameLayout frameLayoutPreparationToChat;

  private ActivityPreparationToChatBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayoutPreparationToChat) {
    this.rootView = rootView;
    this.frameLayoutPreparationToChat = frameLayoutPreparationToChat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreparationToChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreparationToChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but nothing is attached here, so the returned root is the
    // layout's own root; a true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_preparation_to_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreparationToChatBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout frameLayoutPreparationToChat = (FrameLayout) rootView;

    return new ActivityPreparationToChatBinding((FrameLayout) rootView,
        frameLayoutPreparationToChat);
  }
}
