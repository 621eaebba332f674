/*
 * Gives typed access to the four views of R.layout.dialog_processing: two buttons, a result image
 * and a text view. inflate creates the layout and hands the root to bind; bind checks each ID in
 * order and either builds the binding or throws naming the first missing one. The instance only
 * holds final references, and getRoot returns the LinearLayoutCompat that bind received.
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
 * Holds the views of R.layout.dialog_processing, found once by bind. Every public field is non-null
 * once a binding exists, because bind throws instead of building one with gaps.
 */
public final class DialogProcessingBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; if that view is not a LinearLayoutCompat, bind throws
   * ClassCastException even when every child was found.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonDialogProgressCancel;

  @NonNull
  public final MaterialButton buttonDialogProgressOK;

  /**
   * Stored as an AppCompatImageView; the view with this ID must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageViewDialogProgressResult;

  @NonNull
  public final AppCompatTextView textViewDialogProgress;

  private DialogProcessingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonDialogProgressCancel,
      @NonNull MaterialButton buttonDialogProgressOK,
      @NonNull AppCompatImageView imageViewDialogProgressResult,
      @NonNull AppCompatTextView textViewDialogProgress) {
    this.rootView = rootView;
    this.buttonDialogProgressCancel = buttonDialogProgressCancel;
    this.buttonDialogProgressOK = buttonDialogProgressOK;
    this.imageViewDialogProgressResult = imageViewDialogProgressResult;
    this.textViewDialogProgress = textViewDialogProgress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is created without layout params from any parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflater returns the layout root itself;
    // attaching to a non-null parent happens only through the addView call below.
    View root = inflater.inflate(R.layout.dialog_processing, parent, false);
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
  public static DialogProcessingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonDialogProgressCancel;
      // findChildViewById checks the children of rootView but not rootView itself; a non-ViewGroup
      // root gives null, so this first ID is then reported.
      MaterialButton buttonDialogProgressCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogProgressCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogProgressOK;
      MaterialButton buttonDialogProgressOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogProgressOK == null) {
        break missingId;
      }

      id = R.id.imageViewDialogProgressResult;
      AppCompatImageView imageViewDialogProgressResult = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDialogProgressResult == null) {
        break missingId;
      }

      id = R.id.textViewDialogProgress;
      AppCompatTextView textViewDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogProgress == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new DialogProcessingBinding((LinearLayoutCompat) rootView, buttonDialogProgressCancel,
          buttonDialogProgressOK, imageViewDialogProgressResult, textViewDialogProgress);
    }
    // Example: if both buttonDialogProgressCancel and buttonDialogProgressOK are missing, the
    // first check breaks out with id set to the cancel button's ID, so only that name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
