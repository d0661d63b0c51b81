/*
 * Shows one disease's name, symptoms, remedies and picture. On create it parses the raw XML
 * resource into four parallel lists in item order, finds the index whose name equals the
 * "DiseaseName" intent extra, and fills the views from that index, loading the picture from
 * assets. The share button sends the shown name and remedies as plain text through a chooser, and
 * the back button finishes the activity. The options menu offers an about dialog and an exit that
 * also finishes the activity returned by DoctorKarbonnActivity.getInstance().
 */
package com.calvavik.ayurhealth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class HomeRemedies extends Activity {

	ImageView diseaseImage;
	Bitmap image;

	String DiseaseName, SymptomName, RemediesName, DiseaseImages;
	private ScrollingTextView disease_name;
	TextView remedies, symptoms, symptomsDesc, remediesDesc,
			diseaseName;
	private Typeface typefaceHarabara, typefaceArial;
	/**
	 * These four lists are filled together once per item, so index i of each belongs to the same
	 * item; getDiseaseId and the view filling rely on that alignment.
	 */
	ArrayList<String> diseasesNamesList = new ArrayList<String>();
	ArrayList<String> symptomsList = new ArrayList<String>();
	ArrayList<String> remediesList = new ArrayList<String>();
	ArrayList<String> diseasesimagesList = new ArrayList<String>();
	int diseaseId;
	Bitmap[] diseasesImages;
	String[] diseaseNames, symptomsNames, remediesNames,
			diseasesImageString;

	Button shareButton, backButton;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.remedies);

		Intent intent = getIntent();
		DiseaseName = intent.getStringExtra("DiseaseName");
		// Try-with-resources closes the raw stream whether parsing succeeds or fails. A parse or
		// read error is only printed, leaving the lists with the items read before it, possibly
		// none; then the lookup below can return -1 and the data-driven part is skipped.
		try (InputStream in = getResources().openRawResource(R.raw.name)) {

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new InputSource(in));
			// Normalizing merges adjacent text nodes, so the first child of each field element
			// holds that field's whole text.
			doc.getDocumentElement().normalize();
			NodeList itemsList = doc.getElementsByTagName("item");

			diseasesImages = new Bitmap[itemsList.getLength()];
			diseaseNames = new String[itemsList.getLength()];
			symptomsNames = new String[itemsList.getLength()];
			remediesNames = new String[itemsList.getLength()];
			diseasesImageString = new String[itemsList.getLength()];
			for (int i = 0; i < itemsList.getLength(); i++) {
				// Each item needs DiseaseName, SymptomName, RemediesName and image child elements
				// that have text. Only the first of each and its first child node are read. If one
				// is missing, an unchecked exception is raised that the catches below do not
				// handle.
				Element itemElement = (Element) itemsList.item(i);
				NodeList diseaseNameList = itemElement
						.getElementsByTagName("DiseaseName");
				Element diseaseNameElement = (Element) diseaseNameList.item(0);
				diseaseNameList = diseaseNameElement.getChildNodes();
				diseasesNamesList.add(diseaseNameList.item(0)
						.getNodeValue());

				NodeList symptomNameList = itemElement
						.getElementsByTagName("SymptomName");
				Element symptomNameElement = (Element) symptomNameList.item(0);
				symptomNameList = symptomNameElement.getChildNodes();
				symptomsList.add(symptomNameList.item(0)
						.getNodeValue());

				NodeList remediesNameList = itemElement
						.getElementsByTagName("RemediesName");
				Element remediesNameElement = (Element) remediesNameList
						.item(0);
				remediesNameList = remediesNameElement.getChildNodes();
				remediesList.add(remediesNameList.item(0)
						.getNodeValue());

				NodeList imageList = itemElement.getElementsByTagName("image");
				Element imageElement = (Element) imageList.item(0);
				imageList = imageElement.getChildNodes();
				diseasesimagesList.add(imageList.item(0).getNodeValue());

			}

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		typefaceArial = Typeface.createFromAsset(getAssets(),
				"fonts/arial.ttf");
		typefaceHarabara = Typeface.createFromAsset(getAssets(),
				"fonts/Harabara.ttf");
		// TITLE
		diseaseName = (TextView) findViewById(R.id.DiseaseName);
		disease_name = (ScrollingTextView) findViewById(R.id.DiseaseName);
		symptomsDesc = (TextView) findViewById(R.id.symptomsDesc);
		remediesDesc = (TextView) findViewById(R.id.remedieDesc);
		symptoms = (TextView) findViewById(R.id.symptoms);
		remedies = (TextView) findViewById(R.id.remedie);
		diseaseImage = (ImageView) findViewById(R.id.diseaseImage);

		disease_name.setText(DiseaseName);
		symptomsDesc.setText(SymptomName);
		remediesDesc.setText(RemediesName);
		diseaseImage.setImageBitmap(image);

		shareButton = (Button) findViewById(R.id.share);
		backButton = (Button) findViewById(R.id.backButton);

		// Returns -1 when no parsed name equals the extra exactly, case included; the views then
		// keep the intent name and nothing else is filled.
		diseaseId = getDiseaseId(DiseaseName);
		if (diseaseId != -1) {
			diseaseName.setText(diseasesNamesList.get(diseaseId));
			// A symptom text of "DUMMY", in any letter case, marks a disease without symptoms. The
			// symptom header and text are hidden, and the image row is centered with 20 px of top
			// padding and 10 px of bottom padding.
			if (symptomsList.get(diseaseId).equalsIgnoreCase("DUMMY")) {
				symptoms.setVisibility(View.GONE);
				symptomsDesc.setVisibility(View.GONE);
				LinearLayout layout = (LinearLayout) findViewById(R.id.imageLinearLayout);
				layout.setGravity(Gravity.CENTER_HORIZONTAL);
				layout.setPadding(0, 20, 0, 10);
				try (InputStream imageStream = getAssets().open(
							diseasesimagesList.get(diseaseId))) {
					image = BitmapFactory.decodeStream(imageStream);
					diseaseImage.setImageBitmap(image);
				} catch (IOException e2) {
					e2.printStackTrace();
				}

			} else {
				symptomsDesc.setText(symptomsList.get(diseaseId));
			}
			remediesDesc.setText(remediesList.get(diseaseId));
			// The image value is a path relative to the assets folder. If the bytes cannot be
			// decoded, decodeStream returns null and the ImageView shows no image.
			try (InputStream imageStream = getAssets().open(
						diseasesimagesList.get(diseaseId))) {
				image = BitmapFactory.decodeStream(imageStream);
				diseaseImage.setImageBitmap(image);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		Typeface typeface_light = Typeface.createFromAsset(getAssets(),
				"fonts/Helvetica-Light.otf");
		diseaseName.setTypeface(typeface_light);
		symptoms.setTypeface(typefaceHarabara);
		remedies.setTypeface(typefaceHarabara);
		symptomsDesc.setTypeface(typefaceArial);
		remediesDesc.setTypeface(typefaceArial);

		shareButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				ShareRemedies();

			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();

			}
		});

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.select_options, menu);
		return true;
	}

	/**
	 * Every item, handled or not, still falls through to the superclass result.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case R.id.action_about:
			AlertDialog alert = new AlertDialog.Builder(HomeRemedies.this)
					.create();
			alert.setIcon(R.drawable.ayur_health_appicon);
			alert.setTitle(getString(R.string.app_name));
			alert.setMessage(getString(R.string.about));
			alert.setButton(getString(R.string.OK),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

						}
					});
			alert.show();
			break;
		case R.id.action_exit:
			finish();
			// Exit closes this screen and also finishes the activity from
			// DoctorKarbonnActivity.getInstance().
			DoctorKarbonnActivity.getInstance().finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Linear scan in XML order, so with duplicate names the first wins. equals is called on the
	 * argument, so it must be non-null. For example, with names ["Cold", "Cough"], "Cough" gives 1
	 * and "cough" gives -1.
	 */
	public int getDiseaseId(String getDiseaseName) {

		for (int i = 0; i < diseasesNamesList.size(); i++) {
			if (getDiseaseName.equals(diseasesNamesList.get(i)))
				return i;
		}
		return -1;

	}

	/**
	 * Builds the share text from what the views currently show, so it matches the screen rather
	 * than the raw lists.
	 */
	public void ShareRemedies() {

		final Intent sharingIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, diseaseName.getText()
				+ " - Remedies");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, diseaseName.getText()
				+ " - Remedies\n\n\n" + remediesDesc.getText()
				+ " \n\n From \n AyurHealth");
		startActivity(Intent.createChooser(sharingIntent, "Share via"));


	}
	
	/**
	 * Drops the bitmap array reference when the activity is destroyed.
	 */
	protected void onDestroy() {
		super.onDestroy();
		diseasesImages=null;
		}
}
