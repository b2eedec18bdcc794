/*
 * Mutable two-value holder whose equals and hashCode compare both parts with Objects, so nulls are
 * allowed; changing a field after adding a Pair to a hash set such as ThreadLoadAds.loadingTasks
 * makes it unfindable there.
 */
package com.dorderix.supads.utils;

import java.util.Objects;

public class Pair<A, B> {
    public A first;
    public B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> other = (Pair<?, ?>) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }
}
