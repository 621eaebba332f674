/*
 * Binds the main history screen's layout: a LinearLayoutCompat, a TabLayout and a ViewPager2 under
 * a ConstraintLayout root. inflate builds the tree from R.layout.fragment_history_main and passes
 * its root to bind. bind resolves the three views by id in a fixed order before the private
 * constructor runs, so a binding exists only when all three were found.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class FragmentHistoryMainBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearLayoutMainHistoryTabMain;

  @NonNull
  public final TabLayout tabLayoutMainHistory;

  @NonNull
  public final ViewPager2 viewPagerHistoryMain;

  private FragmentHistoryMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat linearLayoutMainHistoryTabMain,
      @NonNull TabLayout tabLayoutMainHistory, @NonNull ViewPager2 viewPagerHistoryMain) {
    this.rootView = rootView;
    this.linearLayoutMainHistoryTabMain = linearLayoutMainHistoryTabMain;
    this.tabLayoutMainHistory = tabLayoutMainHistory;
    this.viewPagerHistoryMain = viewPagerHistoryMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is done separately so that
    // the returned root is this layout's view, not the parent.
    View root = inflater.inflate(R.layout.fragment_history_main, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block to the error path and leaves id set to the view that
    // failed; success returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.linearLayoutMainHistoryTabMain;
      LinearLayoutCompat linearLayoutMainHistoryTabMain = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMainHistoryTabMain == null) {
        break missingId;
      }

      id = R.id.tabLayoutMainHistory;
      TabLayout tabLayoutMainHistory = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMainHistory == null) {
        break missingId;
      }

      id = R.id.viewPagerHistoryMain;
      ViewPager2 viewPagerHistoryMain = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerHistoryMain == null) {
        break missingId;
      }

      return new FragmentHistoryMainBinding((ConstraintLayout) rootView,
          linearLayoutMainHistoryTabMain, tabLayoutMainHistory, viewPagerHistoryMain);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; a
    // missing pager, for example, gives a name ending in id/viewPagerHistoryMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
