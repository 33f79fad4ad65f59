/*
 * Wraps fragment_onboarding2 in a binding whose root is a LinearLayout with five bound
 * descendants. inflate creates the tree, optionally attaches it, and then defers to bind. bind
 * resolves the image, the two texts and the two content groups in order, and builds the binding
 * only when all five are present.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xmassanta.livewallpaper.santaclaus.R;

/**
 * Onboarding page with a picture, texts and the extra blocks of the second and third pages.
 */
public final class FragmentOnboarding2Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivOnboardingImage;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final ConstraintLayout ctnOnboarding2Content;

    @NonNull
    public final LinearLayout lnOnboarding3Content;

    public FragmentOnboarding2Binding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivOnboardingImage, @NonNull TextView tvTitle,
            @NonNull TextView tvContent, @NonNull ConstraintLayout ctnOnboarding2Content,
            @NonNull LinearLayout lnOnboarding3Content) {
        this.rootView = rootView;
        this.ivOnboardingImage = ivOnboardingImage;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.ctnOnboarding2Content = ctnOnboarding2Content;
        this.lnOnboarding3Content = lnOnboarding3Content;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboarding2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached so the parent still supplies its layout params; attaching
        // waits for the addView call below.
        View root = inflater.inflate(R.layout.fragment_onboarding2, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each bound view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static FragmentOnboarding2Binding bind(@NonNull View rootView) {
        int id;
        // For a tree with every view but lnOnboarding3Content, the first four lookups pass, id
        // ends as R.id.lnOnboarding3Content, and the break lands on the throw.
        missingId: {
            id = R.id.ivOnboardingImage;
            ImageView ivOnboardingImage = ViewBindings.findChildViewById(rootView, id);
            if (ivOnboardingImage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.ctnOnboarding2Content;
            // The generic return type is fixed by the local variable. A view with this id of
            // another type therefore throws ClassCastException here instead of counting as
            // missing.
            ConstraintLayout ctnOnboarding2Content = ViewBindings.findChildViewById(rootView, id);
            if (ctnOnboarding2Content == null) {
                break missingId;
            }

            id = R.id.lnOnboarding3Content;
            LinearLayout lnOnboarding3Content = ViewBindings.findChildViewById(rootView, id);
            if (lnOnboarding3Content == null) {
                break missingId;
            }
            return new FragmentOnboarding2Binding((LinearLayout) rootView, ivOnboardingImage,
                    tvTitle, tvContent, ctnOnboarding2Content, lnOnboarding3Content);
        }
        // getResourceName gives the package:type/entry name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
