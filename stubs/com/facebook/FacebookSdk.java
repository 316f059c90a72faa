// Stand-in for the Facebook SDK, a sign-in service that needs an app id and Facebook's servers.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitialize(Context applicationContext) {
    }
}
