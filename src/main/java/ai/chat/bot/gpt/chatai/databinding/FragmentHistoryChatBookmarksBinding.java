/*
 * Holds typed references to the views of the history chat bookmarks layout: a progress bar, a
 * RecyclerView, a SwipeRefreshLayout and an empty-state text view. The inflate overloads build the
 * view tree from R.layout.fragment_history_chat_bookmarks and hand its root to bind. bind looks
 * each view up by id and only then calls the private constructor, so every public field is set
 * once and is non-null. A caller either gets a complete binding or an exception naming the first
 * view that could not be found.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHistoryChatBookmarksBinding implements ViewBinding {

  /**
   * Top view of the inflated layout, reachable only through getRoot; bind casts it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarHistoryChatBookmarks;

  @NonNull
  public final RecyclerView recyclerViewHistoryChatBookmarks;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshHistoryChatBookmarks;

  @NonNull
  public final AppCompatTextView textViewHistoryChatBookmarksEmpty;

  private FragmentHistoryChatBookmarksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarHistoryChatBookmarks,
      @NonNull RecyclerView recyclerViewHistoryChatBookmarks,
      @NonNull SwipeRefreshLayout swipeRefreshHistoryChatBookmarks,
      @NonNull AppCompatTextView textViewHistoryChatBookmarksEmpty) {
    this.rootView = rootView;
    this.progressBarHistoryChatBookmarks = progressBarHistoryChatBookmarks;
    this.recyclerViewHistoryChatBookmarks = recyclerViewHistoryChatBookmarks;
    this.swipeRefreshHistoryChatBookmarks = swipeRefreshHistoryChatBookmarks;
    this.textViewHistoryChatBookmarksEmpty = textViewHistoryChatBookmarksEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryChatBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryChatBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the result is this layout's
    // own top view rather than the parent; the parent still supplies layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_history_chat_bookmarks, parent, false);
    // Needs a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryChatBookmarksBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, and success returns from inside it, so
    // the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.progressBarHistoryChatBookmarks;
      ProgressBar progressBarHistoryChatBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHistoryChatBookmarks == null) {
        break missingId;
      }

      id = R.id.recyclerViewHistoryChatBookmarks;
      RecyclerView recyclerViewHistoryChatBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistoryChatBookmarks == null) {
        break missingId;
      }

      id = R.id.swipeRefreshHistoryChatBookmarks;
      SwipeRefreshLayout swipeRefreshHistoryChatBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHistoryChatBookmarks == null) {
        break missingId;
      }

      id = R.id.textViewHistoryChatBookmarksEmpty;
      AppCompatTextView textViewHistoryChatBookmarksEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryChatBookmarksEmpty == null) {
        break missingId;
      }

      return new FragmentHistoryChatBookmarksBinding((ConstraintLayout) rootView,
          progressBarHistoryChatBookmarks, recyclerViewHistoryChatBookmarks,
          swipeRefreshHistoryChatBookmarks, textViewHistoryChatBookmarksEmpty);
    }
    // id still holds the first lookup that failed: if the progress bar is found but the list is
    // not, id is R.id.recyclerViewHistoryChatBookmarks, so the message names that entry, and the
    // later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
