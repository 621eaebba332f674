/*
 * Wraps the image-generated library layout, whose top view is a single FrameLayout and which binds
 * no child views by id. bind therefore does no lookups: it checks the root for null and uses that
 * one view both as the root and as the public field.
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

public final class FragmentHistoryImageGeneratedLibraryBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutHistoryImageGenerateLibrary;

  private FragmentHistoryImageGeneratedLibraryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayoutHistoryImageGenerateLibrary) {
    this.rootView = rootView;
    this.frameLayoutHistoryImageGenerateLibrary = frameLayoutHistoryImageGenerateLibrary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryImageGeneratedLibraryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryImageGeneratedLibraryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's FrameLayout; the parent only
    // lends layout params, and attaching happens below only when it is requested.
    View root = inflater.inflate(R.layout.fragment_history_image_generated_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryImageGeneratedLibraryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point at the same object; the cast throws ClassCastException if the root is not
    // a FrameLayout.
    FrameLayout frameLayoutHistoryImageGenerateLibrary = (FrameLayout) rootView;

    return new FragmentHistoryImageGeneratedLibraryBinding((FrameLayout) rootView,
        frameLayoutHistoryImageGenerateLibrary);
  }
}
