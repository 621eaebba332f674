/*
 * Wraps an inflated attached-image list item and exposes its six child views as typed final
 * fields. The inflate overloads create the view tree from the layout and pass it to bind. bind
 * looks each child up by ID in a fixed order and builds the binding only if all are found,
 * otherwise it throws with the name of the first missing ID. Because the constructor is private
 * and reached only from bind, every field of an instance is non-null.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Class intends to do binding of the elements of the view list_item_attached_image_file.xml,
 */
public final class ListItemAttachedImageFileBinding implements ViewBinding {

    /**
     * Returned by getRoot; unlike the other fields it is not looked up but is the view given to
     * bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView buttonAttachedFileRemove;

    @NonNull
    public final CardView cardViewAttacheFile;

    @NonNull
    public final AppCompatImageView imageViewAttachedFileIcon;

    @NonNull
    public final AppCompatImageView imageViewAttachedFileNotFound;

    @NonNull
    public final AppCompatImageView imageViewAttachedFileThumbnail;

    @NonNull
    public final AppCompatTextView textViewAttachedFileName;

    /**
     * Private, so only bind creates instances, and it does so only once all six children have been
     * found.
     */
    private ListItemAttachedImageFileBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView buttonAttachedFileRemove, @NonNull CardView cardViewAttacheFile, @NonNull AppCompatImageView imageViewAttachedFileIcon, @NonNull AppCompatImageView imageViewAttachedFileNotFound, @NonNull AppCompatImageView imageViewAttachedFileThumbnail, @NonNull AppCompatTextView textViewAttachedFileName) {
        this.rootView = rootView;
        this.buttonAttachedFileRemove = buttonAttachedFileRemove;
        this.cardViewAttacheFile = cardViewAttacheFile;
        this.imageViewAttachedFileIcon = imageViewAttachedFileIcon;
        this.imageViewAttachedFileNotFound = imageViewAttachedFileNotFound;
        this.imageViewAttachedFileThumbnail = imageViewAttachedFileThumbnail;
        this.textViewAttachedFileName = textViewAttachedFileName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAttachedImageFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAttachedImageFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always left to the code below rather than the inflater, so parent here only
        // supplies layout params; a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.list_item_attached_image_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAttachedImageFileBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when the nested checks fall through it names
        // the view that was missing.
        int id = R.id.button_attached_file_remove;
        AppCompatImageView buttonAttachedFileRemove = ViewBindings.findChildViewById(rootView, id);
        // Each lookup runs only if the previous one succeeded, so the first absent view in this
        // order is the one reported, even if later ones are absent too.
        if (buttonAttachedFileRemove != null) {
            id = R.id.cardViewAttacheFile;
            CardView cardViewAttacheFile = ViewBindings.findChildViewById(rootView, id);
            if (cardViewAttacheFile != null) {
                id = R.id.imageViewAttachedFileIcon;
                AppCompatImageView imageViewAttachedFileIcon = ViewBindings.findChildViewById(rootView, id);
                if (imageViewAttachedFileIcon != null) {
                    id = R.id.imageViewAttachedFileNotFound;
                    AppCompatImageView imageViewAttachedFileNotFound = ViewBindings.findChildViewById(rootView, id);
                    if (imageViewAttachedFileNotFound != null) {
                        id = R.id.imageViewAttachedFileThumbnail;
                        AppCompatImageView imageViewAttachedFileThumbnail = ViewBindings.findChildViewById(rootView, id);
                        if (imageViewAttachedFileThumbnail != null) {
                            id = R.id.textViewAttachedFileName;
                            AppCompatTextView textViewAttachedFileName = ViewBindings.findChildViewById(rootView, id);
                            if (textViewAttachedFileName != null) {
                                // The root is cast only after all lookups succeed, so a root of
                                // the wrong type shows up as ClassCastException only when no child
                                // is missing.
                                return new ListItemAttachedImageFileBinding((ConstraintLayout) rootView, buttonAttachedFileRemove, cardViewAttacheFile, imageViewAttachedFileIcon, imageViewAttachedFileNotFound, imageViewAttachedFileThumbnail, textViewAttachedFileName);
                            }
                        }
                    }
                }
            }
        }
        // For example, if the icon view is found but imageViewAttachedFileNotFound is not, id
        // holds R.id.imageViewAttachedFileNotFound, and the message ends with that ID's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
