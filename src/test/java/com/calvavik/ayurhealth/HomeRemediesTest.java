/*
 * Opens HomeRemedies the way the list does, by tapping a row and building the activity from the
 * Intent that tap started. It then checks the shown name, symptoms, remedies and picture, and how
 * hidden symptoms and a name missing from the data are handled. It also checks the share chooser,
 * the back button, the about dialog and the exit item. Row positions follow the sorted list: 1 is
 * Acidity, 4 Common Cold, 7 Hair Fall.
 */
package com.calvavik.ayurhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeRemediesTest {

	/**
	 * Each test gets its own list activity, which the exit test expects to be finished along with
	 * the screen.
	 */
	private final DoctorKarbonnActivity list = Robolectric.buildActivity(DoctorKarbonnActivity.class).setup().get();

	/** Taps the list's row at position and opens HomeRemedies with the Intent the list sends. */
	private HomeRemedies open(int position) {
		shadowOf((ListView) list.findViewById(R.id.listview)).performItemClick(position);
		// getNextStartedActivity returns and consumes the intent recorded by the tap, so open
		// works once per tap.
		return Robolectric.buildActivity(HomeRemedies.class, shadowOf(list).getNextStartedActivity()).setup().get();
	}

	private String text(HomeRemedies screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void showsNameSymptomsRemediesAndPicture() {
		HomeRemedies screen = open(1);
		assertEquals("Acidity", text(screen, R.id.DiseaseName));
		assertTrue(text(screen, R.id.symptomsDesc).startsWith("Burning feeling in the chest"));
		assertTrue(text(screen, R.id.remedieDesc).startsWith("Drink a glass of cool milk."));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.symptoms).getVisibility());
		ImageView image = (ImageView) screen.findViewById(R.id.diseaseImage);
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
	}

	@Test
	public void dummySymptomsAreHiddenAndUnknownNameShowsEmptyFields() {
		// Hair Fall's data hides both the symptoms heading and its text, and the picture row is
		// then expected to be centred horizontally.
		HomeRemedies screen = open(7);
		assertEquals("Hair Fall", text(screen, R.id.DiseaseName));
		assertEquals(View.GONE, screen.findViewById(R.id.symptoms).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.symptomsDesc).getVisibility());
		LinearLayout imageLayout = (LinearLayout) screen.findViewById(R.id.imageLinearLayout);
		// Masking drops the vertical bits so only horizontal centring is compared.
		assertEquals(Gravity.CENTER_HORIZONTAL, imageLayout.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertTrue(text(screen, R.id.remedieDesc).startsWith("Massage the scalp"));

		// A name absent from the data still opens, showing the name and empty symptom and remedy
		// text.
		Intent unknown = new Intent(list, HomeRemedies.class).putExtra("DiseaseName", "Fever");
		screen = Robolectric.buildActivity(HomeRemedies.class, unknown).setup().get();
		assertEquals("Fever", text(screen, R.id.DiseaseName));
		assertEquals("", text(screen, R.id.symptomsDesc));
		assertEquals("", text(screen, R.id.remedieDesc));
	}

	@Test
	public void shareSendsRemediesThroughChooser() {
		HomeRemedies screen = open(4);
		screen.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the real send intent as EXTRA_INTENT; its subject is the disease name
		// followed by " - Remedies".
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Common Cold - Remedies", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(text(screen, R.id.remedieDesc)));
	}

	@Test
	public void backButtonClosesScreen() {
		HomeRemedies screen = open(1);
		screen.findViewById(R.id.backButton).performClick();
		assertTrue(screen.isFinishing());
		// Back closes only the remedies screen; the list stays.
		assertFalse(list.isFinishing());
	}

	@Test
	public void aboutShowsDialogThatOkDismisses() {
		HomeRemedies screen = open(1);
		shadowOf(screen).clickMenuItem(R.id.action_about);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(screen.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		assertEquals(screen.getString(R.string.about), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the dismissal posted by the button click before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void exitFinishesScreenAndList() {
		HomeRemedies screen = open(1);
		shadowOf(screen).clickMenuItem(R.id.action_exit);
		assertTrue(screen.isFinishing());
		// Exit is expected to close the list too, not only this screen.
		assertTrue(list.isFinishing());
	}
}
