/*
 * Stand-in for a location in the cloud database: reads the JSON document that the system property
 * "cloud.database" names (no property: an empty database) and walks its path.
 */
package cloud;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DataReference {
    private final String path;

    DataReference(String path) {
        this.path = path;
    }

    /** Posts onDataChange, or onError when the file cannot be read or parsed, on the main looper. */
    public void addValueListener(final ValueListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object value;
                try {
                    value = read();
                } catch (Exception e) {
                    listener.onError(new ReadError(e));
                    return;
                }
                listener.onDataChange(new DataNode(value));
            }
        });
    }

    private Object read() throws Exception {
        String file = System.getProperty("cloud.database");
        if (file == null) {
            return null;
        }
        Object node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        for (String key : path.split("/")) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
        }
        return node;
    }
}
