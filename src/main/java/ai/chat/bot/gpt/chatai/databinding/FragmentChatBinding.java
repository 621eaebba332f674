/*
 * Gives typed access to the nine child views of R.layout.fragment_chat, among them three
 * RecyclerViews, a send toolbar with its text field, and a progress bar. inflate creates the
 * layout, optionally adds it to a parent, and passes the root to bind. bind resolves each ID in a
 * fixed order and builds the binding through the private constructor only when all nine are found;
 * otherwise it throws naming the first missing ID. Once built, the binding holds only final
 * references, and getRoot returns the ConstraintLayout root.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.fragment_chat, found once by bind. Every public field is non-null
 * once a binding exists, because bind throws instead of building one with gaps.
 */
public final class FragmentChatBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; a root of any other class makes bind throw
   * ClassCastException after all nine lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonChatMessageAddOptions;

  @NonNull
  public final AppCompatImageView buttonChatMic;

  @NonNull
  public final AppCompatImageView buttonChatToolbarSend;

  /**
   * A ConstraintLayout nested inside the root, not the root itself: findChildViewById skips
   * rootView, so this ID has to sit on a descendant to be found.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutChatSendToolbar;

  @NonNull
  public final AppCompatEditText editTextChatSendToolbar;

  /**
   * Typed as the platform ProgressBar, so the view with this ID may be ProgressBar or any
   * subclass; another class throws ClassCastException in bind.
   */
  @NonNull
  public final ProgressBar progressBarChatToolbarSend;

  @NonNull
  public final RecyclerView recyclerViewChat;

  /**
   * This and the next field share the RecyclerView type and are told apart only by their IDs;
   * neither gets an adapter or layout manager here.
   */
  @NonNull
  public final RecyclerView recyclerViewChatMessageAreaFiles;

  @NonNull
  public final RecyclerView recyclerViewChatMessageAreaImages;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonChatMessageAddOptions,
      @NonNull AppCompatImageView buttonChatMic, @NonNull AppCompatImageView buttonChatToolbarSend,
      @NonNull ConstraintLayout constraintLayoutChatSendToolbar,
      @NonNull AppCompatEditText editTextChatSendToolbar,
      @NonNull ProgressBar progressBarChatToolbarSend, @NonNull RecyclerView recyclerViewChat,
      @NonNull RecyclerView recyclerViewChatMessageAreaFiles,
      @NonNull RecyclerView recyclerViewChatMessageAreaImages) {
    // Stores the references as bind found them; nothing else calls this private constructor.
    this.rootView = rootView;
    this.buttonChatMessageAddOptions = buttonChatMessageAddOptions;
    this.buttonChatMic = buttonChatMic;
    this.buttonChatToolbarSend = buttonChatToolbarSend;
    this.constraintLayoutChatSendToolbar = constraintLayoutChatSendToolbar;
    this.editTextChatSendToolbar = editTextChatSendToolbar;
    this.progressBarChatToolbarSend = progressBarChatToolbarSend;
    this.recyclerViewChat = recyclerViewChat;
    this.recyclerViewChatMessageAreaFiles = recyclerViewChatMessageAreaFiles;
    this.recyclerViewChatMessageAreaImages = recyclerViewChatMessageAreaImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root; the parent, if
    // non-null, only supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      // Adds the root as the parent's last child, using the layout params that inflate derived
      // from this parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order below and throws a NullPointerException naming the first missing ID.
   */
  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonChatMessageAddOptions;
      // findChildViewById searches the children of rootView; for a root that is not a ViewGroup it
      // returns null, so this first ID is the one reported.
      AppCompatImageView buttonChatMessageAddOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatMessageAddOptions == null) {
        break missingId;
      }

      id = R.id.buttonChatMic;
      AppCompatImageView buttonChatMic = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatMic == null) {
        break missingId;
      }

      id = R.id.buttonChatToolbarSend;
      AppCompatImageView buttonChatToolbarSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatToolbarSend == null) {
        break missingId;
      }

      id = R.id.constraintLayoutChatSendToolbar;
      ConstraintLayout constraintLayoutChatSendToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutChatSendToolbar == null) {
        break missingId;
      }

      id = R.id.editTextChatSendToolbar;
      AppCompatEditText editTextChatSendToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editTextChatSendToolbar == null) {
        break missingId;
      }

      id = R.id.progressBarChatToolbarSend;
      ProgressBar progressBarChatToolbarSend = ViewBindings.findChildViewById(rootView, id);
      if (progressBarChatToolbarSend == null) {
        break missingId;
      }

      id = R.id.recyclerViewChat;
      RecyclerView recyclerViewChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChat == null) {
        break missingId;
      }

      id = R.id.recyclerViewChatMessageAreaFiles;
      RecyclerView recyclerViewChatMessageAreaFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChatMessageAreaFiles == null) {
        break missingId;
      }

      id = R.id.recyclerViewChatMessageAreaImages;
      RecyclerView recyclerViewChatMessageAreaImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChatMessageAreaImages == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the cast of rootView is the last step
      // that can fail.
      return new FragmentChatBinding((ConstraintLayout) rootView, buttonChatMessageAddOptions,
          buttonChatMic, buttonChatToolbarSend, constraintLayoutChatSendToolbar,
          editTextChatSendToolbar, progressBarChatToolbarSend, recyclerViewChat,
          recyclerViewChatMessageAreaFiles, recyclerViewChatMessageAreaImages);
    }
    // Example: if the first eight views exist but recyclerViewChatMessageAreaImages does not, id
    // ends as that ID and getResourceName gives its package-qualified name, ending in
    // "id/recyclerViewChatMessageAreaImages", for the message. getResourceName itself throws
    // Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
