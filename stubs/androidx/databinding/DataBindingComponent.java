// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime), which the registry does not serve: only the members this app calls.
package androidx.databinding;

/** Holds instance binding adapters; this app's bindings use static adapters only. */
public interface DataBindingComponent {
}
