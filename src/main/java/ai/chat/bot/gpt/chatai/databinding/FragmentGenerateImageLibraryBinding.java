/*
 * Binds the fragment_generate_image_library layout, which holds a search area, a toolbar, an
 * empty-state container and a list inside a swipe-to-refresh container, to eleven typed fields.
 * inflate creates the tree and delegates to bind. bind resolves each child by ID in a set order
 * and fails fast on the first one it cannot find. Once built, a binding never changes which views
 * it refers to. getRoot supplies the top ConstraintLayout for the caller to display. Callers can
 * therefore use the search field, the list and the refresh container directly without null checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGenerateImageLibraryBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is the object passed into bind, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonMyLibraryClearSearch;

  @NonNull
  public final AppCompatImageView buttonMyLibrarySearch;

  @NonNull
  public final ConstraintLayout constraintLayoutMyLibrarySearch;

  @NonNull
  public final ConstraintLayout constraintLayoutMyLibrarySearchArea;

  @NonNull
  public final ConstraintLayout constraintLayoutMyLibraryToolbar;

  @NonNull
  public final AppCompatEditText editTextMyLibrarySearch;

  @NonNull
  public final AppCompatImageView imageViewMyLibrarySearch;

  @NonNull
  public final LinearLayoutCompat linearLayoutMyLibraryEmpty;

  @NonNull
  public final LinearLayoutCompat linearLayoutMyLibraryToolbar;

  @NonNull
  public final RecyclerView recyclerViewMyLibrary;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutMyLibrary;

  /**
   * Reached only through bind, which guarantees that none of the eleven arguments is null.
   */
  private FragmentGenerateImageLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonMyLibraryClearSearch,
      @NonNull AppCompatImageView buttonMyLibrarySearch,
      @NonNull ConstraintLayout constraintLayoutMyLibrarySearch,
      @NonNull ConstraintLayout constraintLayoutMyLibrarySearchArea,
      @NonNull ConstraintLayout constraintLayoutMyLibraryToolbar,
      @NonNull AppCompatEditText editTextMyLibrarySearch,
      @NonNull AppCompatImageView imageViewMyLibrarySearch,
      @NonNull LinearLayoutCompat linearLayoutMyLibraryEmpty,
      @NonNull LinearLayoutCompat linearLayoutMyLibraryToolbar,
      @NonNull RecyclerView recyclerViewMyLibrary,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutMyLibrary) {
    this.rootView = rootView;
    this.buttonMyLibraryClearSearch = buttonMyLibraryClearSearch;
    this.buttonMyLibrarySearch = buttonMyLibrarySearch;
    this.constraintLayoutMyLibrarySearch = constraintLayoutMyLibrarySearch;
    this.constraintLayoutMyLibrarySearchArea = constraintLayoutMyLibrarySearchArea;
    this.constraintLayoutMyLibraryToolbar = constraintLayoutMyLibraryToolbar;
    this.editTextMyLibrarySearch = editTextMyLibrarySearch;
    this.imageViewMyLibrarySearch = imageViewMyLibrarySearch;
    this.linearLayoutMyLibraryEmpty = linearLayoutMyLibraryEmpty;
    this.linearLayoutMyLibraryToolbar = linearLayoutMyLibraryToolbar;
    this.recyclerViewMyLibrary = recyclerViewMyLibrary;
    this.swipeRefreshLayoutMyLibrary = swipeRefreshLayoutMyLibrary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateImageLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no container, so the root keeps no parent-derived LayoutParams until some caller
    // adds it to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateImageLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself. bind
    // needs that root, because a true flag would return parent instead.
    View root = inflater.inflate(R.layout.fragment_generate_image_library, parent, false);
    // Adding is done by hand only on request, and it requires a non-null parent. Passing true with
    // a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateImageLibraryBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up; after a break it names the view that was not found.
    int id;
    // Each of the eleven lookups is tried in turn, and a null result leaves the block at once. For
    // example, if recyclerViewMyLibrary is missing, nine lookups succeed, id is left at
    // R.id.recyclerViewMyLibrary, and swipeRefreshLayoutMyLibrary is never looked for.
    missingId: {
      // findChildViewById searches among rootView's descendants rather than rootView itself, so an
      // ID placed only on the root would count as missing.
      id = R.id.buttonMyLibraryClearSearch;
      AppCompatImageView buttonMyLibraryClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyLibraryClearSearch == null) {
        break missingId;
      }

      id = R.id.buttonMyLibrarySearch;
      AppCompatImageView buttonMyLibrarySearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyLibrarySearch == null) {
        break missingId;
      }

      id = R.id.constraintLayoutMyLibrarySearch;
      ConstraintLayout constraintLayoutMyLibrarySearch = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMyLibrarySearch == null) {
        break missingId;
      }

      id = R.id.constraintLayoutMyLibrarySearchArea;
      ConstraintLayout constraintLayoutMyLibrarySearchArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMyLibrarySearchArea == null) {
        break missingId;
      }

      id = R.id.constraintLayoutMyLibraryToolbar;
      ConstraintLayout constraintLayoutMyLibraryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMyLibraryToolbar == null) {
        break missingId;
      }

      id = R.id.editTextMyLibrarySearch;
      AppCompatEditText editTextMyLibrarySearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextMyLibrarySearch == null) {
        break missingId;
      }

      id = R.id.imageViewMyLibrarySearch;
      AppCompatImageView imageViewMyLibrarySearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMyLibrarySearch == null) {
        break missingId;
      }

      id = R.id.linearLayoutMyLibraryEmpty;
      LinearLayoutCompat linearLayoutMyLibraryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMyLibraryEmpty == null) {
        break missingId;
      }

      id = R.id.linearLayoutMyLibraryToolbar;
      LinearLayoutCompat linearLayoutMyLibraryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMyLibraryToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerViewMyLibrary;
      RecyclerView recyclerViewMyLibrary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMyLibrary == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutMyLibrary;
      SwipeRefreshLayout swipeRefreshLayoutMyLibrary = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutMyLibrary == null) {
        break missingId;
      }

      // All lookups have succeeded by this point. The cast to ConstraintLayout throws
      // ClassCastException if the supplied root is a different type.
      return new FragmentGenerateImageLibraryBinding((ConstraintLayout) rootView,
          buttonMyLibraryClearSearch, buttonMyLibrarySearch, constraintLayoutMyLibrarySearch,
          constraintLayoutMyLibrarySearchArea, constraintLayoutMyLibraryToolbar,
          editTextMyLibrarySearch, imageViewMyLibrarySearch, linearLayoutMyLibraryEmpty,
          linearLayoutMyLibraryToolbar, recyclerViewMyLibrary, swipeRefreshLayoutMyLibrary);
    }
    // Converts the numeric resource ID to its full package:type/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying that name, not a null return, so callers
    // never receive a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
