/*
 * Holds one disease name as a tappable list row; isSectionItem is always false.
 */
package com.calvavik.ayurhealth;

/**
 * A disease row of the disease list.
 */
public class EntryItem implements Item {

	public final String title;

	public EntryItem(String title) {
		this.title = title;
	}

	public boolean isSectionItem() {
		return false;
	}
}
