/*
 * Stand-in for the cloud database client's listener of a location's value.
 */
package cloud;

public interface ValueListener {
    void onDataChange(DataNode dataSnapshot);

    void onError(ReadError error);
}
