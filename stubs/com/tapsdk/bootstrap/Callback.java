/* Stand-in for the TapTap SDK's result callback. */
package com.tapsdk.bootstrap;

import com.tapsdk.bootstrap.exceptions.TapError;

public interface Callback<T>
{
    void onSuccess(T result);

    void onFail(TapError error);
}
