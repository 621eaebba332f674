/*
 * Binds the list_item_history_chat layout: a ConstraintLayout root with twelve required children,
 * among them text views, image buttons, cards, constraint areas and a WebView beside a frame
 * layout. The inflate overloads produce the tree and call bind. bind looks up every child by id,
 * in alphabetical order of the field names, and stops at the first one that is absent. The private
 * constructor then only stores the references. The root has no public field of its own and is
 * exposed only through getRoot.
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

public final class ListItemHistoryChatBinding implements ViewBinding {
  /**
   * Root of the inflated tree, checked only by the cast in bind, not by an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonHistoryChatBookmark;

  @NonNull
  public final AppCompatImageView buttonHistoryChatOptions;

  @NonNull
  public final CardView cardViewHistoryChatAiModelIcon;

  @NonNull
  public final CardView cardViewHistoryChatItem;

  @NonNull
  public final ConstraintLayout constraintLayoutHistoryChatAiModelName;

  @NonNull
  public final ConstraintLayout constraintLayoutHistoryChatItemToolbar;

  /**
   * Looked up separately from webViewHistoryChatItem, so bind needs both ids to resolve.
   */
  @NonNull
  public final FrameLayout frameLayoutWebViewWrapper;

  @NonNull
  public final AppCompatImageView imageViewHistoryChatAiModelIcon;

  @NonNull
  public final AppCompatTextView textViewHistoryChatItemContent;

  @NonNull
  public final AppCompatTextView textViewHistoryChatItemTitle;

  @NonNull
  public final AppCompatTextView textViewHistoryChatModelName;

  /**
   * Each binding instance holds the WebView from its own inflation. Nothing is shared between
   * instances.
   */
  @NonNull
  public final WebView webViewHistoryChatItem;

  /**
   * Trusts bind to have checked all twelve children for null. No check is repeated here.
   */
  private ListItemHistoryChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonHistoryChatBookmark,
      @NonNull AppCompatImageView buttonHistoryChatOptions,
      @NonNull CardView cardViewHistoryChatAiModelIcon, @NonNull CardView cardViewHistoryChatItem,
      @NonNull ConstraintLayout constraintLayoutHistoryChatAiModelName,
      @NonNull ConstraintLayout constraintLayoutHistoryChatItemToolbar,
      @NonNull FrameLayout frameLayoutWebViewWrapper,
      @NonNull AppCompatImageView imageViewHistoryChatAiModelIcon,
      @NonNull AppCompatTextView textViewHistoryChatItemContent,
      @NonNull AppCompatTextView textViewHistoryChatItemTitle,
      @NonNull AppCompatTextView textViewHistoryChatModelName, @NonNull WebView webViewHistoryChatItem) {
    this.rootView = rootView;
    this.buttonHistoryChatBookmark = buttonHistoryChatBookmark;
    this.buttonHistoryChatOptions = buttonHistoryChatOptions;
    this.cardViewHistoryChatAiModelIcon = cardViewHistoryChatAiModelIcon;
    this.cardViewHistoryChatItem = cardViewHistoryChatItem;
    this.constraintLayoutHistoryChatAiModelName = constraintLayoutHistoryChatAiModelName;
    this.constraintLayoutHistoryChatItemToolbar = constraintLayoutHistoryChatItemToolbar;
    this.frameLayoutWebViewWrapper = frameLayoutWebViewWrapper;
    this.imageViewHistoryChatAiModelIcon = imageViewHistoryChatAiModelIcon;
    this.textViewHistoryChatItemContent = textViewHistoryChatItemContent;
    this.textViewHistoryChatItemTitle = textViewHistoryChatItemTitle;
    this.textViewHistoryChatModelName = textViewHistoryChatModelName;
    this.webViewHistoryChatItem = webViewHistoryChatItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHistoryChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHistoryChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params during inflation. The add below runs only when
    // attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_history_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHistoryChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run top to bottom, and each sets id first. If both buttonHistoryChatOptions and
    // webViewHistoryChatItem are missing, the error names buttonHistoryChatOptions.
    missingId: {
      id = R.id.buttonHistoryChatBookmark;
      AppCompatImageView buttonHistoryChatBookmark = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistoryChatBookmark == null) {
        break missingId;
      }

      id = R.id.buttonHistoryChatOptions;
      AppCompatImageView buttonHistoryChatOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistoryChatOptions == null) {
        break missingId;
      }

      // The icon card and the icon image are separate lookups. If the card is missing, bind stops
      // here and never searches for the image.
      id = R.id.cardViewHistoryChatAiModelIcon;
      CardView cardViewHistoryChatAiModelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHistoryChatAiModelIcon == null) {
        break missingId;
      }

      id = R.id.cardViewHistoryChatItem;
      CardView cardViewHistoryChatItem = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHistoryChatItem == null) {
        break missingId;
      }

      id = R.id.constraintLayoutHistoryChatAiModelName;
      ConstraintLayout constraintLayoutHistoryChatAiModelName = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHistoryChatAiModelName == null) {
        break missingId;
      }

      id = R.id.constraintLayoutHistoryChatItemToolbar;
      ConstraintLayout constraintLayoutHistoryChatItemToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHistoryChatItemToolbar == null) {
        break missingId;
      }

      id = R.id.frameLayoutWebViewWrapper;
      FrameLayout frameLayoutWebViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutWebViewWrapper == null) {
        break missingId;
      }

      id = R.id.imageViewHistoryChatAiModelIcon;
      AppCompatImageView imageViewHistoryChatAiModelIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHistoryChatAiModelIcon == null) {
        break missingId;
      }

      id = R.id.textViewHistoryChatItemContent;
      AppCompatTextView textViewHistoryChatItemContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryChatItemContent == null) {
        break missingId;
      }

      id = R.id.textViewHistoryChatItemTitle;
      AppCompatTextView textViewHistoryChatItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryChatItemTitle == null) {
        break missingId;
      }

      id = R.id.textViewHistoryChatModelName;
      AppCompatTextView textViewHistoryChatModelName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryChatModelName == null) {
        break missingId;
      }

      id = R.id.webViewHistoryChatItem;
      // Last check. A view with this id that is not a WebView throws ClassCastException at this
      // assignment instead of the missing-view error.
      WebView webViewHistoryChatItem = ViewBindings.findChildViewById(rootView, id);
      if (webViewHistoryChatItem == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The three text views share a type, so
      // swapping any two of them here would still compile but fill the wrong fields. The root cast
      // can still throw ClassCastException after every lookup has succeeded.
      return new ListItemHistoryChatBinding((ConstraintLayout) rootView,
          buttonHistoryChatBookmark, buttonHistoryChatOptions, cardViewHistoryChatAiModelIcon,
          cardViewHistoryChatItem, constraintLayoutHistoryChatAiModelName,
          constraintLayoutHistoryChatItemToolbar, frameLayoutWebViewWrapper,
          imageViewHistoryChatAiModelIcon, textViewHistoryChatItemContent, textViewHistoryChatItemTitle,
          textViewHistoryChatModelName, webViewHistoryChatItem);
    }
    // The full package:type/entry name of the first missing view becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
