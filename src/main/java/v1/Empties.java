package v1;

import java.util.AbstractList;

/**
 * The shared empty list, passed wherever a list of any element type is taken.
 */
@SuppressWarnings("rawtypes")
public final class Empties extends AbstractList {
    public static final Empties INSTANCE = new Empties();

    private Empties() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list has no element at " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}
