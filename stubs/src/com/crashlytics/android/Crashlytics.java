// Stand-in for Crashlytics (not served by any registry here): the crash-reporting kit, which
// reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
