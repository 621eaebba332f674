/*
 * Binds the bottom_sheet_chat_history_options layout: a LinearLayoutCompat root holding delete and
 * open options and a close image. inflate builds the layout and passes its root to bind, which
 * resolves all three views by ID in a fixed order and either returns a binding holding every one
 * of them or throws, naming the first view it could not find.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetChatHistoryOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat buttonChatHistoryDelete;

  @NonNull
  public final LinearLayoutCompat buttonChatHistoryOpen;

  @NonNull
  public final AppCompatImageView buttonChatHistoryOptionsClose;

  private BottomSheetChatHistoryOptionsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat buttonChatHistoryDelete,
      @NonNull LinearLayoutCompat buttonChatHistoryOpen,
      @NonNull AppCompatImageView buttonChatHistoryOptionsClose) {
    this.rootView = rootView;
    this.buttonChatHistoryDelete = buttonChatHistoryDelete;
    this.buttonChatHistoryOpen = buttonChatHistoryOpen;
    this.buttonChatHistoryOptionsClose = buttonChatHistoryOptionsClose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChatHistoryOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChatHistoryOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, and the check below attaches it instead,
    // so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_chat_history_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChatHistoryOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is updated before each lookup so that leaving the block early carries the ID of the
    // missing view; delete is checked before open, and open before close.
    missingId: {
      id = R.id.buttonChatHistoryDelete;
      LinearLayoutCompat buttonChatHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatHistoryDelete == null) {
        break missingId;
      }

      id = R.id.buttonChatHistoryOpen;
      LinearLayoutCompat buttonChatHistoryOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatHistoryOpen == null) {
        break missingId;
      }

      id = R.id.buttonChatHistoryOptionsClose;
      AppCompatImageView buttonChatHistoryOptionsClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatHistoryOptionsClose == null) {
        break missingId;
      }

      // Runs only after all three lookups found a view; the cast requires the root to be a
      // LinearLayoutCompat.
      return new BottomSheetChatHistoryOptionsBinding((LinearLayoutCompat) rootView,
          buttonChatHistoryDelete, buttonChatHistoryOpen, buttonChatHistoryOptionsClose);
    }
    // The numeric ID is converted to its package:id/name form, so the exception message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
