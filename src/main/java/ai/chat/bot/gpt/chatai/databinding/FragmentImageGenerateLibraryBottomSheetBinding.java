/*
 * Gives typed access to the image-generate library bottom sheet layout: a close image view, a
 * toolbar ConstraintLayout, a FrameLayout and a title text view under a ConstraintLayout root. The
 * inflate overloads create the view tree from
 * R.layout.fragment_image_generate_library_bottom_sheet and pass its root to bind. bind finds the
 * four views by id in declaration order and constructs the binding only after all of them are
 * found. If any view is absent, no binding is built, and a NullPointerException names the first
 * missing id.
 */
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

public final class FragmentImageGenerateLibraryBottomSheetBinding implements ViewBinding {

  /**
   * Top view of the inflated layout. It is separate from
   * constraintLayoutImageGenerateLibraryMainToolbar, which is a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonImageGenerateLibraryToolbarClose;

  @NonNull
  public final ConstraintLayout constraintLayoutImageGenerateLibraryMainToolbar;

  @NonNull
  public final FrameLayout frameLayoutImageGenerateLibrary;

  @NonNull
  public final AppCompatTextView textViewImageGenerateLibraryToolbarTitle;

  private FragmentImageGenerateLibraryBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonImageGenerateLibraryToolbarClose,
      @NonNull ConstraintLayout constraintLayoutImageGenerateLibraryMainToolbar,
      @NonNull FrameLayout frameLayoutImageGenerateLibrary,
      @NonNull AppCompatTextView textViewImageGenerateLibraryToolbarTitle) {
    this.rootView = rootView;
    this.buttonImageGenerateLibraryToolbarClose = buttonImageGenerateLibraryToolbarClose;
    this.constraintLayoutImageGenerateLibraryMainToolbar = constraintLayoutImageGenerateLibraryMainToolbar;
    this.frameLayoutImageGenerateLibrary = frameLayoutImageGenerateLibrary;
    this.textViewImageGenerateLibraryToolbarTitle = textViewImageGenerateLibraryToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageGenerateLibraryBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageGenerateLibraryBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is this layout's own root; a
    // non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.fragment_image_generate_library_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the root is added as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageGenerateLibraryBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id naming that view and skips the later lookups; on success
    // the return inside the block means the code after it runs only for a missing view.
    missingId: {
      id = R.id.buttonImageGenerateLibraryToolbarClose;
      AppCompatImageView buttonImageGenerateLibraryToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonImageGenerateLibraryToolbarClose == null) {
        break missingId;
      }

      id = R.id.constraintLayoutImageGenerateLibraryMainToolbar;
      // This finds a nested ConstraintLayout by id, not the root; the root is never looked up and
      // reaches the constructor through the cast alone.
      ConstraintLayout constraintLayoutImageGenerateLibraryMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutImageGenerateLibraryMainToolbar == null) {
        break missingId;
      }

      id = R.id.frameLayoutImageGenerateLibrary;
      FrameLayout frameLayoutImageGenerateLibrary = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutImageGenerateLibrary == null) {
        break missingId;
      }

      id = R.id.textViewImageGenerateLibraryToolbarTitle;
      AppCompatTextView textViewImageGenerateLibraryToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewImageGenerateLibraryToolbarTitle == null) {
        break missingId;
      }

      return new FragmentImageGenerateLibraryBottomSheetBinding((ConstraintLayout) rootView,
          buttonImageGenerateLibraryToolbarClose, constraintLayoutImageGenerateLibraryMainToolbar,
          frameLayoutImageGenerateLibrary, textViewImageGenerateLibraryToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
