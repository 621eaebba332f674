/*
 * Binds the dialog_feedback layout, giving callers the cancel and submit buttons and the feedback
 * text field under a LinearLayoutCompat root. Both inflate overloads end in bind; the one-argument
 * form inflates with no parent and attaches nothing. bind looks the three views up by ID in
 * declaration order and throws on the first absent one, so a returned binding never lacks a field.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of R.layout.dialog_feedback, found once by bind. Every public field is non-null
 * once a binding exists, because bind throws instead of building one with gaps.
 */
public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonFeedbackCancel;

  @NonNull
  public final MaterialButton buttonFeedbackSubmit;

  @NonNull
  public final AppCompatEditText editTextFeedback;

  private DialogFeedbackBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonFeedbackCancel, @NonNull MaterialButton buttonFeedbackSubmit,
      @NonNull AppCompatEditText editTextFeedback) {
    this.rootView = rootView;
    this.buttonFeedbackCancel = buttonFeedbackCancel;
    this.buttonFeedbackSubmit = buttonFeedbackSubmit;
    this.editTextFeedback = editTextFeedback;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so no layout params
    // from a parent are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order below and throws a NullPointerException naming the first missing ID.
   */
  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Setting id first means a break always leaves the ID of the view just tried; with the
      // cancel button present and the submit button absent, the message names
      // R.id.buttonFeedbackSubmit.
      id = R.id.buttonFeedbackCancel;
      MaterialButton buttonFeedbackCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeedbackCancel == null) {
        break missingId;
      }

      id = R.id.buttonFeedbackSubmit;
      MaterialButton buttonFeedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeedbackSubmit == null) {
        break missingId;
      }

      id = R.id.editTextFeedback;
      AppCompatEditText editTextFeedback = ViewBindings.findChildViewById(rootView, id);
      if (editTextFeedback == null) {
        break missingId;
      }

      // All three views were found by this point; casting the root to LinearLayoutCompat throws
      // ClassCastException if the layout root is another type.
      return new DialogFeedbackBinding((LinearLayoutCompat) rootView, buttonFeedbackCancel,
          buttonFeedbackSubmit, editTextFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID appears in the message, because the block stops at the first
    // break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
