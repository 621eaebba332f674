/*
 * Binds the languages bottom sheet layout, whose root is a ConstraintLayout holding a close
 * button, a RecyclerView and a title text. inflate builds the tree detached, adds it to parent
 * only on request, then defers to bind. bind finds each view by ID beneath the root and either
 * returns a binding holding all three or throws a NullPointerException naming the first ID it
 * could not find.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.bottom_sheet_languages, found once by bind. Every public field is
 * non-null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class BottomSheetLanguagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonLanguageBottomSheetClose;

  @NonNull
  public final RecyclerView recyclerViewBottomSheetLanguages;

  @NonNull
  public final AppCompatTextView textViewItemBottomSheetTitle;

  /**
   * Private, so every instance comes from bind after all three lookups have succeeded.
   */
  private BottomSheetLanguagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonLanguageBottomSheetClose,
      @NonNull RecyclerView recyclerViewBottomSheetLanguages,
      @NonNull AppCompatTextView textViewItemBottomSheetTitle) {
    this.rootView = rootView;
    this.buttonLanguageBottomSheetClose = buttonLanguageBottomSheetClose;
    this.recyclerViewBottomSheetLanguages = recyclerViewBottomSheetLanguages;
    this.textViewItemBottomSheetTitle = textViewItemBottomSheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from the XML, so a caller that needs them
    // uses the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to build layout params for the root; attach stays false, so the view
    // is added at most once, by the step below.
    View root = inflater.inflate(R.layout.bottom_sheet_languages, parent, false);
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
  public static BottomSheetLanguagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Order decides the error: with the RecyclerView and the title both absent, the message
      // names recyclerViewBottomSheetLanguages, since the close button is found and the list is
      // checked before the title.
      id = R.id.buttonLanguageBottomSheetClose;
      AppCompatImageView buttonLanguageBottomSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonLanguageBottomSheetClose == null) {
        break missingId;
      }

      id = R.id.recyclerViewBottomSheetLanguages;
      RecyclerView recyclerViewBottomSheetLanguages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBottomSheetLanguages == null) {
        break missingId;
      }

      id = R.id.textViewItemBottomSheetTitle;
      AppCompatTextView textViewItemBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemBottomSheetTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-ID error.
      return new BottomSheetLanguagesBinding((ConstraintLayout) rootView,
          buttonLanguageBottomSheetClose, recyclerViewBottomSheetLanguages,
          textViewItemBottomSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
