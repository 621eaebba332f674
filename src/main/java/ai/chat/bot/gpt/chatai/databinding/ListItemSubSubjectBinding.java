/*
 * Inflates list_item_sub_subject and wraps its root and five children in one object. Both inflate
 * overloads always inflate with attachToParent false, add the root to the parent themselves only
 * when asked, and then hand the root to bind. bind casts the root to ConstraintLayout and looks up
 * each child by ID in a fixed order; a binding is built only if every lookup succeeds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.list_item_sub_subject, found once by bind. Every public field is non-
 * null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class ListItemSubSubjectBinding implements ViewBinding {
  /**
   * Same object as constraintLayoutSubSubjectItem; both are set from the one rootView that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, the same object getRoot returns, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutSubSubjectItem;

  /**
   * This field and the four below are found under rootView by findChildViewById, so they hold
   * whatever views the inflated layout has under these IDs.
   */
  @NonNull
  public final AppCompatImageView imageViewSubSubject;

  @NonNull
  public final AppCompatImageView imageViewSubSubjectSelect;

  @NonNull
  public final AppCompatTextView textViewSubSubjectDesc;

  @NonNull
  public final AppCompatTextView textViewSubSubjectPro;

  @NonNull
  public final AppCompatTextView textViewSubSubjectTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind only calls this after all five
   * lookups returned non-null views.
   */
  private ListItemSubSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutSubSubjectItem,
      @NonNull AppCompatImageView imageViewSubSubject,
      @NonNull AppCompatImageView imageViewSubSubjectSelect,
      @NonNull AppCompatTextView textViewSubSubjectDesc,
      @NonNull AppCompatTextView textViewSubSubjectPro,
      @NonNull AppCompatTextView textViewSubSubjectTitle) {
    this.rootView = rootView;
    this.constraintLayoutSubSubjectItem = constraintLayoutSubSubjectItem;
    this.imageViewSubSubject = imageViewSubSubject;
    this.imageViewSubSubjectSelect = imageViewSubSubjectSelect;
    this.textViewSubSubjectDesc = textViewSubSubjectDesc;
    this.textViewSubSubjectPro = textViewSubSubjectPro;
    this.textViewSubSubjectTitle = textViewSubSubjectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so layout_
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never letting the inflater attach gives the root layout params from
    // parent; adding the view is left to the next step so both paths reach bind with the same
    // root.
    View root = inflater.inflate(R.layout.list_item_sub_subject, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated item root, not parent, so the ID lookups stay inside this item.
    return bind(root);
  }

  /**
   * Checks views in the order below and throws a NullPointerException naming the first missing ID.
   */
  @NonNull
  public static ListItemSubSubjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // A root of any other type fails here with a ClassCastException, before any child is looked
      // up; the root itself has no ID check.
      ConstraintLayout constraintLayoutSubSubjectItem = (ConstraintLayout) rootView;

      // The checks run in this order, so if both imageViewSubSubjectSelect and
      // textViewSubSubjectTitle are absent, the message names imageViewSubSubjectSelect.
      id = R.id.imageViewSubSubject;
      AppCompatImageView imageViewSubSubject = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSubSubject == null) {
        break missingId;
      }

      id = R.id.imageViewSubSubjectSelect;
      AppCompatImageView imageViewSubSubjectSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSubSubjectSelect == null) {
        break missingId;
      }

      id = R.id.textViewSubSubjectDesc;
      AppCompatTextView textViewSubSubjectDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubSubjectDesc == null) {
        break missingId;
      }

      id = R.id.textViewSubSubjectPro;
      AppCompatTextView textViewSubSubjectPro = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubSubjectPro == null) {
        break missingId;
      }

      id = R.id.textViewSubSubjectTitle;
      AppCompatTextView textViewSubSubjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubSubjectTitle == null) {
        break missingId;
      }

      // rootView is cast again here; the root field and constraintLayoutSubSubjectItem end up as
      // the same object.
      return new ListItemSubSubjectBinding((ConstraintLayout) rootView,
          constraintLayoutSubSubjectItem, imageViewSubSubject, imageViewSubSubjectSelect,
          textViewSubSubjectDesc, textViewSubSubjectPro, textViewSubSubjectTitle);
    }
    // id still holds the ID of the failed lookup; getResourceName turns it into the
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
