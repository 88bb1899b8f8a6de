/*
 * Single-method callback interface for a start event; implementers supply onStart.
 */
package unnamed;

public interface StartListener {
    void onStart();
}
