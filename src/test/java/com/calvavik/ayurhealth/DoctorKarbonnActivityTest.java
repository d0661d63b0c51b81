/*
 * Drives DoctorKarbonnActivity through Robolectric against the bundled disease data. It checks the
 * sorted list with its letter headers, the intent a tapped row sends, search filtering and the
 * quit dialog. JUnit makes a new test object per test, so each test starts from a freshly set-up
 * activity and an unfiltered list.
 */
package com.calvavik.ayurhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DoctorKarbonnActivityTest {

	private final DoctorKarbonnActivity list = Robolectric.buildActivity(DoctorKarbonnActivity.class).setup().get();
	private final ListView listView = (ListView) list.findViewById(R.id.listview);

	/** The shown rows; a header as "[letter]" (not tappable), a disease by its name. */
	private List<String> rows() {
		ListAdapter adapter = listView.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, listView);
			TextView letter = (TextView) row.findViewById(R.id.alphabet_letter);
			assertEquals(letter == null, adapter.isEnabled(i));
			rows.add(letter != null ? "[" + letter.getText() + "]"
					: ((TextView) row.findViewById(R.id.listRowTextName)).getText().toString());
		}
		return rows;
	}

	private void search(String query) {
		((EditText) list.findViewById(R.id.input_search_query)).setText(query);
		// The go button, not the search button, runs the filter; the search bar need not be
		// visible for this click to reach its listener.
		list.findViewById(R.id.button_search).performClick();
	}

	@Test
	public void listsNamesSortedUnderLetterHeadersAndOpensTappedName() {
		assertEquals(Arrays.asList("[A]", "Acidity", "Asthma", "[C]", "Common Cold", "Constipation",
				"[H]", "Hair Fall", "Headache"), rows());
		// Position 0 is the A header, so no activity may start; position 4 is Common Cold.
		shadowOf(listView).performItemClick(0);
		assertNull(shadowOf(list).getNextStartedActivity());

		shadowOf(listView).performItemClick(4);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(HomeRemedies.class.getName(), intent.getComponent().getClassName());
		assertEquals("Common Cold", intent.getStringExtra("DiseaseName"));
	}

	@Test
	public void searchBarFiltersIgnoringCaseAndShowsNoResults() {
		View searchBar = list.findViewById(R.id.rel_my_search);
		View noResults = list.findViewById(R.id.noResultsText);
		assertEquals(View.GONE, searchBar.getVisibility());
		list.findViewById(R.id.searchButton).performClick();
		assertEquals(View.VISIBLE, searchBar.getVisibility());

		// Lowercased, "cO" becomes "co", which only Common Cold and Constipation contain; one C
		// header covers both.
		search("cO");
		assertEquals(Arrays.asList("[C]", "Common Cold", "Constipation"), rows());
		search("xyz");
		assertEquals(0, listView.getAdapter().getCount());
		assertEquals(View.VISIBLE, noResults.getVisibility());
		assertEquals(list.getString(R.string.No_Results), ((TextView) noResults).getText().toString());
		search("");
		// Six names plus three headers.
		assertEquals(9, rows().size());
		assertEquals(View.GONE, noResults.getVisibility());

		list.findViewById(R.id.searchButton).performClick();
		assertEquals(View.GONE, searchBar.getVisibility());
	}

	@Test
	public void backAsksBeforeQuitting() {
		list.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(list.getString(R.string.Quit), shadowOf(dialog).getTitle().toString());
		assertEquals(list.getString(R.string.SureToQuit), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dialog's dismissal is posted to the main looper, so it must run before isShowing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(list.isFinishing());

		list.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button calls finish, which is what isFinishing reports.
		assertTrue(list.isFinishing());
	}
}
