/*
 * Decides at launch between closing at once, when a stored "thanks" flag is present, and opening
 * MainActivity after two seconds.
 */
package com.draronor.apps.restorephotos;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen. After a short pause it opens MainActivity. When MainActivity left a "thanks"
 * flag on its way out after an ad, the flag is cleared and the app closes with a thank-you line.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        SharedPreferences prefs = getSharedPreferences("MyShare", MODE_PRIVATE);
        // A missing key reads as null, and the constant-first equals handles that without a
        // separate null check.
        if ("thanks".equals(prefs.getString("name", null))) {
            // The flag is cleared so the next launch shows the splash as usual.
            prefs.edit().remove("name").apply();
            Toast.makeText(this, R.string.thank_you, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Posted to a handler on the main thread; 2000 ms later MainActivity starts and the splash
        // finishes, so Back does not return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                finish();
            }
        }, 2000);
    }
}
