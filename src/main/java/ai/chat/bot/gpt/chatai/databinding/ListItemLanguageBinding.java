/*
 * Wraps R.layout.list_item_language, whose root is a single AppCompatTextView. inflate builds it
 * and bind casts the root with no child lookups, so rootView and textViewListItemLanguage hold one
 * view, which getRoot returns.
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
 * Holds the views of R.layout.list_item_language, found once by bind. Every public field is non-
 * null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class ListItemLanguageBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textViewListItemLanguage;

  private ListItemLanguageBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textViewListItemLanguage) {
    this.rootView = rootView;
    this.textViewListItemLanguage = textViewListItemLanguage;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so the inflated text view, not the parent, reaches
    // bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLanguageBinding bind(@NonNull View rootView) {
    // Guards at run time, where @NonNull has no effect. A root that is not an AppCompatTextView
    // throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView textViewListItemLanguage = (AppCompatTextView) rootView;

    return new ListItemLanguageBinding((AppCompatTextView) rootView, textViewListItemLanguage);
  }
}
