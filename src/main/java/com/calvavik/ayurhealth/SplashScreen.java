/*
 * Shows a splash screen whose progress bar is driven by a background counter. After three seconds
 * it opens DoctorKarbonnActivity if the splash is still in the foreground. pageStatus, set by
 * onResume and cleared by onPause, is what the delayed thread reads to decide. The splash finishes
 * itself whether or not the next screen was started.
 */
package com.calvavik.ayurhealth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

public class SplashScreen extends Activity {

	public boolean splashkey = false;
	MyProgressBar myProgressBar;
	private int myProgressBarstatus = 0, fileSize = 0;
	private Handler progressBarHandler = new Handler();
	/**
	 * True only between this instance's onResume and onPause. It tells the delayed thread whether
	 * this splash is still in the foreground.
	 */
	private boolean pageStatus;
	SharedPreferences registrationPreferences;
	SharedPreferences.Editor registrationPreferencesEditor;

	RelativeLayout layoutMain;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();

	}


	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		Log.d("on Create", "calling on create");
		registrationPreferences = getSharedPreferences(
				"registrationPreferences", Context.MODE_PRIVATE);
		registrationPreferencesEditor = registrationPreferences.edit();

	

		myProgressBar = (MyProgressBar) findViewById(R.id.progressBarWithText);
		layoutMain = (RelativeLayout) findViewById(R.id.layoutMain);

		myProgressBar.setTextSize(17f);
		addListenerOnButton();

		// Opens the main screen after 3 seconds, unless the splash was paused meanwhile
		new Thread() {
			@Override
			public void run() {
				try {
					sleep(3000);

					Log.d("in try", "try block" + pageStatus);
					if (pageStatus) {
						Intent i = new Intent(SplashScreen.this,
								DoctorKarbonnActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(i);

					}
					// Runs in both cases, so a paused splash ends without opening the main screen.
					SplashScreen.this.finish();
					

				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * Resets the bar and counter, then a worker thread repeatedly calls doSomeTasks, sleeps 40 ms
	 * and posts the value through the handler. The handler is created with the activity, so
	 * setProgress runs on the main thread rather than on the worker.
	 */
	public void addListenerOnButton() {
		myProgressBar.setProgress(0);
		myProgressBar.setMax(100);
		myProgressBarstatus = 0;
		fileSize = 0;
		new Thread(new Runnable() {
			public void run() {
				// Ends once doSomeTasks returns 100, which takes 19 calls: 10, 15, and so on
				// through 100.
				while (myProgressBarstatus < 100) {
					myProgressBarstatus = doSomeTasks();

					try {
						Thread.sleep(40);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					progressBarHandler.post(new Runnable() {
						public void run() {
							myProgressBar.setProgress(myProgressBarstatus);
						}
					});
				}

			}

		}).start();

	}

	/**
	 * Counts fileSize up from where the previous call stopped and returns a percentage at each
	 * checkpoint. The first call counts to 100,000 and returns 10, the next to 150,000 and returns
	 * 15, and the last to 1,000,000 and returns 100, so 5 is never returned.
	 */
	public int doSomeTasks() {
		while (fileSize <= 1000000) {
			fileSize++;
			if (fileSize == 1 * 1000 * 100)
				return 10;
			else if (fileSize == 1 * 1000 * 150)
				return 15;
			else if (fileSize == 1 * 1000 * 200)
				return 20;
			else if (fileSize == 1 * 1000 * 250)
				return 25;
			else if (fileSize == 1 * 1000 * 300)
				return 30;
			else if (fileSize == 1 * 1000 * 350)
				return 35;
			else if (fileSize == 1 * 1000 * 400)
				return 40;
			else if (fileSize == 1 * 1000 * 450)
				return 45;
			else if (fileSize == 1 * 1000 * 500)
				return 50;
			else if (fileSize == 1 * 1000 * 550)
				return 55;
			else if (fileSize == 1 * 1000 * 600)
				return 60;
			else if (fileSize == 1 * 1000 * 650)
				return 65;
			else if (fileSize == 1 * 1000 * 700)
				return 70;
			else if (fileSize == 1 * 1000 * 750)
				return 75;
			else if (fileSize == 1 * 1000 * 800)
				return 80;
			else if (fileSize == 1 * 1000 * 850)
				return 85;
			else if (fileSize == 1 * 1000 * 900)
				return 90;
			else if (fileSize == 1 * 1000 * 950)
				return 95;
			else if (fileSize == 1 * 1000 * 1000)
				return 100;
		}
		// Reached only when fileSize is already past 1,000,000, so later calls return 100 at once.
		return 100;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.e("back", "back key pressed");

	}

	@Override
	protected void onPause() {
		super.onPause();
		pageStatus = false;
		Log.e("pause", "in pause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("resume ", "on resume");
		pageStatus = true;
	}

}
