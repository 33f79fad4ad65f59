/*
 * Binds fragment_purchase into a LinearLayout root and nine TextView descendants. inflate builds
 * the tree and attaches it if asked. bind then looks up the nine children one by one and
 * constructs the binding only after all succeed. Because every child has the same type, only
 * argument and field order tell the views apart. getRoot hands back the root for the caller to
 * display.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xmassanta.livewallpaper.santaclaus.R;

/**
 * Premium offer: price, sale countdown, buy button and the policy links.
 */
public final class PurchaseBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView daysValue;

    @NonNull
    public final TextView hoursValue;

    @NonNull
    public final TextView minutesValue;

    @NonNull
    public final TextView secondsValue;

    @NonNull
    public final TextView claimTreat;

    @NonNull
    public final TextView privacy;

    @NonNull
    public final TextView terms;

    /**
     * All nine child parameters are TextView, so swapping two arguments still compiles. Keep the
     * order exactly as bind passes them.
     */
    public PurchaseBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton,
            @NonNull TextView price, @NonNull TextView daysValue, @NonNull TextView hoursValue,
            @NonNull TextView minutesValue, @NonNull TextView secondsValue,
            @NonNull TextView claimTreat, @NonNull TextView privacy, @NonNull TextView terms) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.price = price;
        this.daysValue = daysValue;
        this.hoursValue = hoursValue;
        this.minutesValue = minutesValue;
        this.secondsValue = secondsValue;
        this.claimTreat = claimTreat;
        this.privacy = privacy;
        this.terms = terms;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with parent for layout params but not attached; the check below
        // decides attachment.
        View root = inflater.inflate(R.layout.fragment_purchase, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each bound view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static PurchaseBinding bind(@NonNull View rootView) {
        int id;
        // The nine lookups run in order and the first null exits. For example, a tree missing
        // minutesValue and terms fails on minutesValue, since terms is last and never reached.
        missingId: {
            id = R.id.closeButton;
            TextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            // daysValue through secondsValue are four separate lookups, so each missing one is
            // reported by its own id.
            id = R.id.daysValue;
            TextView daysValue = ViewBindings.findChildViewById(rootView, id);
            if (daysValue == null) {
                break missingId;
            }

            id = R.id.hoursValue;
            TextView hoursValue = ViewBindings.findChildViewById(rootView, id);
            if (hoursValue == null) {
                break missingId;
            }

            id = R.id.minutesValue;
            TextView minutesValue = ViewBindings.findChildViewById(rootView, id);
            if (minutesValue == null) {
                break missingId;
            }

            id = R.id.secondsValue;
            TextView secondsValue = ViewBindings.findChildViewById(rootView, id);
            if (secondsValue == null) {
                break missingId;
            }

            id = R.id.claimTreat;
            TextView claimTreat = ViewBindings.findChildViewById(rootView, id);
            if (claimTreat == null) {
                break missingId;
            }

            id = R.id.privacy;
            TextView privacy = ViewBindings.findChildViewById(rootView, id);
            if (privacy == null) {
                break missingId;
            }

            id = R.id.terms;
            TextView terms = ViewBindings.findChildViewById(rootView, id);
            if (terms == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after the ninth lookup succeeds.
            return new PurchaseBinding((LinearLayout) rootView, closeButton, price, daysValue,
                    hoursValue, minutesValue, secondsValue, claimTreat, privacy, terms);
        }
        // getResourceName turns the failing id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
