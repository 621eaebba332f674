/*
 * Holds typed references to four views of the fragment_special_assistants_bottom_sheet layout: a
 * close image, a toolbar container, a frame container and a title text view, all under a
 * ConstraintLayout root. Callers either use inflate, which builds the layout and then calls bind,
 * or call bind on a root they already have. bind checks the four IDs in order and throws on the
 * first one that is absent, so a returned instance has every field set.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSpecialAssistantsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonSpecialAssistantsToolbarClose;

  /**
   * A ConstraintLayout looked up by its own ID under the root; it is a separate field from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutSpecialAssistantsMainToolbar;

  @NonNull
  public final FrameLayout frameLayoutSpecialAssistants;

  @NonNull
  public final AppCompatTextView textViewSpecialAssistantsToolbarTitle;

  private FragmentSpecialAssistantsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonSpecialAssistantsToolbarClose,
      @NonNull ConstraintLayout constraintLayoutSpecialAssistantsMainToolbar,
      @NonNull FrameLayout frameLayoutSpecialAssistants,
      @NonNull AppCompatTextView textViewSpecialAssistantsToolbarTitle) {
    this.rootView = rootView;
    this.buttonSpecialAssistantsToolbarClose = buttonSpecialAssistantsToolbarClose;
    this.constraintLayoutSpecialAssistantsMainToolbar = constraintLayoutSpecialAssistantsMainToolbar;
    this.frameLayoutSpecialAssistants = frameLayoutSpecialAssistants;
    this.textViewSpecialAssistantsToolbarTitle = textViewSpecialAssistantsToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialAssistantsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root's layout parameters are not
    // built from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialAssistantsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for layout parameters while still
    // returning the layout's own root. Attaching happens afterwards through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_special_assistants_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialAssistantsBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // id keeps the last ID tried, so after a break it names the missing view; for example,
      // textViewSpecialAssistantsToolbarTitle when only the title is absent.
      id = R.id.buttonSpecialAssistantsToolbarClose;
      AppCompatImageView buttonSpecialAssistantsToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpecialAssistantsToolbarClose == null) {
        break missingId;
      }

      id = R.id.constraintLayoutSpecialAssistantsMainToolbar;
      // A view with this ID that is not a ConstraintLayout fails with ClassCastException at the
      // assignment, not with the missing-view exception.
      ConstraintLayout constraintLayoutSpecialAssistantsMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSpecialAssistantsMainToolbar == null) {
        break missingId;
      }

      id = R.id.frameLayoutSpecialAssistants;
      FrameLayout frameLayoutSpecialAssistants = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutSpecialAssistants == null) {
        break missingId;
      }

      id = R.id.textViewSpecialAssistantsToolbarTitle;
      AppCompatTextView textViewSpecialAssistantsToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpecialAssistantsToolbarTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is detected only after all four children
      // were found.
      return new FragmentSpecialAssistantsBottomSheetBinding((ConstraintLayout) rootView,
          buttonSpecialAssistantsToolbarClose, constraintLayoutSpecialAssistantsMainToolbar,
          frameLayoutSpecialAssistants, textViewSpecialAssistantsToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
