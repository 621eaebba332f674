/*
 * Connects the views of the applovin_native_small layout to typed, non-null fields. inflate builds
 * the view tree and hands its root to bind. bind looks up nine required child views by ID and
 * passes them, with the root, to the private constructor. If any ID is absent, bind throws rather
 * than return a partial object, so every instance has all fields set.
 */
package com.torvenia.admanager.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.torvenia.admanager.R;

public final class ApplovinNativeSmallBinding implements ViewBinding {

    /**
     * Root of the bound tree, returned by getRoot. bind fills it by casting the incoming view to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView adTextView;

    @NonNull
    public final AppCompatTextView advertiserTextView;

    @NonNull
    public final AppCompatTextView bodyTextView;

    @NonNull
    public final MaterialButton ctaButton;

    @NonNull
    public final AppCompatImageView iconImageView;

    @NonNull
    public final FrameLayout mediaViewContainer;

    @NonNull
    public final LinearLayoutCompat optionsView;

    @NonNull
    public final FrameLayout starRatingView;

    @NonNull
    public final AppCompatTextView titleTextView;

    /**
     * Private, so bind is the only way to create an instance, which keeps every field non-null.
     */
    private ApplovinNativeSmallBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView adTextView,
                                       @NonNull AppCompatTextView advertiserTextView, @NonNull AppCompatTextView bodyTextView,
                                       @NonNull MaterialButton ctaButton, @NonNull AppCompatImageView iconImageView,
                                       @NonNull FrameLayout mediaViewContainer, @NonNull LinearLayoutCompat optionsView,
                                       @NonNull FrameLayout starRatingView, @NonNull AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.adTextView = adTextView;
        this.advertiserTextView = advertiserTextView;
        this.bodyTextView = bodyTextView;
        this.ctaButton = ctaButton;
        this.iconImageView = iconImageView;
        this.mediaViewContainer = mediaViewContainer;
        this.optionsView = optionsView;
        this.starRatingView = starRatingView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached anywhere and gets no layout parameters
     * from a container.
     */
    @NonNull
    public static ApplovinNativeSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApplovinNativeSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Always passes false, so the inflater uses parent only for the root's layout parameters;
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.applovin_native_small, parent, false);
        // With attachToParent true, parent must be non-null, or addView is called on null and
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach, so if a view is missing, the exception comes after the
        // root is already in the parent.
        return bind(root);
    }

    /**
     * Also accepts a root inflated elsewhere. That root must be a ConstraintLayout containing
     * every required ID.
     */
    @NonNull
    public static ApplovinNativeSmallBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a failed lookup it still holds the ID that was not
        // found.
        int id;
        // Breaking out of this block skips the return and falls through to the error below;
        // reaching the return means all nine lookups succeeded.
        missingId:
        {
            // Lookups run in fixed order and stop at the first miss: if both icon_image_view and
            // star_rating_view were absent, only icon_image_view would be reported.
            id = R.id.ad_text_view;
            AppCompatTextView adTextView = ViewBindings.findChildViewById(rootView, id);
            if (adTextView == null) {
                break missingId;
            }

            id = R.id.advertiser_textView;
            AppCompatTextView advertiserTextView = ViewBindings.findChildViewById(rootView, id);
            if (advertiserTextView == null) {
                break missingId;
            }

            id = R.id.body_text_view;
            AppCompatTextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
            if (bodyTextView == null) {
                break missingId;
            }

            id = R.id.cta_button;
            MaterialButton ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) {
                break missingId;
            }

            id = R.id.icon_image_view;
            AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.media_view_container;
            FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaViewContainer == null) {
                break missingId;
            }

            id = R.id.options_view;
            LinearLayoutCompat optionsView = ViewBindings.findChildViewById(rootView, id);
            if (optionsView == null) {
                break missingId;
            }

            id = R.id.star_rating_view;
            FrameLayout starRatingView = ViewBindings.findChildViewById(rootView, id);
            if (starRatingView == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is another view type, even when every
            // child was found.
            return new ApplovinNativeSmallBinding((ConstraintLayout) rootView, adTextView, advertiserTextView,
                    bodyTextView, ctaButton, iconImageView, mediaViewContainer, optionsView, starRatingView,
                    titleTextView);
        }
        // Turns the numeric ID into its full package:type/entry name. For example, it ends in
        // id/body_text_view when the two lookups before body_text_view succeeded and that one did
        // not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
