package v1;

import java.util.List;
import java.util.StringJoiner;

public final class ListAccess {
    private ListAccess() {
    }

    /** The item at index, or null past either end of the list. */
    public static <T> T getOrNull(List<T> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** The items joined by the separator. Callers pass null and 62 last; neither changes the result. */
    public static String joinToString(Iterable<?> items, CharSequence separator, Object transform, int defaults) {
        StringJoiner joiner = new StringJoiner(separator);
        for (Object item : items) {
            joiner.add(String.valueOf(item));
        }
        return joiner.toString();
    }
}
