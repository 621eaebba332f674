/*
 * Gives typed access to the five child views of R.layout.fragment_history: a progress bar, two
 * RecyclerViews, a SwipeRefreshLayout and a text view. inflate creates the layout and passes the
 * root to bind, which checks each ID in sequence and reaches the private constructor only if all
 * are present. A failed lookup ends bind with an exception naming that one ID. The finished
 * binding holds only final references, and getRoot returns the ConstraintLayout root.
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

/**
 * Holds the views of R.layout.fragment_history, found once by bind. Every public field is non-null
 * once a binding exists, because bind throws instead of building one with gaps.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; any root that is not a ConstraintLayout makes bind throw
   * ClassCastException after all child lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarHistory;

  @NonNull
  public final RecyclerView recyclerViewHistoryChats;

  @NonNull
  public final RecyclerView recyclerViewHistoryTabMainSubjects;

  /**
   * Found among the root's descendants like the other views; its refresh listener and spinner
   * state are not set here, so the caller has to set them.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshHistory;

  /**
   * Returned as found; whether it is visible is left to the caller, since the binding does not
   * change it.
   */
  @NonNull
  public final AppCompatTextView textViewHistoryEmpty;

  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarHistory, @NonNull RecyclerView recyclerViewHistoryChats,
      @NonNull RecyclerView recyclerViewHistoryTabMainSubjects,
      @NonNull SwipeRefreshLayout swipeRefreshHistory,
      @NonNull AppCompatTextView textViewHistoryEmpty) {
    this.rootView = rootView;
    this.progressBarHistory = progressBarHistory;
    this.recyclerViewHistoryChats = recyclerViewHistoryChats;
    this.recyclerViewHistoryTabMainSubjects = recyclerViewHistoryTabMainSubjects;
    this.swipeRefreshHistory = swipeRefreshHistory;
    this.textViewHistoryEmpty = textViewHistoryEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the inflated root has no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call so the inflater returns the layout root; a
    // non-null parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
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
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.progressBarHistory;
      // findChildViewById looks only below rootView, so an ID on the root itself, or any root that
      // is not a ViewGroup, gives null here.
      ProgressBar progressBarHistory = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHistory == null) {
        break missingId;
      }

      id = R.id.recyclerViewHistoryChats;
      RecyclerView recyclerViewHistoryChats = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistoryChats == null) {
        break missingId;
      }

      id = R.id.recyclerViewHistoryTabMainSubjects;
      RecyclerView recyclerViewHistoryTabMainSubjects = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistoryTabMainSubjects == null) {
        break missingId;
      }

      id = R.id.swipeRefreshHistory;
      SwipeRefreshLayout swipeRefreshHistory = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHistory == null) {
        break missingId;
      }

      id = R.id.textViewHistoryEmpty;
      AppCompatTextView textViewHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryEmpty == null) {
        break missingId;
      }

      // Runs only after all five lookups succeeded.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, progressBarHistory,
          recyclerViewHistoryChats, recyclerViewHistoryTabMainSubjects, swipeRefreshHistory,
          textViewHistoryEmpty);
    }
    // Example: if progressBarHistory exists but recyclerViewHistoryChats does not, id holds
    // R.id.recyclerViewHistoryChats when the block is left, and the message names it even if later
    // views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
