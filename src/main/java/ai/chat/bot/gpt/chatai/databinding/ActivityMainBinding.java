/*
 * Holds typed references to the views of the activity_main layout: the root ConstraintLayout, the
 * toolbar row with its title and history button, the remaining-message and premium rows,
 * separators, a frame container and the bottom navigation bar. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each required child by ID and hands them all to
 * the private constructor, so an instance exists only when every lookup succeeded. The fields are
 * final and set once, and the object holds no other state.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as the public field main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final AppCompatImageView buttonMainToolbarHistory;

  @NonNull
  public final FrameLayout frameLayoutMain;

  @NonNull
  public final AppCompatImageView imageViewRemainingMessage;

  @NonNull
  public final LinearLayoutCompat linearLayoutMainToolbar;

  @NonNull
  public final LinearLayoutCompat linearLayoutPremiumAccount;

  @NonNull
  public final LinearLayoutCompat linearLayoutRemainingMessage;

  /**
   * The layout root itself, not a looked-up child, so it is always identical to rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View mainSeparator;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final View separatorMainChatSendToolbar2;

  @NonNull
  public final AppCompatTextView textViewMainTest;

  @NonNull
  public final AppCompatTextView textViewMainToolbarTitle;

  @NonNull
  public final AppCompatTextView textViewRemainingMessage;

  @NonNull
  public final AppCompatTextView textViewRemainingMessagePro;

  /**
   * Private, so bind is the only way in; because bind checks every lookup first, each public field
   * is non-null for the life of the object.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull AppCompatImageView buttonMainToolbarHistory, @NonNull FrameLayout frameLayoutMain,
      @NonNull AppCompatImageView imageViewRemainingMessage,
      @NonNull LinearLayoutCompat linearLayoutMainToolbar,
      @NonNull LinearLayoutCompat linearLayoutPremiumAccount,
      @NonNull LinearLayoutCompat linearLayoutRemainingMessage, @NonNull ConstraintLayout main,
      @NonNull View mainSeparator, @NonNull MaterialToolbar materialToolbar,
      @NonNull View separatorMainChatSendToolbar2, @NonNull AppCompatTextView textViewMainTest,
      @NonNull AppCompatTextView textViewMainToolbarTitle,
      @NonNull AppCompatTextView textViewRemainingMessage,
      @NonNull AppCompatTextView textViewRemainingMessagePro) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.buttonMainToolbarHistory = buttonMainToolbarHistory;
    this.frameLayoutMain = frameLayoutMain;
    this.imageViewRemainingMessage = imageViewRemainingMessage;
    this.linearLayoutMainToolbar = linearLayoutMainToolbar;
    this.linearLayoutPremiumAccount = linearLayoutPremiumAccount;
    this.linearLayoutRemainingMessage = linearLayoutRemainingMessage;
    this.main = main;
    this.mainSeparator = mainSeparator;
    this.materialToolbar = materialToolbar;
    this.separatorMainChatSendToolbar2 = separatorMainChatSendToolbar2;
    this.textViewMainTest = textViewMainTest;
    this.textViewMainToolbarTitle = textViewMainToolbarTitle;
    this.textViewRemainingMessage = textViewRemainingMessage;
    this.textViewRemainingMessagePro = textViewRemainingMessagePro;
  }

  /**
   * The view to display or attach; every other field lies inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not resolved against any container, and the
   * caller must attach the root itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's type, while false
    // defers attaching to the addView call below; attachToParent set to true therefore needs a
    // non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of activity_main and a ConstraintLayout, otherwise the cast below
   * throws ClassCastException before or instead of any missing-view error.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id naming the view that
    // was not found; the checks run in a fixed order and only the first missing view is reported.
    missingId: {
      // For example, if bottomNavigationView is found but buttonMainToolbarHistory is not, the
      // break at that step leaves id equal to R.id.buttonMainToolbarHistory and the message names
      // that ID.
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.buttonMainToolbarHistory;
      AppCompatImageView buttonMainToolbarHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonMainToolbarHistory == null) {
        break missingId;
      }

      id = R.id.frameLayoutMain;
      FrameLayout frameLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutMain == null) {
        break missingId;
      }

      id = R.id.imageViewRemainingMessage;
      AppCompatImageView imageViewRemainingMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRemainingMessage == null) {
        break missingId;
      }

      id = R.id.linearLayoutMainToolbar;
      LinearLayoutCompat linearLayoutMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMainToolbar == null) {
        break missingId;
      }

      id = R.id.linearLayoutPremiumAccount;
      LinearLayoutCompat linearLayoutPremiumAccount = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPremiumAccount == null) {
        break missingId;
      }

      id = R.id.linearLayoutRemainingMessage;
      LinearLayoutCompat linearLayoutRemainingMessage = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRemainingMessage == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so it can never be the missing view.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mainSeparator;
      View mainSeparator = ViewBindings.findChildViewById(rootView, id);
      if (mainSeparator == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.separatorMainChatSendToolbar2;
      View separatorMainChatSendToolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorMainChatSendToolbar2 == null) {
        break missingId;
      }

      id = R.id.textViewMainTest;
      AppCompatTextView textViewMainTest = ViewBindings.findChildViewById(rootView, id);
      if (textViewMainTest == null) {
        break missingId;
      }

      id = R.id.textViewMainToolbarTitle;
      AppCompatTextView textViewMainToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMainToolbarTitle == null) {
        break missingId;
      }

      id = R.id.textViewRemainingMessage;
      AppCompatTextView textViewRemainingMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemainingMessage == null) {
        break missingId;
      }

      id = R.id.textViewRemainingMessagePro;
      AppCompatTextView textViewRemainingMessagePro = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemainingMessagePro == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; rootView is passed twice, as the root and
      // as main.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigationView,
          buttonMainToolbarHistory, frameLayoutMain, imageViewRemainingMessage,
          linearLayoutMainToolbar, linearLayoutPremiumAccount, linearLayoutRemainingMessage, main,
          mainSeparator, materialToolbar, separatorMainChatSendToolbar2, textViewMainTest,
          textViewMainToolbarTitle, textViewRemainingMessage, textViewRemainingMessagePro);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
