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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.fragment_chat that ChatFragment and its helpers use. Every field is
 * non-null once bind returns.
 */
public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView buttonChatMessageAddOptions;

  @NonNull
  public final AppCompatImageView buttonChatStopStreaming;

  @NonNull
  public final AppCompatImageView buttonChatToolbarSend;

  @NonNull
  public final AppCompatEditText editTextChatSendToolbar;

  @NonNull
  public final ProgressBar progressBarChatToolbarSend;

  @NonNull
  public final RecyclerView recyclerViewChat;

  @NonNull
  public final RecyclerView recyclerViewChatMessageAreaFiles;

  @NonNull
  public final RecyclerView recyclerViewChatMessageAreaImages;

  @NonNull
  public final AppCompatTextView textViewChatToolbarTitle;

  private FragmentChatBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView buttonChatMessageAddOptions,
      @NonNull AppCompatImageView buttonChatStopStreaming,
      @NonNull AppCompatImageView buttonChatToolbarSend,
      @NonNull AppCompatEditText editTextChatSendToolbar,
      @NonNull ProgressBar progressBarChatToolbarSend, @NonNull RecyclerView recyclerViewChat,
      @NonNull RecyclerView recyclerViewChatMessageAreaFiles,
      @NonNull RecyclerView recyclerViewChatMessageAreaImages,
      @NonNull AppCompatTextView textViewChatToolbarTitle) {
    this.rootView = rootView;
    this.buttonChatMessageAddOptions = buttonChatMessageAddOptions;
    this.buttonChatStopStreaming = buttonChatStopStreaming;
    this.buttonChatToolbarSend = buttonChatToolbarSend;
    this.editTextChatSendToolbar = editTextChatSendToolbar;
    this.progressBarChatToolbarSend = progressBarChatToolbarSend;
    this.recyclerViewChat = recyclerViewChat;
    this.recyclerViewChatMessageAreaFiles = recyclerViewChatMessageAreaFiles;
    this.recyclerViewChatMessageAreaImages = recyclerViewChatMessageAreaImages;
    this.textViewChatToolbarTitle = textViewChatToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonChatMessageAddOptions;
      AppCompatImageView buttonChatMessageAddOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatMessageAddOptions == null) {
        break missingId;
      }

      id = R.id.buttonChatStopStreaming;
      AppCompatImageView buttonChatStopStreaming = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatStopStreaming == null) {
        break missingId;
      }

      id = R.id.buttonChatToolbarSend;
      AppCompatImageView buttonChatToolbarSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatToolbarSend == null) {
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

      id = R.id.textViewChatToolbarTitle;
      AppCompatTextView textViewChatToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatToolbarTitle == null) {
        break missingId;
      }

      return new FragmentChatBinding((LinearLayoutCompat) rootView, buttonChatMessageAddOptions,
          buttonChatStopStreaming, buttonChatToolbarSend, editTextChatSendToolbar,
          progressBarChatToolbarSend, recyclerViewChat, recyclerViewChatMessageAreaFiles,
          recyclerViewChatMessageAreaImages, textViewChatToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
