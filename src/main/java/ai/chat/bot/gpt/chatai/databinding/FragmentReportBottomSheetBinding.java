/*
 * Holds typed references to the views of the fragment_report_bottom_sheet layout, so callers use
 * fields instead of repeated ID lookups. A caller gets an instance from inflate, which inflates
 * the layout and hands its root to bind, or calls bind directly on a root it already has. bind
 * looks up thirteen child views by ID in a fixed order and constructs the object only when every
 * one is found, so each public field is non-null afterwards. The root must be a NestedScrollView,
 * and getRoot returns it.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentReportBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView buttonReportClose;

  @NonNull
  public final AppCompatButton buttonReportOk;

  @NonNull
  public final AppCompatButton buttonReportSubmit;

  @NonNull
  public final TextInputEditText editTextReportOtherReason;

  @NonNull
  public final LinearLayoutCompat linearLayoutReportMain;

  @NonNull
  public final LinearLayoutCompat linearLayoutReportSuccess;

  @NonNull
  public final ProgressBar progressBarReport;

  @NonNull
  public final AppCompatRadioButton radioButtonOther;

  @NonNull
  public final AppCompatRadioButton radioButtonRacism;

  @NonNull
  public final AppCompatRadioButton radioButtonSexualContent;

  @NonNull
  public final AppCompatRadioButton radioButtonViolence;

  @NonNull
  public final RadioGroup radioGroupReportOptions;

  @NonNull
  public final TextInputLayout textInputLayerReportOtherReason;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentReportBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView buttonReportClose, @NonNull AppCompatButton buttonReportOk,
      @NonNull AppCompatButton buttonReportSubmit,
      @NonNull TextInputEditText editTextReportOtherReason,
      @NonNull LinearLayoutCompat linearLayoutReportMain,
      @NonNull LinearLayoutCompat linearLayoutReportSuccess,
      @NonNull ProgressBar progressBarReport, @NonNull AppCompatRadioButton radioButtonOther,
      @NonNull AppCompatRadioButton radioButtonRacism,
      @NonNull AppCompatRadioButton radioButtonSexualContent,
      @NonNull AppCompatRadioButton radioButtonViolence,
      @NonNull RadioGroup radioGroupReportOptions,
      @NonNull TextInputLayout textInputLayerReportOtherReason) {
    this.rootView = rootView;
    this.buttonReportClose = buttonReportClose;
    this.buttonReportOk = buttonReportOk;
    this.buttonReportSubmit = buttonReportSubmit;
    this.editTextReportOtherReason = editTextReportOtherReason;
    this.linearLayoutReportMain = linearLayoutReportMain;
    this.linearLayoutReportSuccess = linearLayoutReportSuccess;
    this.progressBarReport = progressBarReport;
    this.radioButtonOther = radioButtonOther;
    this.radioButtonRacism = radioButtonRacism;
    this.radioButtonSexualContent = radioButtonSexualContent;
    this.radioButtonViolence = radioButtonViolence;
    this.radioGroupReportOptions = radioGroupReportOptions;
    this.textInputLayerReportOtherReason = textInputLayerReportOtherReason;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand, so the returned view is the
    // layout's own root rather than parent. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_report_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentReportBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Each step stores the ID in id before its lookup, so when a break leaves the block, id
      // still holds the ID that failed.
      id = R.id.buttonReportClose;
      // A null result means no view with this ID exists under rootView; a view with the ID but of
      // another type fails with ClassCastException at this assignment instead.
      AppCompatImageView buttonReportClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonReportClose == null) {
        break missingId;
      }

      // Lookups run in field order, so only the first missing view is reported; with both
      // buttonReportOk and progressBarReport absent, the message names buttonReportOk.
      id = R.id.buttonReportOk;
      AppCompatButton buttonReportOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonReportOk == null) {
        break missingId;
      }

      id = R.id.buttonReportSubmit;
      AppCompatButton buttonReportSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonReportSubmit == null) {
        break missingId;
      }

      id = R.id.editTextReportOtherReason;
      TextInputEditText editTextReportOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (editTextReportOtherReason == null) {
        break missingId;
      }

      id = R.id.linearLayoutReportMain;
      LinearLayoutCompat linearLayoutReportMain = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutReportMain == null) {
        break missingId;
      }

      id = R.id.linearLayoutReportSuccess;
      LinearLayoutCompat linearLayoutReportSuccess = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutReportSuccess == null) {
        break missingId;
      }

      id = R.id.progressBarReport;
      ProgressBar progressBarReport = ViewBindings.findChildViewById(rootView, id);
      if (progressBarReport == null) {
        break missingId;
      }

      id = R.id.radioButtonOther;
      AppCompatRadioButton radioButtonOther = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOther == null) {
        break missingId;
      }

      id = R.id.radioButtonRacism;
      AppCompatRadioButton radioButtonRacism = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonRacism == null) {
        break missingId;
      }

      id = R.id.radioButtonSexualContent;
      AppCompatRadioButton radioButtonSexualContent = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSexualContent == null) {
        break missingId;
      }

      id = R.id.radioButtonViolence;
      AppCompatRadioButton radioButtonViolence = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonViolence == null) {
        break missingId;
      }

      id = R.id.radioGroupReportOptions;
      RadioGroup radioGroupReportOptions = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupReportOptions == null) {
        break missingId;
      }

      id = R.id.textInputLayerReportOtherReason;
      TextInputLayout textInputLayerReportOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayerReportOtherReason == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a root of another type fails
      // here with ClassCastException, not with the missing-view message.
      return new FragmentReportBottomSheetBinding((NestedScrollView) rootView, buttonReportClose,
          buttonReportOk, buttonReportSubmit, editTextReportOtherReason, linearLayoutReportMain,
          linearLayoutReportSuccess, progressBarReport, radioButtonOther, radioButtonRacism,
          radioButtonSexualContent, radioButtonViolence, radioGroupReportOptions,
          textInputLayerReportOtherReason);
    }
    // Reached only through a break; getResourceName gives a name of the form
    // ai.chat.bot.gpt.chatai:id/buttonReportOk for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
