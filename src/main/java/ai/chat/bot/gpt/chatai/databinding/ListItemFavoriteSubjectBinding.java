/*
 * Wraps one inflated R.layout.list_item_favorite_subject tree. inflate builds it and passes it to
 * bind, which looks up three child views by ID and casts the root to RelativeLayout before calling
 * the private constructor. The root is stored twice, as rootView for getRoot and as
 * relativeLayoutFavoriteSubject, so both fields are one object.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.list_item_favorite_subject, found once by bind. Every public field is
 * non-null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class ListItemFavoriteSubjectBinding implements ViewBinding {
  /**
   * Same object as relativeLayoutFavoriteSubject; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView buttonFavoriteSubjectRemove;

  @NonNull
  public final AppCompatImageView imageViewFavoriteSubject;

  @NonNull
  public final RelativeLayout relativeLayoutFavoriteSubject;

  @NonNull
  public final AppCompatTextView textViewFavoriteSubjectTitle;

  /**
   * Private, so only bind creates bindings, and only after every view has been found.
   */
  private ListItemFavoriteSubjectBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView buttonFavoriteSubjectRemove,
      @NonNull AppCompatImageView imageViewFavoriteSubject,
      @NonNull RelativeLayout relativeLayoutFavoriteSubject,
      @NonNull AppCompatTextView textViewFavoriteSubjectTitle) {
    this.rootView = rootView;
    this.buttonFavoriteSubjectRemove = buttonFavoriteSubjectRemove;
    this.imageViewFavoriteSubject = imageViewFavoriteSubject;
    this.relativeLayoutFavoriteSubject = relativeLayoutFavoriteSubject;
    this.textViewFavoriteSubjectTitle = textViewFavoriteSubjectTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFavoriteSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. The root gets no parent-derived layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFavoriteSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards, so root is always the layout's own root,
    // never the parent.
    View root = inflater.inflate(R.layout.list_item_favorite_subject, parent, false);
    if (attachToParent) {
      // parent is used only here, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order below and throws a NullPointerException naming the first missing ID.
   */
  @NonNull
  public static ListItemFavoriteSubjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // A break jumps past the return to the throw, leaving id at the ID whose lookup failed.
    missingId: {
      id = R.id.buttonFavoriteSubjectRemove;
      // The order is the remove image, the image, then the title. If only the title is missing, id
      // ends as R.id.textViewFavoriteSubjectTitle and the first two lookups have already
      // succeeded.
      AppCompatImageView buttonFavoriteSubjectRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavoriteSubjectRemove == null) {
        break missingId;
      }

      id = R.id.imageViewFavoriteSubject;
      AppCompatImageView imageViewFavoriteSubject = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavoriteSubject == null) {
        break missingId;
      }

      // The root is cast between the lookups. A root that is not a RelativeLayout throws
      // ClassCastException only after the first two views were found.
      RelativeLayout relativeLayoutFavoriteSubject = (RelativeLayout) rootView;

      id = R.id.textViewFavoriteSubjectTitle;
      AppCompatTextView textViewFavoriteSubjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFavoriteSubjectTitle == null) {
        break missingId;
      }

      return new ListItemFavoriteSubjectBinding((RelativeLayout) rootView,
          buttonFavoriteSubjectRemove, imageViewFavoriteSubject, relativeLayoutFavoriteSubject,
          textViewFavoriteSubjectTitle);
    }
    // Turns the int ID into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
