/*
 * Gives typed access to the views of R.layout.bottom_sheet_warning. Callers either use inflate,
 * which inflates the layout, optionally adds it to a parent and passes the new root to bind, or
 * call bind directly on a root they already have. bind looks up the seven child views by ID in a
 * fixed order and reaches the private constructor only when every lookup succeeds. An instance
 * keeps no state beyond these final references, and getRoot returns the same view that was passed
 * to bind.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of R.layout.bottom_sheet_warning, found once by bind. Every public field is non-
 * null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class BottomSheetWarningBinding implements ViewBinding {
  /**
   * Cast from the View handed to bind, so that view must be a LinearLayoutCompat; any other class
   * makes bind throw ClassCastException, but only after all seven child lookups have succeeded.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView buttonBottomSheetWarningClose;

  @NonNull
  public final MaterialButton buttonBottomSheetWarningNegative;

  /**
   * Typed as LinearLayoutCompat rather than as a button class, so the view carrying this ID must
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat buttonBottomSheetWarningPositive;

  @NonNull
  public final AppCompatImageView buttonBottomSheetWarningPositiveIcon;

  @NonNull
  public final AppCompatTextView buttonBottomSheetWarningPositiveText;

  @NonNull
  public final AppCompatTextView textViewBottomSheetWarningDescription;

  @NonNull
  public final AppCompatTextView textViewBottomSheetWarningTitle;

  /**
   * Private, so bind is the only way to obtain an instance; the references are stored as given and
   * not checked again.
   */
  private BottomSheetWarningBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView buttonBottomSheetWarningClose,
      @NonNull MaterialButton buttonBottomSheetWarningNegative,
      @NonNull LinearLayoutCompat buttonBottomSheetWarningPositive,
      @NonNull AppCompatImageView buttonBottomSheetWarningPositiveIcon,
      @NonNull AppCompatTextView buttonBottomSheetWarningPositiveText,
      @NonNull AppCompatTextView textViewBottomSheetWarningDescription,
      @NonNull AppCompatTextView textViewBottomSheetWarningTitle) {
    this.rootView = rootView;
    this.buttonBottomSheetWarningClose = buttonBottomSheetWarningClose;
    this.buttonBottomSheetWarningNegative = buttonBottomSheetWarningNegative;
    this.buttonBottomSheetWarningPositive = buttonBottomSheetWarningPositive;
    this.buttonBottomSheetWarningPositiveIcon = buttonBottomSheetWarningPositiveIcon;
    this.buttonBottomSheetWarningPositiveText = buttonBottomSheetWarningPositiveText;
    this.textViewBottomSheetWarningDescription = textViewBottomSheetWarningDescription;
    this.textViewBottomSheetWarningTitle = textViewBottomSheetWarningTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflater returns the layout's own root and
    // not the parent. A non-null parent only supplies layout params here, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.bottom_sheet_warning, parent, false);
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
  public static BottomSheetWarningBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonBottomSheetWarningClose;
      // findChildViewById searches the children of rootView and not rootView itself, so a root
      // that is not a ViewGroup yields null here and this first ID is reported.
      AppCompatImageView buttonBottomSheetWarningClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomSheetWarningClose == null) {
        break missingId;
      }

      id = R.id.buttonBottomSheetWarningNegative;
      MaterialButton buttonBottomSheetWarningNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomSheetWarningNegative == null) {
        break missingId;
      }

      id = R.id.buttonBottomSheetWarningPositive;
      LinearLayoutCompat buttonBottomSheetWarningPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomSheetWarningPositive == null) {
        break missingId;
      }

      id = R.id.buttonBottomSheetWarningPositiveIcon;
      AppCompatImageView buttonBottomSheetWarningPositiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomSheetWarningPositiveIcon == null) {
        break missingId;
      }

      id = R.id.buttonBottomSheetWarningPositiveText;
      AppCompatTextView buttonBottomSheetWarningPositiveText = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomSheetWarningPositiveText == null) {
        break missingId;
      }

      id = R.id.textViewBottomSheetWarningDescription;
      AppCompatTextView textViewBottomSheetWarningDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewBottomSheetWarningDescription == null) {
        break missingId;
      }

      id = R.id.textViewBottomSheetWarningTitle;
      AppCompatTextView textViewBottomSheetWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBottomSheetWarningTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast of rootView is the last step
      // that can fail.
      return new BottomSheetWarningBinding((LinearLayoutCompat) rootView,
          buttonBottomSheetWarningClose, buttonBottomSheetWarningNegative,
          buttonBottomSheetWarningPositive, buttonBottomSheetWarningPositiveIcon,
          buttonBottomSheetWarningPositiveText, textViewBottomSheetWarningDescription,
          textViewBottomSheetWarningTitle);
    }
    // Example: if the close view is found but the negative button is missing, id still holds
    // R.id.buttonBottomSheetWarningNegative, and getResourceName turns it into a package-qualified
    // name ending in "id/buttonBottomSheetWarningNegative" for the message. Views after that one
    // are never looked up, so a layout missing several views reports only the first in this order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
