/*
 * Turns the fragment_detail_sound layout into one object holding its root and five typed children.
 * inflate builds the tree, attaches it if asked, and passes it to bind. bind looks up each child
 * in a fixed order and calls the constructor only after all of them are found, so a binding made
 * this way never holds a null field.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xmassanta.livewallpaper.santaclaus.R;

/**
 * Theme preview: the video or the picture, the apply and unlock buttons and an ad slot.
 */
public final class DetailSoundBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextureView videoView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView applyButton;

    @NonNull
    public final TextView rewardButton;

    @NonNull
    public final FrameLayout adContainer;

    public DetailSoundBinding(@NonNull ConstraintLayout rootView, @NonNull TextureView videoView,
            @NonNull ImageView imageView, @NonNull TextView applyButton,
            @NonNull TextView rewardButton, @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.videoView = videoView;
        this.imageView = imageView;
        this.applyButton = applyButton;
        this.rewardButton = rewardButton;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailSoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with the flag false still lets parent supply the root's layout
        // params, while the explicit addView below decides whether to attach.
        View root = inflater.inflate(R.layout.fragment_detail_sound, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each bound view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static DetailSoundBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id left at the view that was
        // not found. For example, if videoView and imageView exist but applyButton does not, id is
        // R.id.applyButton, and rewardButton and adContainer are never searched.
        missingId: {
            id = R.id.videoView;
            // findChildViewById searches below rootView and skips rootView itself, so the root's
            // own id never matches.
            TextureView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.applyButton;
            TextView applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            id = R.id.rewardButton;
            TextView rewardButton = ViewBindings.findChildViewById(rootView, id);
            if (rewardButton == null) {
                break missingId;
            }

            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            return new DetailSoundBinding((ConstraintLayout) rootView, videoView, imageView,
                    applyButton, rewardButton, adContainer);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
