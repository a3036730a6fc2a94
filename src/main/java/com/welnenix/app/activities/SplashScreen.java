/*
 * Shows the splash layout, then after SPLASH_TIME_OUT milliseconds (3000) opens the screen named
 * by the "screen" preference, which other screens write as the user progresses. Unknown values
 * fall back to Register. The splash then finishes, so it never stays on the back stack.
 */
package com.welnenix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.welnenix.app.R;

public class SplashScreen extends BaseActivity {
    private Handler handler;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_splash_screen);
        // A Handler created in onCreate posts to the main thread, so the runnable can start
        // activities directly after the delay.
        handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                String screen=getPreferences("screen");

                Intent i;

                // Each stored value maps to one activity, e.g. "primary_registration" reopens
                // PrimaryRegistration; anything not listed goes to Register.
                switch (screen){
                    case "user_selection":
                        i = new Intent(SplashScreen.this, UserSelection.class);
                        break;

                    case "primary_registration":
                        i = new Intent(SplashScreen.this, PrimaryRegistration.class);
                        break;

                    case "homeactivity":
                        i = new Intent(SplashScreen.this, HomeActivity.class);
                        break;

                    case "employer_homeactivity":
                        i = new Intent(SplashScreen.this, EmployerHomeActivity.class);
                        break;

                    default:
                        i = new Intent(SplashScreen.this, Register.class);
                        break;
                }
                startActivity(i);
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    // Leaving the splash (Back) before the delay ends opens no screen.
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onNegativeBtnClick(int type) {

    }

    @Override
    protected void onPositiveBtnClick(int type) {

    }

    private static final int SPLASH_TIME_OUT = 3000;
}
