/*
 * Binds fragment_test, whose root is a ScrollView holding one AppCompatTextView; inflate builds
 * the hierarchy and passes its root to bind, which does a single lookup.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the test fragment layout: a scrolling text view.
 */
public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView textViewTest;

  private FragmentTestBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView textViewTest) {
    this.rootView = rootView;
    this.textViewTest = textViewTest;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    // This path needs a non-null parent whenever attachToParent is true; the root is added after
    // inflation so bind still receives the root rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block, so a null lookup throws at once with the
    // resource name in the message.
    int id = R.id.textViewTest;
    AppCompatTextView textViewTest = ViewBindings.findChildViewById(rootView, id);
    if (textViewTest == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a ScrollView passes the lookup and then throws ClassCastException at this
    // cast.
    return new FragmentTestBinding((ScrollView) rootView, textViewTest);
  }
}
