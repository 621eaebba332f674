/*
 * Wraps R.layout.list_item_main_subject, whose root is a single AppCompatTextView. inflate builds
 * it and bind only casts the root, so rootView and textViewMainSubjectTitle refer to the same
 * view, and getRoot returns it.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.list_item_main_subject, found once by bind. Every public field is
 * non-null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class ListItemMainSubjectBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textViewMainSubjectTitle;

  private ListItemMainSubjectBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textViewMainSubjectTitle) {
    this.rootView = rootView;
    this.textViewMainSubjectTitle = textViewMainSubjectTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMainSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMainSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root itself, so bind gets the text view rather than the
    // parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_main_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMainSubjectBinding bind(@NonNull View rootView) {
    // Needed because @NonNull is only an annotation. A root of the wrong type throws
    // ClassCastException on the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView textViewMainSubjectTitle = (AppCompatTextView) rootView;

    return new ListItemMainSubjectBinding((AppCompatTextView) rootView, textViewMainSubjectTitle);
  }
}
