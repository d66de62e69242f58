/*
 * Stand-in for a snapshot of the cloud database: one JSON value (null where nothing is stored).
 */
package cloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataNode {
    private final Object value;

    DataNode(Object value) {
        this.value = value;
    }

    /** The children of an object or array, in document order. */
    public Iterable<DataNode> getChildren() {
        List<DataNode> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                children.add(new DataNode(((JSONObject) value).opt(keys.next())));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                children.add(new DataNode(((JSONArray) value).opt(i)));
            }
        }
        return children;
    }

    /**
     * A new instance of type whose fields are filled by name. Throws when a value's JSON type does
     * not fit its field (a string for an int, a number for a String).
     */
    public <T> T getValue(Class<T> type) {
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                Object fieldValue = ((JSONObject) value).opt(field.getName());
                if (fieldValue != null && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(object, fieldValue);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
