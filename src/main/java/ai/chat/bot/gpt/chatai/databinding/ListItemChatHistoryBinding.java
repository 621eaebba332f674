/*
 * Binds list_item_chat_history into one object with typed fields. inflate builds the hierarchy
 * from the layout, optionally adds it to parent, and passes the root to bind. bind resolves six
 * child IDs in order and jumps to the shared throw on the first miss. It then casts the root to
 * ConstraintLayout and stores it with the six views in final fields. Each instance refers only to
 * the hierarchy it was bound from and never looks views up again.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.list_item_chat_history, found once by bind. Every public field is
 * non-null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class ListItemChatHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView buttonChatHistoryItem;

  @NonNull
  public final FrameLayout frameLayoutWebViewWrapper;

  @NonNull
  public final AppCompatImageView imageViewOptions;

  @NonNull
  public final AppCompatTextView textViewChatHistoryItemContent;

  @NonNull
  public final AppCompatTextView textViewChatHistoryItemTitle;

  @NonNull
  public final WebView webViewChatHistoryItem;

  /**
   * Only bind calls this, and the two AppCompatTextView parameters sit side by side, so their
   * argument order in bind must match or the two text fields swap silently.
   */
  private ListItemChatHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView buttonChatHistoryItem, @NonNull FrameLayout frameLayoutWebViewWrapper,
      @NonNull AppCompatImageView imageViewOptions,
      @NonNull AppCompatTextView textViewChatHistoryItemContent,
      @NonNull AppCompatTextView textViewChatHistoryItemTitle,
      @NonNull WebView webViewChatHistoryItem) {
    this.rootView = rootView;
    this.buttonChatHistoryItem = buttonChatHistoryItem;
    this.frameLayoutWebViewWrapper = frameLayoutWebViewWrapper;
    this.imageViewOptions = imageViewOptions;
    this.textViewChatHistoryItemContent = textViewChatHistoryItemContent;
    this.textViewChatHistoryItemTitle = textViewChatHistoryItemTitle;
    this.webViewChatHistoryItem = webViewChatHistoryItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from the inflater; the container that
    // later adds it supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the item root, not parent, which bind needs;
    // parent is used only to build LayoutParams.
    View root = inflater.inflate(R.layout.list_item_chat_history, parent, false);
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
  public static ListItemChatHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is written before each lookup, so at the throw it holds the first ID whose lookup
    // returned null; findChildViewById searches below the root only, so the root's own ID is never
    // matched.
    missingId: {
      id = R.id.buttonChatHistoryItem;
      CardView buttonChatHistoryItem = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatHistoryItem == null) {
        break missingId;
      }

      id = R.id.frameLayoutWebViewWrapper;
      FrameLayout frameLayoutWebViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutWebViewWrapper == null) {
        break missingId;
      }

      id = R.id.imageViewOptions;
      AppCompatImageView imageViewOptions = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOptions == null) {
        break missingId;
      }

      id = R.id.textViewChatHistoryItemContent;
      AppCompatTextView textViewChatHistoryItemContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatHistoryItemContent == null) {
        break missingId;
      }

      id = R.id.textViewChatHistoryItemTitle;
      AppCompatTextView textViewChatHistoryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatHistoryItemTitle == null) {
        break missingId;
      }

      id = R.id.webViewChatHistoryItem;
      // The WebView is looked up like any other view; its lookup comes last, so all five earlier
      // views must exist before a missing WebView is reported.
      WebView webViewChatHistoryItem = ViewBindings.findChildViewById(rootView, id);
      if (webViewChatHistoryItem == null) {
        break missingId;
      }

      // rootView is cast only now, so a root of another type throws ClassCastException after all
      // six lookups succeed.
      return new ListItemChatHistoryBinding((ConstraintLayout) rootView, buttonChatHistoryItem,
          frameLayoutWebViewWrapper, imageViewOptions, textViewChatHistoryItemContent,
          textViewChatHistoryItemTitle, webViewChatHistoryItem);
    }
    // The name comes back as package:id/entry; for example, a missing imageViewOptions gives a
    // message ending in id/imageViewOptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
