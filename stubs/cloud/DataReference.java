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
import java.util.HashMap;
import java.util.Map;

public class DataReference {
    private final String path;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The read still waiting to run for each listener. */
    private final Map<ValueListener, Runnable> reads = new HashMap<>();

    DataReference(String path) {
        this.path = path;
    }

    /**
     * Posts onDataChange, or onError when the file cannot be read or parsed, on the main looper.
     * Returns the listener.
     */
    public ValueListener addValueListener(final ValueListener listener) {
        Runnable read = new Runnable() {
            @Override
            public void run() {
                reads.remove(listener);
                Object value;
                try {
                    value = read();
                } catch (Exception e) {
                    listener.onError(new ReadError(e));
                    return;
                }
                listener.onDataChange(new DataNode(value));
            }
        };
        reads.put(listener, read);
        handler.post(read);
        return listener;
    }

    /** The listener is called no more. */
    public void removeValueListener(ValueListener listener) {
        handler.removeCallbacks(reads.remove(listener));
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
