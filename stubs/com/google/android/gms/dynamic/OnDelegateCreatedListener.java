// Stand-in for Google Play services' listener told when a lifecycle delegate has been created.
package com.google.android.gms.dynamic;

public interface OnDelegateCreatedListener<T extends LifecycleDelegate> {

    void onDelegateCreated(T delegate);
}
