/*
 * Wraps an inflated chat list item and exposes its child views as typed final fields, including
 * action buttons, content image and text, a web view, an animation view and two recycler views.
 * Either inflate overload inflates the layout and passes the root to bind. bind looks up fifteen
 * children by ID one after another, each only if the previous lookup succeeded, and takes one more
 * field directly from the root. When every lookup succeeds it calls the private constructor;
 * otherwise it throws with the name of the first missing ID, so no binding ever holds a null view.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;
import ai.chat.bot.gpt.chatai.ui.custom_views.CustomWebView;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Class intends to do binding of the elements of the view list_item_chat.xml,
 */
public final class ListItemChatBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind fills it and constraintLayoutChatItem from the same root view, so
     * both fields refer to one object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat buttonChatCopy;

    @NonNull
    public final LinearLayoutCompat buttonChatFeedback;

    @NonNull
    public final LinearLayoutCompat buttonChatRegenerate;

    @NonNull
    public final LinearLayoutCompat buttonChatShare;

    @NonNull
    public final CardView cardViewImageChatContent;

    /**
     * Not looked up by ID; it is the root view itself, cast in bind.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutChatItem;

    @NonNull
    public final ConstraintLayout constraintLayoutChatItemContent;

    @NonNull
    public final LinearLayoutCompat constraintLayoutChatToolbar;

    @NonNull
    public final AppCompatImageView imageViewChatContent;

    @NonNull
    public final AppCompatImageView imageViewChatRole;

    @NonNull
    public final LinearLayoutCompat linearLayoutChatItemRecyclerViews;

    @NonNull
    public final LottieAnimationView progressBarChatItem;

    @NonNull
    public final RecyclerView recyclerViewChatItemAttachedFileImage;

    @NonNull
    public final RecyclerView recyclerViewChatItemAttachedFilePdf;

    @NonNull
    public final AppCompatTextView textViewChatContent;

    /**
     * Typed as the app's own web view class, so the layout must declare that class for this ID or
     * the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final CustomWebView webViewChatItem;

    /**
     * Private, so bind is the only caller and every argument has already been checked for null.
     */
    private ListItemChatBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat buttonChatCopy, @NonNull LinearLayoutCompat buttonChatFeedback, @NonNull LinearLayoutCompat buttonChatRegenerate, @NonNull LinearLayoutCompat buttonChatShare, @NonNull CardView cardViewImageChatContent, @NonNull ConstraintLayout constraintLayoutChatItem, @NonNull ConstraintLayout constraintLayoutChatItemContent, @NonNull LinearLayoutCompat constraintLayoutChatToolbar, @NonNull AppCompatImageView imageViewChatContent, @NonNull AppCompatImageView imageViewChatRole, @NonNull LinearLayoutCompat linearLayoutChatItemRecyclerViews, @NonNull LottieAnimationView progressBarChatItem, @NonNull RecyclerView recyclerViewChatItemAttachedFileImage, @NonNull RecyclerView recyclerViewChatItemAttachedFilePdf, @NonNull AppCompatTextView textViewChatContent, @NonNull CustomWebView webViewChatItem) {
        this.rootView = rootView;
        this.buttonChatCopy = buttonChatCopy;
        this.buttonChatFeedback = buttonChatFeedback;
        this.buttonChatRegenerate = buttonChatRegenerate;
        this.buttonChatShare = buttonChatShare;
        this.cardViewImageChatContent = cardViewImageChatContent;
        this.constraintLayoutChatItem = constraintLayoutChatItem;
        this.constraintLayoutChatItemContent = constraintLayoutChatItemContent;
        this.constraintLayoutChatToolbar = constraintLayoutChatToolbar;
        this.imageViewChatContent = imageViewChatContent;
        this.imageViewChatRole = imageViewChatRole;
        this.linearLayoutChatItemRecyclerViews = linearLayoutChatItemRecyclerViews;
        this.progressBarChatItem = progressBarChatItem;
        this.recyclerViewChatItemAttachedFileImage = recyclerViewChatItemAttachedFileImage;
        this.recyclerViewChatItemAttachedFilePdf = recyclerViewChatItemAttachedFilePdf;
        this.textViewChatContent = textViewChatContent;
        this.webViewChatItem = webViewChatItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the outer layout, which is what a caller adds to a container or hands to a list
        // holder.
        return rootView;
    }

    @NonNull
    public static ListItemChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; when attachToParent is true, the code below adds the
        // view itself, so parent must then be non-null.
        View root = inflater.inflate(R.layout.list_item_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemChatBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after any failed check it holds the ID that was
        // not found and can be named in the exception.
        int id = R.id.buttonChatCopy;
        LinearLayoutCompat buttonChatCopy = ViewBindings.findChildViewById(rootView, id);
        // Each check nests the next, so a single null drops out of every enclosing block straight
        // to the throw at the end.
        if (buttonChatCopy != null) {
            id = R.id.buttonChatFeedback;
            LinearLayoutCompat buttonChatFeedback = ViewBindings.findChildViewById(rootView, id);
            if (buttonChatFeedback != null) {
                id = R.id.buttonChatRegenerate;
                LinearLayoutCompat buttonChatRegenerate = ViewBindings.findChildViewById(rootView, id);
                if (buttonChatRegenerate != null) {
                    id = R.id.buttonChatShare;
                    LinearLayoutCompat buttonChatShare = ViewBindings.findChildViewById(rootView, id);
                    if (buttonChatShare != null) {
                        id = R.id.cardViewImageChatContent;
                        CardView cardViewImageChatContent = ViewBindings.findChildViewById(rootView, id);
                        if (cardViewImageChatContent != null) {
                            // This cast happens after the first five lookups, so a root that is
                            // not a ConstraintLayout throws ClassCastException only when those
                            // five views exist.
                            ConstraintLayout constraintLayoutChatItem = (ConstraintLayout) rootView;

                            // The lookups continue from here; the root cast above did not change
                            // id, so id still works for reporting a failure.
                            id = R.id.constraintLayoutChatItemContent;
                            ConstraintLayout constraintLayoutChatItemContent = ViewBindings.findChildViewById(rootView, id);
                            if (constraintLayoutChatItemContent != null) {
                                id = R.id.constraintLayoutChatToolbar;
                                LinearLayoutCompat constraintLayoutChatToolbar = ViewBindings.findChildViewById(rootView, id);
                                if (constraintLayoutChatToolbar != null) {
                                    id = R.id.imageViewChatContent;
                                    AppCompatImageView imageViewChatContent = ViewBindings.findChildViewById(rootView, id);
                                    if (imageViewChatContent != null) {
                                        id = R.id.imageViewChatRole;
                                        AppCompatImageView imageViewChatRole = ViewBindings.findChildViewById(rootView, id);
                                        if (imageViewChatRole != null) {
                                            id = R.id.linearLayoutChatItemRecyclerViews;
                                            LinearLayoutCompat linearLayoutChatItemRecyclerViews = ViewBindings.findChildViewById(rootView, id);
                                            if (linearLayoutChatItemRecyclerViews != null) {
                                                id = R.id.progressBarChatItem;
                                                LottieAnimationView progressBarChatItem = ViewBindings.findChildViewById(rootView, id);
                                                if (progressBarChatItem != null) {
                                                    id = R.id.recyclerViewChatItemAttachedFileImage;
                                                    RecyclerView recyclerViewChatItemAttachedFileImage = ViewBindings.findChildViewById(rootView, id);
                                                    if (recyclerViewChatItemAttachedFileImage != null) {
                                                        id = R.id.recyclerViewChatItemAttachedFilePdf;
                                                        RecyclerView recyclerViewChatItemAttachedFilePdf = ViewBindings.findChildViewById(rootView, id);
                                                        if (recyclerViewChatItemAttachedFilePdf != null) {
                                                            id = R.id.textViewChatContent;
                                                            AppCompatTextView textViewChatContent = ViewBindings.findChildViewById(rootView, id);
                                                            if (textViewChatContent != null) {
                                                                id = R.id.webViewChatItem;
                                                                CustomWebView webViewChatItem = ViewBindings.findChildViewById(rootView, id);
                                                                if (webViewChatItem != null) {
                                                                    // The root is cast a second time for rootView; it
                                                                    // yields the same object as
                                                                    // constraintLayoutChatItem.
                                                                    return new ListItemChatBinding((ConstraintLayout) rootView, buttonChatCopy, buttonChatFeedback, buttonChatRegenerate, buttonChatShare, cardViewImageChatContent, constraintLayoutChatItem, constraintLayoutChatItemContent, constraintLayoutChatToolbar, imageViewChatContent, imageViewChatRole, linearLayoutChatItemRecyclerViews, progressBarChatItem, recyclerViewChatItemAttachedFileImage, recyclerViewChatItemAttachedFilePdf, textViewChatContent, webViewChatItem);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if all views up to the image
        // recycler view are found but recyclerViewChatItemAttachedFilePdf is not, id holds that
        // ID, and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
