/*
 * Binds the activity_permission layout. inflate builds the view tree with no parent and passes it
 * to bind, which looks up the title TextView, the frame FrameLayout and the toggle SwitchCompat by
 * id. bind then wraps them, with the ConstraintLayout root, in a holder whose fields are final and
 * set once. getRoot returns the same root that bind received.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.xmassanta.livewallpaper.santaclaus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPermissionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView title;

    @NonNull
    public final SwitchCompat toggle;

    /**
     * Arguments arrive as title, frame, toggle rather than in field order, and bind passes them
     * that way.
     */
    public ActivityPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
            @NonNull FrameLayout frame, @NonNull SwitchCompat toggle) {
        this.rootView = rootView;
        this.title = title;
        this.frame = frame;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflater returns the inflated root
        // itself, not attached to any view group.
        return bind(inflater.inflate(R.layout.activity_permission, null, false));
    }

    /**
     * Finds each bound view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityPermissionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.toggle;
            SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; any other root fails
            // here with ClassCastException, and only after all three ids were found.
            return new ActivityPermissionBinding((ConstraintLayout) rootView, title, frame, toggle);
        }
        // id still holds the lookup that failed, for example R.id.frame when only the frame is
        // absent, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
