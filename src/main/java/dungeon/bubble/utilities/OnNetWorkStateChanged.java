/*
 * Callback pair for a listener told when the network connects or disconnects.
 */
package dungeon.bubble.utilities;

public interface OnNetWorkStateChanged {
    void onNetWorkConnected();

    void onNetWorkDisconnected();
}
