/*
 * Binds list_item_attached_file_to_message. inflate builds the hierarchy without attaching it,
 * optionally adds it to parent, and passes the root to bind. bind looks up five child views by ID
 * in a fixed order, stopping at the first one absent. Only after all five are found does it cast
 * the root to ConstraintLayout and store it with the five views in the binding's final fields.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.list_item_attached_file_to_message, found once by bind. Every public
 * field is non-null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class ListItemAttachedFileToMessageBinding implements ViewBinding {
  /**
   * Same object as the View handed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonAttachedFileRemove;

  @NonNull
  public final CardView cardViewAttacheFile;

  @NonNull
  public final AppCompatImageView imageViewAttachedFileNotFound;

  @NonNull
  public final AppCompatImageView imageViewAttachedFileThumbnail;

  @NonNull
  public final AppCompatTextView textViewAttachedFileName;

  /**
   * Only bind calls this, and three parameters share the AppCompatImageView type, so swapping two
   * of those arguments in bind would compile yet bind the wrong views.
   */
  private ListItemAttachedFileToMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonAttachedFileRemove, @NonNull CardView cardViewAttacheFile,
      @NonNull AppCompatImageView imageViewAttachedFileNotFound,
      @NonNull AppCompatImageView imageViewAttachedFileThumbnail,
      @NonNull AppCompatTextView textViewAttachedFileName) {
    this.rootView = rootView;
    this.buttonAttachedFileRemove = buttonAttachedFileRemove;
    this.cardViewAttacheFile = cardViewAttacheFile;
    this.imageViewAttachedFileNotFound = imageViewAttachedFileNotFound;
    this.imageViewAttachedFileThumbnail = imageViewAttachedFileThumbnail;
    this.textViewAttachedFileName = textViewAttachedFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAttachedFileToMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAttachedFileToMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive LayoutParams from parent
    // while still returning the new root, which bind requires.
    View root = inflater.inflate(R.layout.list_item_attached_file_to_message, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays attached.
    return bind(root);
  }

  /**
   * Checks views in the order below and throws a NullPointerException naming the first missing ID.
   */
  @NonNull
  public static ListItemAttachedFileToMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each break comes right after id is set, so the throw below reports exactly the lookup that
    // failed; the return at the end of the block means the throw is reached only through a break.
    missingId: {
      id = R.id.buttonAttachedFileRemove;
      AppCompatImageView buttonAttachedFileRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttachedFileRemove == null) {
        break missingId;
      }

      id = R.id.cardViewAttacheFile;
      // A view found under this ID but of another class throws ClassCastException at this typed
      // assignment instead of reaching the missing-ID path.
      CardView cardViewAttacheFile = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAttacheFile == null) {
        break missingId;
      }

      id = R.id.imageViewAttachedFileNotFound;
      AppCompatImageView imageViewAttachedFileNotFound = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAttachedFileNotFound == null) {
        break missingId;
      }

      id = R.id.imageViewAttachedFileThumbnail;
      AppCompatImageView imageViewAttachedFileThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAttachedFileThumbnail == null) {
        break missingId;
      }

      id = R.id.textViewAttachedFileName;
      AppCompatTextView textViewAttachedFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAttachedFileName == null) {
        break missingId;
      }

      // The root cast happens after all five lookups, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ListItemAttachedFileToMessageBinding((ConstraintLayout) rootView,
          buttonAttachedFileRemove, cardViewAttacheFile, imageViewAttachedFileNotFound,
          imageViewAttachedFileThumbnail, textViewAttachedFileName);
    }
    // For example, with no view under textViewAttachedFileName, id holds that constant and the
    // message ends in id/textViewAttachedFileName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
