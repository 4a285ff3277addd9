package v1;

import java.util.Arrays;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    public static <T> List<T> listOf(T[] items) {
        return Arrays.asList(items);
    }
}
