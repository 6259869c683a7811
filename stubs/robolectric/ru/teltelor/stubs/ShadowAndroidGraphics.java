// Stand-in for the phone's GPU under Robolectric: libGDX's Android backend checks for OpenGL ES 2.0
// before it starts, and this answers that it is there. No GL surface comes up under Robolectric,
// so the game's screens are not rendered there.
package ru.teltelor.stubs;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
