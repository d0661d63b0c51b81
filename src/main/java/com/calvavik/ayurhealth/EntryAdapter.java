/*
 * Turns the Item list built by DoctorKarbonnActivity.showNames into views, choosing the layout by
 * isSectionItem. It marks header positions as disabled, so the ListView does not treat them as
 * clickable.
 */
package com.calvavik.ayurhealth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Inflates each Item of the disease list: a SectionItem as a letter header (alphabet_separator),
 * which can't be tapped, an EntryItem as a disease row (row).
 */
public class EntryAdapter extends ArrayAdapter<Item> {

	private LayoutInflater inflater;

	public EntryAdapter(Context context, ArrayList<Item> items) {
		// Resource id 0 is never used by ArrayAdapter's own view creation because getView is
		// overridden.
		super(context, 0, items);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item item = getItem(position);
		View view;
		if (item.isSectionItem()) {
			view = inflater.inflate(R.layout.alphabet_separator, parent, false);
			((TextView) view.findViewById(R.id.alphabet_letter))
					.setText(((SectionItem) item).title);
		} else {
			view = inflater.inflate(R.layout.row, parent, false);
			((TextView) view.findViewById(R.id.listRowTextName))
					.setText(((EntryItem) item).title);
		}
		return view;
	}

	@Override
	public boolean isEnabled(int position) {
		// False for headers, so the ListView draws no selection for them and does not deliver
		// their clicks.
		return !getItem(position).isSectionItem();
	}
}
