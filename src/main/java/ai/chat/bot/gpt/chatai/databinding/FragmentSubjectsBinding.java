/*
 * Binds the fragment_subjects layout, exposing three RecyclerView children under a
 * ConstraintLayout root. inflate produces the tree and hands its root to bind, which resolves the
 * lists by ID in the order recyclerViewSubjects, recyclerViewSubjectsFavorites,
 * recyclerViewTabMainSubjects. A missing list ends the search and raises a NullPointerException
 * naming it; no adapters or layout managers are set here.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.fragment_subjects, found once by bind. Every public field is non-null
 * once a binding exists, because bind throws instead of building one with gaps.
 */
public final class FragmentSubjectsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All three fields share the RecyclerView type, so bind tells them apart only by ID; swapping
   * two IDs in the layout would still bind without error.
   */
  @NonNull
  public final RecyclerView recyclerViewSubjects;

  @NonNull
  public final RecyclerView recyclerViewSubjectsFavorites;

  @NonNull
  public final RecyclerView recyclerViewTabMainSubjects;

  private FragmentSubjectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewSubjects,
      @NonNull RecyclerView recyclerViewSubjectsFavorites,
      @NonNull RecyclerView recyclerViewTabMainSubjects) {
    this.rootView = rootView;
    this.recyclerViewSubjects = recyclerViewSubjects;
    this.recyclerViewSubjectsFavorites = recyclerViewSubjectsFavorites;
    this.recyclerViewTabMainSubjects = recyclerViewTabMainSubjects;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView still lets bind see the layout's own root,
    // whereas attaching during inflation would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_subjects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order below and throws a NullPointerException naming the first missing ID.
   */
  @NonNull
  public static FragmentSubjectsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup, so a break carries the failing ID; if the first list is
      // missing, the two later IDs are never looked up.
      id = R.id.recyclerViewSubjects;
      RecyclerView recyclerViewSubjects = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSubjects == null) {
        break missingId;
      }

      id = R.id.recyclerViewSubjectsFavorites;
      RecyclerView recyclerViewSubjectsFavorites = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSubjectsFavorites == null) {
        break missingId;
      }

      id = R.id.recyclerViewTabMainSubjects;
      RecyclerView recyclerViewTabMainSubjects = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTabMainSubjects == null) {
        break missingId;
      }

      return new FragmentSubjectsBinding((ConstraintLayout) rootView, recyclerViewSubjects,
          recyclerViewSubjectsFavorites, recyclerViewTabMainSubjects);
    }
    // Converts the stored ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
