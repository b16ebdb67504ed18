/*
 * Gives two ways to text the number typed on screen. One button sends the typed text directly
 * through SmsManager. The other hands only the number to an SMS app through an ACTION_SENDTO
 * intent with an smsto: URI. Both listeners read the two EditText fields when clicked, so whatever
 * the user has typed by then is used.
 */
package com.garnorel.photocaller.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.garnorel.photocaller.R;

public class AndroidSMS extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_android_sms);

        // Both fields are final because the anonymous listeners below capture them.
        final EditText edittextSmsNumber= (EditText)findViewById(R.id.smsnumber);

        final EditText edittextSmsText= (EditText)findViewById(R.id.smstext);

        Button button= (Button)findViewById(R.id.sendsms);

        Button button_intent= (Button)findViewById(R.id.sendsms_intent);

        button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {


                // Sends at once, with no confirmation, and needs the SEND_SMS permission. The null
                // intents mean no sent or delivery callback. An empty number or text, which
                // sendTextMessage refuses with IllegalArgumentException, sends nothing.
                if (edittextSmsNumber.getText().length() == 0 || edittextSmsText.getText().length() == 0) {
                    return;
                }
                // getDefault sends through the device's default SMS subscription.
                SmsManager smsManager= SmsManager.getDefault();

                smsManager.sendTextMessage(edittextSmsNumber.getText().toString(),

                        null, edittextSmsText.getText().toString(), null, null);

            }

        });



        button_intent.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                // Only the number goes into the URI; the typed message is not passed, so the user
                // writes it in the other app. An empty number still builds "smsto:" and starts the
                // intent.
                Uri uri= Uri.parse("smsto:" + edittextSmsNumber.getText().toString());

                Intent intent= new Intent(Intent.ACTION_SENDTO, uri);

                startActivity(intent);

            }

        });

    }

}
