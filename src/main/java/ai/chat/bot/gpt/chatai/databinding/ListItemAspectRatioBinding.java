/*
 * Wraps an inflated aspect-ratio list item so callers reach its child views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind resolves each child by ID, checks that it is present and passes them all to the
 * private constructor. A missing child makes bind throw, so a binding object exists only when
 * every field holds a view.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Class intends to do binding of the elements of the view list_item_aspect_ratio.xml,
 */
public final class ListItemAspectRatioBinding implements ViewBinding {

    /**
     * Same object as constraintLayoutItemAspectRatio, because both are filled from the one root
     * view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayoutItemAspectRatio;

    @NonNull
    public final ConstraintLayout constraintLayoutItemAspectRatioItem;

    @NonNull
    public final ConstraintLayout constraintLayoutItemAspectRatioItemArea;

    @NonNull
    public final ConstraintLayout constraintLayoutItemAspectRatioPro;

    @NonNull
    public final AppCompatTextView textViewItemAspectRatio;

    /**
     * Private, so bind is the only way to create an instance, and bind calls it only after every
     * lookup has succeeded.
     */
    private ListItemAspectRatioBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayoutItemAspectRatio, @NonNull ConstraintLayout constraintLayoutItemAspectRatioItem, @NonNull ConstraintLayout constraintLayoutItemAspectRatioItemArea, @NonNull ConstraintLayout constraintLayoutItemAspectRatioPro, @NonNull AppCompatTextView textViewItemAspectRatio) {
        this.rootView = rootView;
        this.constraintLayoutItemAspectRatio = constraintLayoutItemAspectRatio;
        this.constraintLayoutItemAspectRatioItem = constraintLayoutItemAspectRatioItem;
        this.constraintLayoutItemAspectRatioItemArea = constraintLayoutItemAspectRatioItemArea;
        this.constraintLayoutItemAspectRatioPro = constraintLayoutItemAspectRatioPro;
        this.textViewItemAspectRatio = textViewItemAspectRatio;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAspectRatioBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the item gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAspectRatioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed here and attaching is done below, so parent only supplies layout params;
        // when attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.list_item_aspect_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAspectRatioBinding bind(@NonNull View rootView) {
        // The root is taken by cast, not looked up, because findChildViewById searches the root's
        // children; a root that is not a ConstraintLayout throws ClassCastException here.
        ConstraintLayout constraintLayoutItemAspectRatio = (ConstraintLayout) rootView;
        // id is reused for every lookup so that, after a failure, it still holds the ID that was
        // not found.
        int id = R.id.constraintLayoutItemAspectRatioItem;
        ConstraintLayout constraintLayoutItemAspectRatioItem = ViewBindings.findChildViewById(rootView, id);
        if (constraintLayoutItemAspectRatioItem != null) {
            id = R.id.constraintLayoutItemAspectRatioItemArea;
            ConstraintLayout constraintLayoutItemAspectRatioItemArea = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutItemAspectRatioItemArea != null) {
                id = R.id.constraintLayoutItemAspectRatioPro;
                ConstraintLayout constraintLayoutItemAspectRatioPro = ViewBindings.findChildViewById(rootView, id);
                if (constraintLayoutItemAspectRatioPro != null) {
                    id = R.id.textViewItemAspectRatio;
                    AppCompatTextView textViewItemAspectRatio = ViewBindings.findChildViewById(rootView, id);
                    if (textViewItemAspectRatio != null) {
                        return new ListItemAspectRatioBinding((ConstraintLayout) rootView, constraintLayoutItemAspectRatio, constraintLayoutItemAspectRatioItem, constraintLayoutItemAspectRatioItemArea, constraintLayoutItemAspectRatioPro, textViewItemAspectRatio);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; if the item area is found but the pro layout
        // is not, id is still R.id.constraintLayoutItemAspectRatioPro, and that ID's full resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
