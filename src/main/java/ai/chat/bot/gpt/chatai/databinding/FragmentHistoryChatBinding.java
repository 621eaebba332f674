/*
 * Binds the fragment_history_chat layout, which holds a progress bar, a list inside a
 * swipe-to-refresh container and an empty-state text, to four typed fields. inflate creates the
 * views and passes the root to bind. bind looks each child up by ID, throws on the first one
 * missing, and otherwise returns a binding whose getRoot is the top ConstraintLayout.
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

public final class FragmentHistoryChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarHistoryChat;

  @NonNull
  public final RecyclerView recyclerViewHistoryChat;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshHistoryChat;

  @NonNull
  public final AppCompatTextView textViewHistoryChatEmpty;

  /**
   * Private; bind calls it only once all four views are non-null.
   */
  private FragmentHistoryChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarHistoryChat,
      @NonNull RecyclerView recyclerViewHistoryChat,
      @NonNull SwipeRefreshLayout swipeRefreshHistoryChat,
      @NonNull AppCompatTextView textViewHistoryChatEmpty) {
    this.rootView = rootView;
    this.progressBarHistoryChat = progressBarHistoryChat;
    this.recyclerViewHistoryChat = recyclerViewHistoryChat;
    this.swipeRefreshHistoryChat = swipeRefreshHistoryChat;
    this.textViewHistoryChatEmpty = textViewHistoryChatEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Called with attachToRoot false so that it returns the layout root, which bind needs; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_history_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryChatBinding bind(@NonNull View rootView) {
    // After a break, this still holds the ID of the view that was not found.
    int id;
    // The four lookups run in order and the first null ends the block. For example, if
    // swipeRefreshHistoryChat is missing, the progress bar and list are found and the empty-state
    // text is never searched.
    missingId: {
      id = R.id.progressBarHistoryChat;
      ProgressBar progressBarHistoryChat = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHistoryChat == null) {
        break missingId;
      }

      id = R.id.recyclerViewHistoryChat;
      RecyclerView recyclerViewHistoryChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistoryChat == null) {
        break missingId;
      }

      id = R.id.swipeRefreshHistoryChat;
      SwipeRefreshLayout swipeRefreshHistoryChat = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHistoryChat == null) {
        break missingId;
      }

      id = R.id.textViewHistoryChatEmpty;
      AppCompatTextView textViewHistoryChatEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryChatEmpty == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new FragmentHistoryChatBinding((ConstraintLayout) rootView, progressBarHistoryChat,
          recyclerViewHistoryChat, swipeRefreshHistoryChat, textViewHistoryChatEmpty);
    }
    // getResourceName gives the package:type/name form of the failing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
