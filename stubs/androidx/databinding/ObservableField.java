// Stand-in for androidx.databinding.ObservableField (databinding-runtime), which the registry does not serve: only the members this app calls.
package androidx.databinding;

import androidx.annotation.Nullable;

/** A value holder that tells its callbacks (fieldId 0) when set to another object. */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    @Nullable
    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyPropertyChanged(0);
        }
    }
}
