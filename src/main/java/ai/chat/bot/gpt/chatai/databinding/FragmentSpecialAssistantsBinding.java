/*
 * Holds typed references to the progress bar and recycler view of the fragment_special_assistants
 * layout, whose root is a ConstraintLayout. inflate builds the layout and passes its root to bind,
 * which finds both views by ID before constructing the object, so neither field is ever null.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSpecialAssistantsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarSpecialAssistants;

  @NonNull
  public final RecyclerView recyclerViewSpecialAssistants;

  private FragmentSpecialAssistantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarSpecialAssistants,
      @NonNull RecyclerView recyclerViewSpecialAssistants) {
    this.rootView = rootView;
    this.progressBarSpecialAssistants = progressBarSpecialAssistants;
    this.recyclerViewSpecialAssistants = recyclerViewSpecialAssistants;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialAssistantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialAssistantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand only when attachToParent is true; parent must
    // then be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_special_assistants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialAssistantsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.progressBarSpecialAssistants;
      // If both views are missing, the progress bar's ID is the one reported, because it is looked
      // up first.
      ProgressBar progressBarSpecialAssistants = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpecialAssistants == null) {
        break missingId;
      }

      id = R.id.recyclerViewSpecialAssistants;
      RecyclerView recyclerViewSpecialAssistants = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSpecialAssistants == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // have passed.
      return new FragmentSpecialAssistantsBinding((ConstraintLayout) rootView,
          progressBarSpecialAssistants, recyclerViewSpecialAssistants);
    }
    // getResourceName turns the numeric ID into a readable name, such as
    // ai.chat.bot.gpt.chatai:id/recyclerViewSpecialAssistants, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
