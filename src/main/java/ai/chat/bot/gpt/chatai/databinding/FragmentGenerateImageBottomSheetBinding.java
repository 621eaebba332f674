/*
 * Connects the fragment_generate_image_bottom_sheet layout to typed fields, so callers can reach
 * its eight child views without repeated lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds every required child by ID and builds the holder, and it can
 * also be called on a tree that is already inflated. All references are final, so each field
 * points to the same view for the life of the binding. getRoot returns the ConstraintLayout that
 * callers attach or use as the fragment's content.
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

public final class FragmentGenerateImageBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonGenerateImageOpenLibrary;

  @NonNull
  public final AppCompatImageView buttonGenerateImageToolbarClose;

  @NonNull
  public final ConstraintLayout constraintLayoutGenerateImageMainToolbar;

  @NonNull
  public final FrameLayout frameLayoutGenerateImageBottomSheet;

  @NonNull
  public final AppCompatImageView imageViewGenerateImageCreditIcon;

  @NonNull
  public final LinearLayoutCompat linearLayoutGenerateImageCredit;

  @NonNull
  public final AppCompatTextView textViewGenerateImageCredit;

  @NonNull
  public final AppCompatTextView textViewGenerateImageToolbarTitle;

  private FragmentGenerateImageBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonGenerateImageOpenLibrary,
      @NonNull AppCompatImageView buttonGenerateImageToolbarClose,
      @NonNull ConstraintLayout constraintLayoutGenerateImageMainToolbar,
      @NonNull FrameLayout frameLayoutGenerateImageBottomSheet,
      @NonNull AppCompatImageView imageViewGenerateImageCreditIcon,
      @NonNull LinearLayoutCompat linearLayoutGenerateImageCredit,
      @NonNull AppCompatTextView textViewGenerateImageCredit,
      @NonNull AppCompatTextView textViewGenerateImageToolbarTitle) {
    this.rootView = rootView;
    this.buttonGenerateImageOpenLibrary = buttonGenerateImageOpenLibrary;
    this.buttonGenerateImageToolbarClose = buttonGenerateImageToolbarClose;
    this.constraintLayoutGenerateImageMainToolbar = constraintLayoutGenerateImageMainToolbar;
    this.frameLayoutGenerateImageBottomSheet = frameLayoutGenerateImageBottomSheet;
    this.imageViewGenerateImageCreditIcon = imageViewGenerateImageCreditIcon;
    this.linearLayoutGenerateImageCredit = linearLayoutGenerateImageCredit;
    this.textViewGenerateImageCredit = textViewGenerateImageCredit;
    this.textViewGenerateImageToolbarTitle = textViewGenerateImageToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateImageBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes produce no LayoutParams, so whichever
    // container later adds the root decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateImageBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build matching
    // LayoutParams. Attaching happens separately below, which keeps the returned View equal to the
    // layout root rather than to parent.
    View root = inflater.inflate(R.layout.fragment_generate_image_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and a NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateImageBottomSheetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the ID whose lookup
    // failed; the error message below reports that ID.
    int id;
    // Lookups run in this fixed order, and the first missing view ends the block. For example, if
    // textViewGenerateImageCredit is absent, the six earlier lookups succeed, id becomes
    // R.id.textViewGenerateImageCredit, and the toolbar title is never searched.
    missingId: {
      id = R.id.buttonGenerateImageOpenLibrary;
      AppCompatTextView buttonGenerateImageOpenLibrary = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerateImageOpenLibrary == null) {
        break missingId;
      }

      id = R.id.buttonGenerateImageToolbarClose;
      AppCompatImageView buttonGenerateImageToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerateImageToolbarClose == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGenerateImageMainToolbar;
      ConstraintLayout constraintLayoutGenerateImageMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGenerateImageMainToolbar == null) {
        break missingId;
      }

      id = R.id.frameLayoutGenerateImageBottomSheet;
      FrameLayout frameLayoutGenerateImageBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutGenerateImageBottomSheet == null) {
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

      id = R.id.textViewGenerateImageToolbarTitle;
      AppCompatTextView textViewGenerateImageToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenerateImageToolbarTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new FragmentGenerateImageBottomSheetBinding((ConstraintLayout) rootView,
          buttonGenerateImageOpenLibrary, buttonGenerateImageToolbarClose,
          constraintLayoutGenerateImageMainToolbar, frameLayoutGenerateImageBottomSheet,
          imageViewGenerateImageCreditIcon, linearLayoutGenerateImageCredit,
          textViewGenerateImageCredit, textViewGenerateImageToolbarTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception names
    // the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
