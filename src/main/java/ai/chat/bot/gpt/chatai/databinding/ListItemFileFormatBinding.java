/*
 * Wraps an inflated file-format list item whose root is a card. The inflate overloads pass the new
 * tree to bind, which requires its single text view and throws if it is absent.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Class intends to do binding of the elements of the view list_item_file_format.xml,
 */
public final class ListItemFileFormatBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the view passed to bind, cast to CardView rather than looked up.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatTextView textViewFormat;

    private ListItemFileFormatBinding(@NonNull CardView rootView, @NonNull AppCompatTextView textViewFormat) {
        this.rootView = rootView;
        this.textViewFormat = textViewFormat;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemFileFormatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemFileFormatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so when attachToParent is true parent must be non-null for
        // the addView call below.
        View root = inflater.inflate(R.layout.list_item_file_format, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemFileFormatBinding bind(@NonNull View rootView) {
        int id = R.id.textViewFormat;
        AppCompatTextView textViewFormat = ViewBindings.findChildViewById(rootView, id);
        // Only one view is required, so a single check replaces the nested chain; on failure the
        // message names R.id.textViewFormat by its full resource name.
        if (textViewFormat == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast comes after the lookup, so a root that is not a CardView throws
        // ClassCastException only when the text view exists.
        return new ListItemFileFormatBinding((CardView) rootView, textViewFormat);
    }

}
