/*
 * Holds the views of the sound detail layout. inflate inflates the layout with no parent and
 * passes it to bind, which finds the back button and the ad container under the root and builds
 * the holder. If either view is missing, bind throws instead of returning a partly filled holder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xmassanta.livewallpaper.santaclaus.R;

/**
 * Detail screen of one item: a back button and an ad slot.
 */
public final class ActivityDetailSoundBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final FrameLayout adContainer;

    public ActivityDetailSoundBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
            @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailSoundBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes produce no LayoutParams here; the
        // caller adds the root to a parent itself.
        return bind(inflater.inflate(R.layout.activity_detail_sound, null, false));
    }

    /**
     * Finds each bound view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityDetailSoundBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the missing view's id, so one throw
        // serves both lookups. If btnBack is found but adContainer is not, id is R.id.adContainer.
        missingId: {
            id = R.id.btnBack;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            // The cast requires a LinearLayout root; any other root type throws
            // ClassCastException.
            return new ActivityDetailSoundBinding((LinearLayout) rootView, btnBack, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
