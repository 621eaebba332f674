package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the views of R.layout.activity_history, found once by bind. Every public field is non-null
 * once a binding exists, because bind throws instead of building one with gaps.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout frameLayoutHistory;

  @NonNull
  public final MaterialToolbar materialToolbarHistory;

  private ActivityHistoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout frameLayoutHistory, @NonNull MaterialToolbar materialToolbarHistory) {
    this.rootView = rootView;
    this.frameLayoutHistory = frameLayoutHistory;
    this.materialToolbarHistory = materialToolbarHistory;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history, parent, false);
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
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.frameLayoutHistory;
      FrameLayout frameLayoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutHistory == null) {
        break missingId;
      }

      id = R.id.materialToolbarHistory;
      MaterialToolbar materialToolbarHistory = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbarHistory == null) {
        break missingId;
      }

      return new ActivityHistoryBinding((LinearLayoutCompat) rootView, frameLayoutHistory,
          materialToolbarHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
