/*
 * Binds fragment_home into a LinearLayout root with a menu text, a tab strip, a pager and a banner
 * frame. inflate builds the tree, optionally attaches it, and then bind resolves the four children
 * in order and constructs the binding. The pager is the androidx.viewpager ViewPager, not
 * ViewPager2, so code that drives it must use that class.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.xmassanta.livewallpaper.santaclaus.R;

/**
 * Home screen: the menu button, the tabs with their pager and the banner slot.
 */
public final class HomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView menu;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final FrameLayout frBanner;

    public HomeBinding(@NonNull LinearLayout rootView, @NonNull TextView menu,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager,
            @NonNull FrameLayout frBanner) {
        this.rootView = rootView;
        this.menu = menu;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.frBanner = frBanner;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent without attaching, so its layout params come from
        // parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each bound view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        int id;
        // A tree lacking only frBanner passes three lookups and exits with id equal to
        // R.id.frBanner.
        missingId: {
            id = R.id.menu;
            TextView menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // The declared type is ViewPager, and ViewPager2 does not extend it. A ViewPager2
            // under this id therefore throws ClassCastException here rather than counting as
            // missing.
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.frBanner;
            FrameLayout frBanner = ViewBindings.findChildViewById(rootView, id);
            if (frBanner == null) {
                break missingId;
            }
            // The root cast to LinearLayout happens only after all four children are found.
            return new HomeBinding((LinearLayout) rootView, menu, tabLayout, viewPager, frBanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
