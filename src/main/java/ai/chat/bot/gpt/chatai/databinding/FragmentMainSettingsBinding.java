/*
 * Binds the fragment_main_settings layout: a premium button, a card view and a FrameLayout named
 * settings, all below a ConstraintLayout root. inflate produces the view tree and passes its root
 * to bind, which resolves the three children by ID in a fixed order. A missing child stops the
 * search and produces an exception naming it, so a returned binding always carries every field.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of R.layout.fragment_main_settings, found once by bind. Every public field is
 * non-null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class FragmentMainSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSettingsGetPremium;

  @NonNull
  public final CardView cardViewMainSettingsGetPremium;

  @NonNull
  public final FrameLayout settings;

  private FragmentMainSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSettingsGetPremium,
      @NonNull CardView cardViewMainSettingsGetPremium, @NonNull FrameLayout settings) {
    this.rootView = rootView;
    this.buttonSettingsGetPremium = buttonSettingsGetPremium;
    this.cardViewMainSettingsGetPremium = cardViewMainSettingsGetPremium;
    this.settings = settings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that inflate created or that bind was given.
    return rootView;
  }

  @NonNull
  public static FragmentMainSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only for layout params; the attach flag is handled here, and
    // passing true with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_main_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order below and throws a NullPointerException naming the first missing ID.
   */
  @NonNull
  public static FragmentMainSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is updated ahead of each lookup, so a break reports the current view; if the button and
      // card are found but settings is not, the message names R.id.settings.
      id = R.id.buttonSettingsGetPremium;
      MaterialButton buttonSettingsGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingsGetPremium == null) {
        break missingId;
      }

      id = R.id.cardViewMainSettingsGetPremium;
      CardView cardViewMainSettingsGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMainSettingsGetPremium == null) {
        break missingId;
      }

      id = R.id.settings;
      FrameLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // The root cast assumes the layout's root element is a ConstraintLayout; any other type
      // throws ClassCastException.
      return new FragmentMainSettingsBinding((ConstraintLayout) rootView, buttonSettingsGetPremium,
          cardViewMainSettingsGetPremium, settings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
