package com.android.launcher3;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A set kept in an array list in insertion order: small, and cheap to iterate.
 */
public final class ArrayBackedSet<E> extends AbstractSet<E> {
    private final ArrayList<E> elements;

    public ArrayBackedSet(int capacity) {
        elements = new ArrayList<>(capacity);
    }

    @Override
    public boolean add(E element) {
        return !elements.contains(element) && elements.add(element);
    }

    @Override
    public Iterator<E> iterator() {
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }
}
