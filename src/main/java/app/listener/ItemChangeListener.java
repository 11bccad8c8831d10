/*
 * Callbacks telling a listener a package's item was updated or removed.
 */
package app.listener;

public interface ItemChangeListener {

    void notifyUpdate(String packageName, boolean isFinish);

    void notifyRemove(String packageName, boolean isFinish);

}
