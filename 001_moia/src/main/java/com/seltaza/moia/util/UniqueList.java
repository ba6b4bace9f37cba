package com.seltaza.moia.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list that keeps insertion order and ignores an element it already holds.
 */
public class UniqueList<E> extends ArrayList<E> {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean add(E e) {
		if (contains(e)) {
			return false;
		}
		return super.add(e);
	}

	@Override
	public boolean addAll(Collection<? extends E> c) {
		boolean changed = false;
		for (E e : c) {
			changed |= add(e);
		}
		return changed;
	}
}
