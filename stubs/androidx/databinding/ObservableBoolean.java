// Stand-in for androidx.databinding.ObservableBoolean (databinding-runtime), which the registry does not serve: only the members this app calls.
package androidx.databinding;

/** A boolean that tells its callbacks (fieldId 0) when it changes. */
public class ObservableBoolean extends BaseObservable {
    private boolean mValue;

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyPropertyChanged(0);
        }
    }
}
