/*
 * Stand-in for a per-screen library call whose library is not here: it does nothing.
 */
package setup;

import android.app.Activity;

public final class ActivitySetup {
    public static void apply(Activity activity) {
    }
}
