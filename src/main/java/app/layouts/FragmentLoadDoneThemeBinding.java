/*
 * Gives typed access to a LinearLayout root and three of its children. bind is the one static
 * factory here: the caller supplies a tree inflated elsewhere, and bind searches it for the
 * picture, the button and the ad frame in that order, then passes all four views to the
 * constructor.
 */
package app.layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xmassanta.livewallpaper.santaclaus.R;

/**
 * Theme ready screen: its picture, the apply button and an ad slot.
 */
public final class FragmentLoadDoneThemeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imgApplyPicture;

    @NonNull
    public final TextView btnApplyTheme;

    @NonNull
    public final FrameLayout frAds;

    public FragmentLoadDoneThemeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgApplyPicture, @NonNull TextView btnApplyTheme,
            @NonNull FrameLayout frAds) {
        this.rootView = rootView;
        this.imgApplyPicture = imgApplyPicture;
        this.btnApplyTheme = btnApplyTheme;
        this.frAds = frAds;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Finds each bound view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static FragmentLoadDoneThemeBinding bind(@NonNull View rootView) {
        int id;
        // A lookup failure leaves id at the view searched last; with only frAds absent, id is
        // R.id.frAds when the block exits.
        missingId: {
            id = R.id.imgApplyPicture;
            ImageView imgApplyPicture = ViewBindings.findChildViewById(rootView, id);
            if (imgApplyPicture == null) {
                break missingId;
            }

            id = R.id.btnApplyTheme;
            TextView btnApplyTheme = ViewBindings.findChildViewById(rootView, id);
            if (btnApplyTheme == null) {
                break missingId;
            }

            id = R.id.frAds;
            FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
            if (frAds == null) {
                break missingId;
            }
            // The root is cast only after every child is found; a root of another type throws
            // ClassCastException rather than the NullPointerException below.
            return new FragmentLoadDoneThemeBinding((LinearLayout) rootView, imgApplyPicture,
                    btnApplyTheme, frAds);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
