/* Stand-in for the TapTap SDK's billboard callback. */
package com.tapsdk.billboard;

import com.tapsdk.billboard.exceptions.TapBillboardException;

public interface Callback<T>
{
    void onSuccess(T result);

    void onError(TapBillboardException t);
}
