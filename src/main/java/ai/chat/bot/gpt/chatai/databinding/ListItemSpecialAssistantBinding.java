/*
 * Holds typed references to the views of the list_item_special_assistant layout: a
 * constraint-layout root containing a card, an image, an info container and name and description
 * text views. inflate creates the layout and delegates to bind, which finds all five children by
 * id and returns the holder. bind can also be called on an existing view, as long as its root is a
 * ConstraintLayout. The grid variant in this package has the same field names and ids but inflates
 * a different layout, so the two are not interchangeable.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable. A successful bind means all five child references and the root are
 * non-null for as long as the holder exists.
 */
public final class ListItemSpecialAssistantBinding implements ViewBinding {
  /**
   * This is the view passed to bind, kept so that getRoot can hand it back for use as a list item
   * or content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewListItemSpecialAssistant;

  @NonNull
  public final AppCompatImageView imageViewListItemSpecialAssistant;

  @NonNull
  public final LinearLayoutCompat linearLayoutListItemSpecialAssistantInfo;

  @NonNull
  public final AppCompatTextView textViewListItemSpecialAssistantDesc;

  @NonNull
  public final AppCompatTextView textViewListItemSpecialAssistantName;

  private ListItemSpecialAssistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewListItemSpecialAssistant,
      @NonNull AppCompatImageView imageViewListItemSpecialAssistant,
      @NonNull LinearLayoutCompat linearLayoutListItemSpecialAssistantInfo,
      @NonNull AppCompatTextView textViewListItemSpecialAssistantDesc,
      @NonNull AppCompatTextView textViewListItemSpecialAssistantName) {
    this.rootView = rootView;
    this.cardViewListItemSpecialAssistant = cardViewListItemSpecialAssistant;
    this.imageViewListItemSpecialAssistant = imageViewListItemSpecialAssistant;
    this.linearLayoutListItemSpecialAssistantInfo = linearLayoutListItemSpecialAssistantInfo;
    this.textViewListItemSpecialAssistantDesc = textViewListItemSpecialAssistantDesc;
    this.textViewListItemSpecialAssistantName = textViewListItemSpecialAssistantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSpecialAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root unattached and without a parent, so layout_ attributes on the
    // root element are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSpecialAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the root rather than the parent. The
    // optional attach is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_special_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSpecialAssistantBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup skip the constructor call and go to the error
    // path. Leaving the block without returning happens only through a break.
    missingId: {
      // Lookups run in a fixed order: card, image, info layout, description, name. A failure stops
      // the scan, so only the first missing id is reported.
      id = R.id.cardViewListItemSpecialAssistant;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when no view has the id.
      CardView cardViewListItemSpecialAssistant = ViewBindings.findChildViewById(rootView, id);
      if (cardViewListItemSpecialAssistant == null) {
        break missingId;
      }

      id = R.id.imageViewListItemSpecialAssistant;
      AppCompatImageView imageViewListItemSpecialAssistant = ViewBindings.findChildViewById(rootView, id);
      if (imageViewListItemSpecialAssistant == null) {
        break missingId;
      }

      id = R.id.linearLayoutListItemSpecialAssistantInfo;
      LinearLayoutCompat linearLayoutListItemSpecialAssistantInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutListItemSpecialAssistantInfo == null) {
        break missingId;
      }

      id = R.id.textViewListItemSpecialAssistantDesc;
      AppCompatTextView textViewListItemSpecialAssistantDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewListItemSpecialAssistantDesc == null) {
        break missingId;
      }

      id = R.id.textViewListItemSpecialAssistantName;
      AppCompatTextView textViewListItemSpecialAssistantName = ViewBindings.findChildViewById(rootView, id);
      if (textViewListItemSpecialAssistantName == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here instead of the NullPointerException below.
      return new ListItemSpecialAssistantBinding((ConstraintLayout) rootView,
          cardViewListItemSpecialAssistant, imageViewListItemSpecialAssistant,
          linearLayoutListItemSpecialAssistantInfo, textViewListItemSpecialAssistantDesc,
          textViewListItemSpecialAssistantName);
    }
    // id still holds the value assigned just before the failed lookup. A missing description view,
    // for example, yields its resource name, and getResourceName needs that id to exist in the
    // app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
