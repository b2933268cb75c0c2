// Stand-in for LoadSir (com.kingja.loadsir.callback.SuccessCallback), which no registry serves.
// The state in which the target itself (the real content) is shown.
package com.kingja.loadsir.callback;

public final class SuccessCallback extends Callback {

    @Override
    protected int onCreateView() {
        return 0;
    }
}
