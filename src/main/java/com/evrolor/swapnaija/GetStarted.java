/*
 * Runs a two-panel sign-in and sign-up screen in which the open panel takes 85% of the width and
 * the other shrinks to 15%. Clicking the visible invoker text sets isSigninScreen and then calls
 * showSignupForm or showSigninForm. Those methods swap the widths, swap which invoker is visible
 * and play slide and rotate animations. The sign-in panel opens first, matching the flag's
 * starting value of true, and the register button animates only while the flag says sign-in is
 * open.
 */
package com.evrolor.swapnaija;

import android.os.Bundle;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GetStarted extends AppCompatActivity {
    private TextView tvSigninInvoker;
    private TextView tvSignupInvoker;
    /**
     * Records which panel is open. The invoker clicks set it before each show call, and the
     * register button's handler reads it.
     */
    private boolean isSigninScreen = true;
    private Button btnregisterreg;
    private Button sign_in_button;
    private LinearLayout llSignup;
    private LinearLayout llSignin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_started);

        tvSignupInvoker = (TextView) findViewById(R.id.tvSignupInvoker);
        tvSigninInvoker = (TextView) findViewById(R.id.tvSigninInvoker);
        btnregisterreg = (Button) findViewById(R.id.btnregisterreg);
        sign_in_button = (Button) findViewById(R.id.sign_in_button);
        llSignup = (LinearLayout) findViewById(R.id.llSignup);
        llSignin = (LinearLayout) findViewById(R.id.llSignin);

        tvSignupInvoker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSigninScreen = false;
                showSignupForm();
            }
        });

        tvSigninInvoker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSigninScreen = true;
                showSigninForm();
            }
        });

        // Called once during onCreate, so the screen always starts on the sign-in panel with
        // widths of 0.85 and 0.15.
        showSigninForm();

        btnregisterreg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation clockwise = AnimationUtils.loadAnimation(GetStarted.this.getApplicationContext(), R.anim.rotate_right_to_left);
                // The rotation plays only on the sign-in panel; on the sign-up panel the click has
                // no effect.
                if(isSigninScreen){
                    btnregisterreg.startAnimation(clockwise);
                }
            }
        });
    }


    private void showSignupForm() {
        PercentRelativeLayout.LayoutParams signinParams = (PercentRelativeLayout.LayoutParams) llSignin.getLayoutParams();
        PercentLayoutHelper.PercentLayoutInfo signinInfo = signinParams.getPercentLayoutInfo();
        // Editing the percent info does not trigger a layout pass, so requestLayout follows each
        // edit. The two widths add up to 1.0, so the panels fill the row between them.
        signinInfo.widthPercent = 0.15f;
        llSignin.requestLayout();

        PercentRelativeLayout.LayoutParams signupParams = (PercentRelativeLayout.LayoutParams) llSignup.getLayoutParams();
        PercentLayoutHelper.PercentLayoutInfo signupInfo = signupParams.getPercentLayoutInfo();
        signupInfo.widthPercent = 0.85f;
        llSignup.requestLayout();

        // Only the closed panel's invoker stays visible, so the user can always switch back.
        tvSignupInvoker.setVisibility(View.GONE);
        tvSigninInvoker.setVisibility(View.VISIBLE);

        Animation translate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_right_to_left);
        llSignup.startAnimation(translate);

        Animation clockwise = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.rotate_right_to_left);
        btnregisterreg.startAnimation(clockwise);

    }

    private void showSigninForm() {
        PercentRelativeLayout.LayoutParams signinParams = (PercentRelativeLayout.LayoutParams) llSignin.getLayoutParams();
        PercentLayoutHelper.PercentLayoutInfo signinInfo = signinParams.getPercentLayoutInfo();
        // Mirrors showSignupForm with the widths reversed and the opposite slide and rotate
        // animations. Here the sign-in button rotates instead of the register button.
        signinInfo.widthPercent = 0.85f;
        llSignin.requestLayout();

        PercentRelativeLayout.LayoutParams signupParams = (PercentRelativeLayout.LayoutParams) llSignup.getLayoutParams();
        PercentLayoutHelper.PercentLayoutInfo signupInfo = signupParams.getPercentLayoutInfo();
        signupInfo.widthPercent = 0.15f;
        llSignup.requestLayout();

        Animation translate = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.translate_left_to_right);
        llSignin.startAnimation(translate);


        tvSignupInvoker.setVisibility(View.VISIBLE);
        tvSigninInvoker.setVisibility(View.GONE);

        Animation clockwise = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.rotate_left_to_right);
        sign_in_button.startAnimation(clockwise);
    }
}
