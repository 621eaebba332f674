/*
 * Wraps one inflated R.layout.list_item_ai view tree. Either inflate method builds the tree and
 * hands it to bind, which casts the root to ConstraintLayout, looks up four child views by ID and
 * passes them to the private constructor. The root fills both rootView and constraintLayoutAiItem,
 * so those two fields are one object. Each binding is separate and shares no state with the
 * others.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.list_item_ai, found once by bind. Every public field is non-null once
 * a binding exists, because bind throws instead of building one with gaps.
 */
public final class ListItemAiBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as constraintLayoutAiItem, because bind passes the
   * root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutAiItem;

  @NonNull
  public final AppCompatImageView imageViewAiItemIcon;

  @NonNull
  public final AppCompatImageView imageViewAiItemSelected;

  @NonNull
  public final LinearLayoutCompat linearLayoutListItemAiPro;

  @NonNull
  public final AppCompatTextView textViewAiItemLabel;

  /**
   * Private, so bind is the only way to create a binding, and its all-views-present check can't be
   * skipped.
   */
  private ListItemAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutAiItem,
      @NonNull AppCompatImageView imageViewAiItemIcon,
      @NonNull AppCompatImageView imageViewAiItemSelected,
      @NonNull LinearLayoutCompat linearLayoutListItemAiPro,
      @NonNull AppCompatTextView textViewAiItemLabel) {
    this.rootView = rootView;
    this.constraintLayoutAiItem = constraintLayoutAiItem;
    this.imageViewAiItemIcon = imageViewAiItemIcon;
    this.imageViewAiItemSelected = imageViewAiItemSelected;
    this.linearLayoutListItemAiPro = linearLayoutListItemAiPro;
    this.textViewAiItemLabel = textViewAiItemLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, no parent-specific layout params are
    // built for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches the view itself afterwards. This way the call returns
    // the layout's own root, not the parent, and the parent is still used to build layout params.
    View root = inflater.inflate(R.layout.list_item_ai, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order below and throws a NullPointerException naming the first missing ID.
   */
  @NonNull
  public static ListItemAiBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each break skips the return and lands on the throw, with id still holding the ID that
    // failed.
    missingId: {
      // The root is cast, not looked up. A root of another type throws ClassCastException before
      // any child is checked.
      ConstraintLayout constraintLayoutAiItem = (ConstraintLayout) rootView;

      id = R.id.imageViewAiItemIcon;
      // The lookups run in a fixed order and the first miss stops them. For example, if the icon
      // is found but imageViewAiItemSelected is not, id stays R.id.imageViewAiItemSelected, the
      // error names it, and the last two views are never looked up.
      AppCompatImageView imageViewAiItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiItemIcon == null) {
        break missingId;
      }

      id = R.id.imageViewAiItemSelected;
      AppCompatImageView imageViewAiItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiItemSelected == null) {
        break missingId;
      }

      id = R.id.linearLayoutListItemAiPro;
      LinearLayoutCompat linearLayoutListItemAiPro = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutListItemAiPro == null) {
        break missingId;
      }

      id = R.id.textViewAiItemLabel;
      AppCompatTextView textViewAiItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAiItemLabel == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new ListItemAiBinding((ConstraintLayout) rootView, constraintLayoutAiItem,
          imageViewAiItemIcon, imageViewAiItemSelected, linearLayoutListItemAiPro,
          textViewAiItemLabel);
    }
    // The int ID is turned into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
