/*
 * Holds typed references to the views of the list_item_generate_image_creation_template layout: a
 * card, an image, a progress bar, a title and constraint areas under a ConstraintLayout root. The
 * inflate overloads turn the layout into a view tree and pass its root to bind. bind finds each
 * required child by id and hands them all to the private constructor, so bind is the only way to
 * get an instance. Once built, every field is final and points into the same tree that getRoot
 * returns.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemGenerateImageCreationTemplateBinding implements ViewBinding {
  /**
   * Root of the inflated tree, and the same object as constraintLayoutItemCreationTemplate once
   * bind has run.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewItemCreationTemplate;

  /**
   * bind fills this field with the root view itself instead of looking it up by id, so it is never
   * reported as missing.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutItemCreationTemplate;

  @NonNull
  public final ConstraintLayout constraintLayoutItemCreationTemplatePro;

  @NonNull
  public final ConstraintLayout constraintLayoutItemCreationTemplateSelectionArea;

  @NonNull
  public final AppCompatImageView imageViewItemCreationTemplate;

  @NonNull
  public final ProgressBar progressBarCreationTemplate;

  @NonNull
  public final AppCompatTextView textViewItemCreationTemplateTitle;

  /**
   * Only stores the references. bind has already checked each one for null, so there is no check
   * here.
   */
  private ListItemGenerateImageCreationTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewItemCreationTemplate,
      @NonNull ConstraintLayout constraintLayoutItemCreationTemplate,
      @NonNull ConstraintLayout constraintLayoutItemCreationTemplatePro,
      @NonNull ConstraintLayout constraintLayoutItemCreationTemplateSelectionArea,
      @NonNull AppCompatImageView imageViewItemCreationTemplate,
      @NonNull ProgressBar progressBarCreationTemplate,
      @NonNull AppCompatTextView textViewItemCreationTemplateTitle) {
    this.rootView = rootView;
    this.cardViewItemCreationTemplate = cardViewItemCreationTemplate;
    this.constraintLayoutItemCreationTemplate = constraintLayoutItemCreationTemplate;
    this.constraintLayoutItemCreationTemplatePro = constraintLayoutItemCreationTemplatePro;
    this.constraintLayoutItemCreationTemplateSelectionArea = constraintLayoutItemCreationTemplateSelectionArea;
    this.imageViewItemCreationTemplate = imageViewItemCreationTemplate;
    this.progressBarCreationTemplate = progressBarCreationTemplate;
    this.textViewItemCreationTemplateTitle = textViewItemCreationTemplateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGenerateImageCreationTemplateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGenerateImageCreationTemplateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is asked for. The parent then only
    // supplies layout params, and the single add happens below. attachToParent true needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_generate_image_creation_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGenerateImageCreationTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. The checks run in a fixed order: if both the card and the title are absent, the
    // card's id is the one reported.
    missingId: {
      id = R.id.cardViewItemCreationTemplate;
      // findChildViewById searches below rootView, and its generic result is cast to the declared
      // type. A view with this id but of another class throws ClassCastException here instead of
      // producing null.
      CardView cardViewItemCreationTemplate = ViewBindings.findChildViewById(rootView, id);
      if (cardViewItemCreationTemplate == null) {
        break missingId;
      }

      // The root is reused for this field, which is why it has no id check. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout constraintLayoutItemCreationTemplate = (ConstraintLayout) rootView;

      id = R.id.constraintLayoutItemCreationTemplatePro;
      ConstraintLayout constraintLayoutItemCreationTemplatePro = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutItemCreationTemplatePro == null) {
        break missingId;
      }

      id = R.id.constraintLayoutItemCreationTemplateSelectionArea;
      ConstraintLayout constraintLayoutItemCreationTemplateSelectionArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutItemCreationTemplateSelectionArea == null) {
        break missingId;
      }

      id = R.id.imageViewItemCreationTemplate;
      AppCompatImageView imageViewItemCreationTemplate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItemCreationTemplate == null) {
        break missingId;
      }

      id = R.id.progressBarCreationTemplate;
      ProgressBar progressBarCreationTemplate = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCreationTemplate == null) {
        break missingId;
      }

      id = R.id.textViewItemCreationTemplateTitle;
      AppCompatTextView textViewItemCreationTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemCreationTemplateTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new ListItemGenerateImageCreationTemplateBinding((ConstraintLayout) rootView,
          cardViewItemCreationTemplate, constraintLayoutItemCreationTemplate,
          constraintLayoutItemCreationTemplatePro, constraintLayoutItemCreationTemplateSelectionArea,
          imageViewItemCreationTemplate, progressBarCreationTemplate,
          textViewItemCreationTemplateTitle);
    }
    // getResourceName returns the package:type/entry form, such as
    // ai.chat.bot.gpt.chatai:id/progressBarCreationTemplate, so the message names the exact view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
