// Stand-in for Fabric (not served by any registry here): a kit that Fabric starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
