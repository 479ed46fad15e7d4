/*
 * Callbacks the dispatcher uses to get a Context, start activities and request a fragment by name.
 */
package com.jalnovia.hun.qd.scheme;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public interface SchemeHost {
    void startActivity(Intent intent);

    Fragment getFragment(String className);

    Context getContext();
}
