/*
 * Holds typed references to the views of the list_item_special_assistant_grid layout: a card, an
 * image, an info container and name and description text views under a constraint-layout root. The
 * fields and lookup ids are the same as those of the non-grid special assistant holder in this
 * package, but this class always inflates the grid layout. inflate builds the view tree, and bind
 * walks it once, fills every field and returns the holder. Nothing is recomputed afterwards, so a
 * caller that swaps child views out of the tree keeps stale references.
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
 * The constructor is private, so bind is the single place where references are checked. Everything
 * it returns is therefore non-null.
 */
public final class ListItemSpecialAssistantGridBinding implements ViewBinding {
  /**
   * The outermost view of the grid item. getRoot returns it with its ConstraintLayout type, and
   * nothing else in this class reads it.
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

  private ListItemSpecialAssistantGridBinding(@NonNull ConstraintLayout rootView,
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
  public static ListItemSpecialAssistantGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, so the caller gets a detached
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSpecialAssistantGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false sizes the root for that parent while returning
    // the root itself. Attaching happens separately through addView.
    View root = inflater.inflate(R.layout.list_item_special_assistant_grid, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException, and bind
    // is never reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSpecialAssistantGridBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this block with id set to the view that was not found. A normal exit
    // always returns, so the throw after the block runs only on failure.
    missingId: {
      id = R.id.cardViewListItemSpecialAssistant;
      // Each lookup infers its target type from the variable. A view with this id but a different
      // class fails with ClassCastException rather than counting as missing.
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
      // The info container is a LinearLayoutCompat. Changing it to another type in the layout
      // means changing this field's type as well.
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

      // Only here is rootView cast to ConstraintLayout, after all five lookups have succeeded.
      return new ListItemSpecialAssistantGridBinding((ConstraintLayout) rootView,
          cardViewListItemSpecialAssistant, imageViewListItemSpecialAssistant,
          linearLayoutListItemSpecialAssistantInfo, textViewListItemSpecialAssistantDesc,
          textViewListItemSpecialAssistantName);
    }
    // For example, if only textViewListItemSpecialAssistantName is absent, the first four lookups
    // pass and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
