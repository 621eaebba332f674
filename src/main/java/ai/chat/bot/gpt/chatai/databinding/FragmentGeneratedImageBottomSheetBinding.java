/*
 * Wraps the fragment_generated_image_bottom_sheet layout in seven typed references: a closable
 * toolbar, a frame container and a credit row with icon and text. inflate builds the views and
 * passes the root to bind. bind looks up every child by ID and builds the binding only when all of
 * them exist; otherwise it throws. The references are final, and getRoot gives back the
 * ConstraintLayout at the top of the tree.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGeneratedImageBottomSheetBinding implements ViewBinding {
  /**
   * Private top-level view, handed out by getRoot; it is the same object bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonGeneratedToolbarClose;

  @NonNull
  public final ConstraintLayout constraintLayoutGeneratedMainToolbar;

  @NonNull
  public final FrameLayout frameLayoutGeneratedImageBottomSheet;

  @NonNull
  public final AppCompatImageView imageViewGenerateImageCreditIcon;

  @NonNull
  public final LinearLayoutCompat linearLayoutGenerateImageCredit;

  @NonNull
  public final AppCompatTextView textViewGenerateImageCredit;

  @NonNull
  public final AppCompatTextView textViewGeneratedToolbarTitle;

  /**
   * Only bind calls this, after each of the seven views has been found, so every field is
   * non-null.
   */
  private FragmentGeneratedImageBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonGeneratedToolbarClose,
      @NonNull ConstraintLayout constraintLayoutGeneratedMainToolbar,
      @NonNull FrameLayout frameLayoutGeneratedImageBottomSheet,
      @NonNull AppCompatImageView imageViewGenerateImageCreditIcon,
      @NonNull LinearLayoutCompat linearLayoutGenerateImageCredit,
      @NonNull AppCompatTextView textViewGenerateImageCredit,
      @NonNull AppCompatTextView textViewGeneratedToolbarTitle) {
    this.rootView = rootView;
    this.buttonGeneratedToolbarClose = buttonGeneratedToolbarClose;
    this.constraintLayoutGeneratedMainToolbar = constraintLayoutGeneratedMainToolbar;
    this.frameLayoutGeneratedImageBottomSheet = frameLayoutGeneratedImageBottomSheet;
    this.imageViewGenerateImageCreditIcon = imageViewGenerateImageCreditIcon;
    this.linearLayoutGenerateImageCredit = linearLayoutGenerateImageCredit;
    this.textViewGenerateImageCredit = textViewGenerateImageCredit;
    this.textViewGeneratedToolbarTitle = textViewGeneratedToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneratedImageBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so no parent-specific LayoutParams are created for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneratedImageBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the layout root that bind expects; when
    // asked, attachment is done just below.
    View root = inflater.inflate(R.layout.fragment_generated_image_bottom_sheet, parent, false);
    // Requires a non-null parent whenever attachToParent is true, otherwise addView is invoked on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneratedImageBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that it still identifies the failing view after a
    // break.
    int id;
    // Lookups proceed in declaration order and stop at the first miss. For example, if
    // linearLayoutGenerateImageCredit is absent, four lookups succeed and the last two are
    // skipped.
    missingId: {
      id = R.id.buttonGeneratedToolbarClose;
      AppCompatImageView buttonGeneratedToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonGeneratedToolbarClose == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGeneratedMainToolbar;
      ConstraintLayout constraintLayoutGeneratedMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGeneratedMainToolbar == null) {
        break missingId;
      }

      id = R.id.frameLayoutGeneratedImageBottomSheet;
      FrameLayout frameLayoutGeneratedImageBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutGeneratedImageBottomSheet == null) {
        break missingId;
      }

      id = R.id.imageViewGenerateImageCreditIcon;
      AppCompatImageView imageViewGenerateImageCreditIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGenerateImageCreditIcon == null) {
        break missingId;
      }

      id = R.id.linearLayoutGenerateImageCredit;
      LinearLayoutCompat linearLayoutGenerateImageCredit = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGenerateImageCredit == null) {
        break missingId;
      }

      id = R.id.textViewGenerateImageCredit;
      AppCompatTextView textViewGenerateImageCredit = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenerateImageCredit == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedToolbarTitle;
      AppCompatTextView textViewGeneratedToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedToolbarTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new FragmentGeneratedImageBottomSheetBinding((ConstraintLayout) rootView,
          buttonGeneratedToolbarClose, constraintLayoutGeneratedMainToolbar,
          frameLayoutGeneratedImageBottomSheet, imageViewGenerateImageCreditIcon,
          linearLayoutGenerateImageCredit, textViewGenerateImageCredit,
          textViewGeneratedToolbarTitle);
    }
    // Resolves the numeric ID to its package:type/name string so that the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
