// Stand-in for LoadSir (com.kingja.loadsir), which the registry does not serve: only the members this app calls.
package com.kingja.loadsir.callback;

/** The state in which only the registered target shows. */
public final class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}
