/*
 * Binds the bottom_sheet_select_ai_model layout: a ConstraintLayout root with a title text, a
 * close image and a RecyclerView for listing models. inflate builds the layout and passes its root
 * to bind, which looks up the three children by ID. The instance is built only when all of them
 * are found; otherwise bind throws with the name of the first missing view.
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

public final class BottomSheetSelectAiModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonLanguageBottomSheetClose;

  @NonNull
  public final RecyclerView recyclerViewBottomSheetAiModel;

  @NonNull
  public final AppCompatTextView textViewItemBottomSheetTitle;

  private BottomSheetSelectAiModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonLanguageBottomSheetClose,
      @NonNull RecyclerView recyclerViewBottomSheetAiModel,
      @NonNull AppCompatTextView textViewItemBottomSheetTitle) {
    this.rootView = rootView;
    this.buttonLanguageBottomSheetClose = buttonLanguageBottomSheetClose;
    this.recyclerViewBottomSheetAiModel = recyclerViewBottomSheetAiModel;
    this.textViewItemBottomSheetTitle = textViewItemBottomSheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectAiModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectAiModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root; attaching happens below through addView, so a null
    // parent must come with attachToParent false.
    View root = inflater.inflate(R.layout.bottom_sheet_select_ai_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectAiModelBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups go close button, list, then title; because id is set before each one, the break
    // leaves id naming the first view that was not found.
    missingId: {
      id = R.id.buttonLanguageBottomSheetClose;
      AppCompatImageView buttonLanguageBottomSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonLanguageBottomSheetClose == null) {
        break missingId;
      }

      id = R.id.recyclerViewBottomSheetAiModel;
      RecyclerView recyclerViewBottomSheetAiModel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBottomSheetAiModel == null) {
        break missingId;
      }

      id = R.id.textViewItemBottomSheetTitle;
      AppCompatTextView textViewItemBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemBottomSheetTitle == null) {
        break missingId;
      }

      // Runs only when all three views exist; the cast throws ClassCastException unless the root
      // is a ConstraintLayout.
      return new BottomSheetSelectAiModelBinding((ConstraintLayout) rootView,
          buttonLanguageBottomSheetClose, recyclerViewBottomSheetAiModel,
          textViewItemBottomSheetTitle);
    }
    // The resource name of the missing ID, in package:id/name form, is added to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
