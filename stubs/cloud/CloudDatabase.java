/*
 * Stand-in for the cloud database client, which no registry serves. The whole database is one
 * JSON document in the file that the system property "cloud.database" names.
 */
package cloud;

public class CloudDatabase {
    private static final CloudDatabase INSTANCE = new CloudDatabase();

    public static CloudDatabase getInstance() {
        return INSTANCE;
    }

    /** path: slash-separated keys from the document's root. */
    public DataReference getReference(String path) {
        return new DataReference(path);
    }
}
