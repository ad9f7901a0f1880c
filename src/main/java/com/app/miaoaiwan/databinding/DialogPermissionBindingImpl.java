/*
 * Shows or hides three permission rows from three observable booleans on the view model, and
 * routes the dialog's two buttons to a click proxy. The setters and the observable callbacks OR
 * bits into mDirtyFlags and request a rebind. executeBindings then takes the bits, clears them and
 * updates only the views whose mask they hit. While it does this it re-registers the observed
 * booleans, so replacing vm moves observation onto the new model's booleans. Clicks come back
 * through two OnClickListener instances, tagged 1 and 2, into _internalCallbackOnClick.
 */
package com.app.miaoaiwan.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.app.miaoaiwan.BR;
import com.app.miaoaiwan.generated.callback.OnClickListener;
import com.app.miaoaiwan.permission.PermissionDialogFragment;
import com.app.miaoaiwan.permission.PermissionViewModel;

/** Binds dialog_permission: one row per missing permission (vm.show1..3), close and agree to the click proxy. */
public class DialogPermissionBindingImpl extends DialogPermissionBinding implements OnClickListener.Listener {

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Views 1 to 3 are the rows whose visibility follows show1 to show3. View 4 carries the close
     * click and view 5 the agree click.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    /**
     * Both callbacks are built once in the constructor and never replaced, so attaching them once
     * on the full rebind is enough.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public DialogPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots are the root plus five bound views, indexed by view number. No included
        // layouts or id-only views are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private DialogPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots, one for each of show1, show2 and show3. Their indices are
        // the localFieldId values seen in onFieldChange.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag that mapBindings used to locate the view leaves the view's tag free for
        // other code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Links the root view to this binding instance.
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Field initializers have already run by this point, so this replaces the all-ones initial
        // flags with the full-rebind bit alone. The first pass therefore attaches the listeners
        // and computes every row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because 0x20 is part of every mask in
                // executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or observable change until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through and return false, which tells the caller the variable is not
        // used by this layout.
        if (BR.clickProxy == variableId) {
            setClickProxy((PermissionDialogFragment.ClickProxy) variable);
        }
        else if (BR.vm == variableId) {
            setVm((PermissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickProxy(@Nullable PermissionDialogFragment.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x8 is in no mask in executeBindings, so a new proxy touches no view. The click
            // handler reads mClickProxy at click time instead.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }
    public void setVm(@Nullable PermissionViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is in all three row masks (0x31, 0x32, 0x34). A new vm therefore recomputes
            // and re-registers every row.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field N is vm.show(N+1); fieldId 0 is what ObservableBoolean.set reports.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 3) {
            synchronized(this) {
                // For example, vm.show3 changing arrives as local field 2, giving 1L << 2 = 0x4.
                // Only the 0x34 branch then runs; the 0x31 and 0x32 branches are skipped.
                // Returning true asks the base class to schedule a rebind.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PermissionViewModel vm = mVm;
        // A default of 0 equals View.VISIBLE, but it never reaches a view: each value is applied
        // only under the same mask that computed it.
        int vmShow1Visibility = 0;
        int vmShow2Visibility = 0;
        int vmShow3Visibility = 0;

        // Mask 0x31 is show1, vm or full rebind. A change to show2 alone (0x2) skips this branch.
        if ((dirtyFlags & 0x31L) != 0) {
                ObservableBoolean vmShow1 = vm != null ? vm.getShow1() : null;
                // Moves the listener for slot 0 onto the current boolean, or drops it when vm or
                // the boolean is null.
                updateRegistration(0, vmShow1);
                // A null vm, a null boolean or false all hide the row; only a true value shows it.
                vmShow1Visibility = vmShow1 != null && vmShow1.get() ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean vmShow2 = vm != null ? vm.getShow2() : null;
                updateRegistration(1, vmShow2);
                vmShow2Visibility = vmShow2 != null && vmShow2.get() ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x34L) != 0) {
                ObservableBoolean vmShow3 = vm != null ? vm.getShow3() : null;
                updateRegistration(2, vmShow3);
                vmShow3Visibility = vmShow3 != null && vmShow3.get() ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Views are written only after every visibility is computed, each under its own mask.
            this.mboundView1.setVisibility(vmShow1Visibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.mboundView2.setVisibility(vmShow2Visibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mboundView3.setVisibility(vmShow3Visibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are set only on the full rebind, because the callbacks are final and look
            // up the proxy themselves.
            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
        }
    }

    /** 1 is close, 2 is agree; with a null proxy the click does nothing. */
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reading the field at click time means a proxy set after binding takes effect without a
        // rebind.
        PermissionDialogFragment.ClickProxy clickProxy = mClickProxy;
        if (clickProxy == null) {
            return;
        }
        // Any source id other than 1 goes to agree.
        if (sourceId == 1) {
            clickProxy.close();
        }
        else {
            clickProxy.agree();
        }
    }
    /**
     * The all-ones initial value is overwritten by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.show1
        0x2L: vm.show2
        0x4L: vm.show3
        0x8L: clickProxy
        0x10L: vm
        0x20L: full rebind
    */
}
