/*
 * Callback carrying a float value each time it changes.
 */
package callback;

public interface ValueListener {
    void onValueChanged(float value);
}
