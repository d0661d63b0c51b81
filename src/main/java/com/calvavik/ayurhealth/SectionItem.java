/*
 * Holds one uppercase first letter as a header row; isSectionItem is always true.
 */
package com.calvavik.ayurhealth;

/**
 * A letter header row of the disease list.
 */
public class SectionItem implements Item {

	public final String title;

	public SectionItem(String title) {
		this.title = title;
	}

	public boolean isSectionItem() {
		return true;
	}
}
