/*
 * Wraps the download attachment layout, whose root is a LinearLayoutCompat rather than a
 * ConstraintLayout, and keeps typed references to an image, a text and an inner
 * LinearLayoutCompat. Both inflate methods end in bind, which finds the three views by id and
 * builds the instance from them. If any of the three is missing, bind throws, naming the missing
 * id.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

/**
 * Binding class for LayoutDownloadAttachment
 */
public final class LayoutDownloadAttachmentBinding implements ViewBinding {
    /**
     * getRoot returns this LinearLayoutCompat, so callers get that type and not a
     * ConstraintLayout.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView imageViewAttachmentFile;

    /**
     * Found among the root's descendants by id, so it is a different view from getRoot() even
     * though both are LinearLayoutCompat.
     */
    @NonNull
    public final LinearLayoutCompat layoutDownloadAttachment;

    @NonNull
    public final TextView textViewAttachmentName;

    private LayoutDownloadAttachmentBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView imageViewAttachmentFile,
            @NonNull LinearLayoutCompat layoutDownloadAttachment,
            @NonNull TextView textViewAttachmentName) {
        this.rootView = rootView;
        this.imageViewAttachmentFile = imageViewAttachmentFile;
        this.layoutDownloadAttachment = layoutDownloadAttachment;
        this.textViewAttachmentName = textViewAttachmentName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDownloadAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDownloadAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root comes back for bind, and parent, if
        // given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.layout_download_attachment, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDownloadAttachmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order, so if the image is absent, the search stops at once and
            // the message names imageViewAttachmentFile.
            id = R.id.imageViewAttachmentFile;
            ImageView imageViewAttachmentFile = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewAttachmentFile == null) {
                break missingId;
            }

            id = R.id.layoutDownloadAttachment;
            LinearLayoutCompat layoutDownloadAttachment = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (layoutDownloadAttachment == null) {
                break missingId;
            }

            id = R.id.textViewAttachmentName;
            TextView textViewAttachmentName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewAttachmentName == null) {
                break missingId;
            }

            // The cast requires the layout's top-level view to be a LinearLayoutCompat; any other
            // type throws ClassCastException.
            return new LayoutDownloadAttachmentBinding((LinearLayoutCompat) rootView,
                    imageViewAttachmentFile, layoutDownloadAttachment, textViewAttachmentName);
        }
        // Runs only after a break and names the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
