/*
 * Gives typed access to the views of the dialog layout R.layout.dialog_add_subject_to_favorite: a
 * close image, an update button, a search field and a RecyclerView. inflate builds the layout and
 * passes its root to bind, which resolves the four IDs in sequence and calls the private
 * constructor only when all are found. After that the binding is just a set of final references,
 * with getRoot returning the LinearLayoutCompat root.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of R.layout.dialog_add_subject_to_favorite, found once by bind. Every public
 * field is non-null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class DialogAddSubjectToFavoriteBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayoutCompat; a root of another class makes bind
   * throw ClassCastException after the child lookups succeed.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView buttonAddFavoriteDialogClose;

  @NonNull
  public final MaterialButton buttonAddFavoriteDialogUpdate;

  @NonNull
  public final AppCompatEditText editTextAddFavoriteDialogSearch;

  /**
   * Returned as found; no adapter or layout manager is set here, so the caller has to supply them
   * before the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerViewAddFavoriteDialog;

  private DialogAddSubjectToFavoriteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView buttonAddFavoriteDialogClose,
      @NonNull MaterialButton buttonAddFavoriteDialogUpdate,
      @NonNull AppCompatEditText editTextAddFavoriteDialogSearch,
      @NonNull RecyclerView recyclerViewAddFavoriteDialog) {
    this.rootView = rootView;
    this.buttonAddFavoriteDialogClose = buttonAddFavoriteDialogClose;
    this.buttonAddFavoriteDialogUpdate = buttonAddFavoriteDialogUpdate;
    this.editTextAddFavoriteDialogSearch = editTextAddFavoriteDialogSearch;
    this.recyclerViewAddFavoriteDialog = recyclerViewAddFavoriteDialog;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddSubjectToFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddSubjectToFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root; the parent, if
    // given, only provides layout params, and adding it is done by hand below.
    View root = inflater.inflate(R.layout.dialog_add_subject_to_favorite, parent, false);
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
  public static DialogAddSubjectToFavoriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonAddFavoriteDialogClose;
      // findChildViewById looks only among descendants of rootView, so an ID placed on the root
      // itself would not be found and would be reported as missing.
      AppCompatImageView buttonAddFavoriteDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddFavoriteDialogClose == null) {
        break missingId;
      }

      id = R.id.buttonAddFavoriteDialogUpdate;
      MaterialButton buttonAddFavoriteDialogUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddFavoriteDialogUpdate == null) {
        break missingId;
      }

      id = R.id.editTextAddFavoriteDialogSearch;
      AppCompatEditText editTextAddFavoriteDialogSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddFavoriteDialogSearch == null) {
        break missingId;
      }

      id = R.id.recyclerViewAddFavoriteDialog;
      RecyclerView recyclerViewAddFavoriteDialog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAddFavoriteDialog == null) {
        break missingId;
      }

      // Runs only after all four lookups succeeded; each argument is already non-null at this
      // point.
      return new DialogAddSubjectToFavoriteBinding((LinearLayoutCompat) rootView,
          buttonAddFavoriteDialogClose, buttonAddFavoriteDialogUpdate,
          editTextAddFavoriteDialogSearch, recyclerViewAddFavoriteDialog);
    }
    // Example: if only the RecyclerView is absent, the first three lookups succeed, id ends as
    // R.id.recyclerViewAddFavoriteDialog, and the exception message carries its package-qualified
    // resource name. If several views are absent, only the earliest in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
