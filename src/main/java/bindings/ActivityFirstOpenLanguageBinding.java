/*
 * Binds the first-open language screen. The public constructor has mapBindings walk the root view
 * into a four-slot array, putting the views listed in VIEW_IDS into slots 1 to 3, and the private
 * constructor casts each slot into its field. The layout has no variables and no observable
 * fields, so dirtyFlags is the only binding state: invalidateAll sets it to 1 and asks for a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xmassanta.livewallpaper.santaclaus.R;

/**
 * Data binding of activity_first_open_language: the title button, the done
 * button and the language list.
 */
public final class ActivityFirstOpenLanguageBinding extends ViewDataBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    @NonNull
    public final TextView btnAction;
    @NonNull
    public final TextView btnDone;
    @NonNull
    public final RecyclerView rvLanguage;

    static {
        // Slot 0 is the root, tagged layout/activity_first_open_language_0.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // The slot numbers here must match the indexes read in the private constructor; a mismatch
        // hands a field the wrong view or throws ClassCastException.
        sparseIntArray.put(R.id.btnAction, 1);
        sparseIntArray.put(R.id.btnDone, 2);
        sparseIntArray.put(R.id.rvLanguage, 3);
    }

    public ActivityFirstOpenLanguageBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 4 is the root plus the three ids above; null means the layout includes no other bound
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private ActivityFirstOpenLanguageBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to listen to, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.btnAction = (TextView) bindings[1];
        this.btnDone = (TextView) bindings[2];
        this.rvLanguage = (RecyclerView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so DataBindingUtil can return it later for the same
        // view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Inflates through DataBindingUtil, so the binding comes from the app's mapper.
     */
    @NonNull
    public static ActivityFirstOpenLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed and nothing is attached, so the caller adds the returned root
        // itself, for example through setContentView.
        return inflateInternal(inflater, R.layout.activity_first_open_language, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
