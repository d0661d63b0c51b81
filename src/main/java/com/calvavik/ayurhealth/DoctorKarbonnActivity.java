/*
 * Builds the disease list screen: onCreate reads every DiseaseName from a raw XML resource into
 * diseasesNamesList, sorts it ignoring case and hands it to showNames. showNames turns the names
 * that match a query into a flat list of SectionItem headers and EntryItem rows for EntryAdapter.
 * The search button only shows or hides the search bar, while the go button reruns showNames with
 * the typed text, always over the full sorted list, so filters never stack. A tapped disease row
 * starts HomeRemedies with its name as the DiseaseName extra.
 */
package com.calvavik.ayurhealth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Lists every DiseaseName of the raw XML resource, sorted A to Z under one header per first
 * letter. A tap on a name opens HomeRemedies for it; the search bar narrows the list; the back
 * key asks before quitting.
 */
public class DoctorKarbonnActivity extends Activity {

	ListView listView;
	View searchBar;
	EditText searchQuery;
	TextView noResultsText;
	Button searchButton, goButton;
	/**
	 * Filled once in onCreate and kept in sorted order; showNames reads it but never changes it.
	 */
	ArrayList<String> diseasesNamesList = new ArrayList<String>();

	public static DoctorKarbonnActivity getInstance() {
		return VO.instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// getInstance reads back this field, so it returns the most recently created screen.
		VO.instance = this;

		// try-with-resources closes the raw stream whether or not parsing succeeds. If parsing
		// throws, no names are added and showNames("") shows only noResultsText.
		try (InputStream in = getResources().openRawResource(R.raw.name)) {
			NodeList names = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().parse(new InputSource(in))
					.getElementsByTagName("DiseaseName");
			for (int i = 0; i < names.getLength(); i++) {
				diseasesNamesList.add(names.item(i).getFirstChild()
						.getNodeValue());
			}
		} catch (ParserConfigurationException | SAXException | IOException e) {
			e.printStackTrace();
		}
		// showNames needs this sort, because it adds a header only when the first letter changes;
		// case-insensitive order keeps "asthma" and "Acidity" together under one A.
		Collections.sort(diseasesNamesList, String.CASE_INSENSITIVE_ORDER);

		listView = (ListView) findViewById(R.id.listview);
		searchBar = findViewById(R.id.rel_my_search);
		searchQuery = (EditText) findViewById(R.id.input_search_query);
		noResultsText = (TextView) findViewById(R.id.noResultsText);
		searchButton = (Button) findViewById(R.id.searchButton);
		goButton = (Button) findViewById(R.id.button_search);
		// Fills the list with every name, since every string contains the empty query.
		showNames("");

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Item item = (Item) parent.getItemAtPosition(position);
				// Header rows carry no disease, so a tap on one starts nothing.
				if (!item.isSectionItem()) {
					Intent intent = new Intent(DoctorKarbonnActivity.this,
							HomeRemedies.class);
					intent.putExtra("DiseaseName", ((EntryItem) item).title);
					startActivity(intent);
				}
			}
		});

		searchButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				searchBar.setVisibility(searchBar.getVisibility() == View.VISIBLE
						? View.GONE : View.VISIBLE);
			}
		});

		goButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showNames(searchQuery.getText().toString());
			}
		});
	}

	/**
	 * Lists the names that contain the query, ignoring case, each first letter under its header.
	 * An empty query lists them all; no match shows noResultsText.
	 */
	void showNames(String query) {
		ArrayList<Item> items = new ArrayList<Item>();
		String letter = "", lowerQuery = query.toLowerCase();
		for (String name : diseasesNamesList) {
			if (name.toLowerCase().contains(lowerQuery)) {
				String first = name.substring(0, 1).toUpperCase();
				// A header is added each time the uppercased first letter differs from the
				// previous one; with query "cO", Common Cold adds header C and Constipation reuses
				// it.
				if (!first.equals(letter)) {
					letter = first;
					items.add(new SectionItem(letter));
				}
				items.add(new EntryItem(name));
			}
		}
		listView.setAdapter(new EntryAdapter(this, items));
		noResultsText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this, R.style.CustomDialogTheme)
				.setTitle(R.string.Quit)
				.setMessage(R.string.SureToQuit)
				.setPositiveButton(R.string.Yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).setNegativeButton(R.string.No, null).show();
	}
}
