/*
 * Shows one fragment at a time in layoutToReplace1 and switches it when one of three image buttons
 * is tapped. onCreate shows an interstitial, then wires the views through FindViewByIds, which
 * also sets the fragment manager. It then shows position 2. onClick maps each image to a position,
 * calls setFragment and updates the selected and deselected icons. setFragment builds a fresh
 * fragment on every call and replaces whatever is in the container, without adding to the back
 * stack.
 */
package com.garnorel.photocaller.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnorel.photocaller.AdsFlowWise.AllIntertitial;
import com.garnorel.photocaller.Fragment.CallLogFragment;
import com.garnorel.photocaller.Fragment.ContactsFragment;
import com.garnorel.photocaller.R;

public class Call_LogHistoryActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView img_call_log,img_contacts,img_keypad;
    CallLogFragment  newFragment_call_log;
    ContactsFragment newFragment_contact,newFragment_keypad;
    FragmentTransaction transaction;
    FragmentManager manager;
    FrameLayout native_add,MainContainer;
    /**
     * Starts at 1 and is written only in onClick; setFragment works from its argument and never
     * reads this field.
     */
    int currentPosition=1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call__log_history);


        AllIntertitial.loadAds(this);
        AllIntertitial.showAds(this);

        // Must run before setFragment(2), because it assigns manager; otherwise beginTransaction
        // would be called on a null manager.
        FindViewByIds();
        RelativeLayout rlBack=(RelativeLayout)findViewById(R.id.rlBack);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // After this line both the contacts and dialpad icons show their selected drawables, and
        // currentPosition still holds 1.
        setFragment(2);
        img_contacts.setImageResource(R.drawable.contact_selected);
        // ADJUST_PAN pans the window, rather than resizing it, when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }


    @Override
    public void onBackPressed() {
        // No transaction is added to the back stack, so the default back handling finishes the
        // activity instead of stepping back through fragments.
        super.onBackPressed();
    }
    /**
     * Finds the three images and registers this activity as their click listener. It sets the
     * starting icons and obtains the support fragment manager that setFragment needs.
     */
    private void FindViewByIds() {

        img_call_log=(ImageView)findViewById(R.id.img_call_log1);
        img_contacts=(ImageView)findViewById(R.id.img_contacts1);
        img_keypad=(ImageView)findViewById(R.id.img_keypad1);

        img_call_log.setOnClickListener(this);
        img_contacts.setOnClickListener(this);
        img_keypad.setOnClickListener(this);

        img_call_log.setImageResource(R.drawable.log_deselected);
        img_contacts.setImageResource(R.drawable.contact_deselected);
        img_keypad.setImageResource(R.drawable.dialpad_selected);

        manager = getSupportFragmentManager();
    }

    @Override
    public void onClick(View view) {
        // Each branch sets the position, swaps the fragment and then redraws the icons. The keypad
        // branch leaves img_keypad's drawable as it was.
        int id = view.getId();
        if (id == R.id.img_call_log1) {
            currentPosition = 0;
            setFragment(currentPosition);
            img_call_log.setImageResource(R.drawable.log_selected);
            img_contacts.setImageResource(R.drawable.contact_deselected);
            img_keypad.setImageResource(R.drawable.dialpad_deselected);
        } else if (id == R.id.img_contacts1) {
            currentPosition = 1;
            setFragment(currentPosition);
            img_call_log.setImageResource(R.drawable.log_deselected);
            img_contacts.setImageResource(R.drawable.contact_selected);
            img_keypad.setImageResource(R.drawable.dialpad_deselected);
        } else if (id == R.id.img_keypad1) {
            currentPosition = 2;
            setFragment(currentPosition);
            img_call_log.setImageResource(R.drawable.log_deselected);
            img_contacts.setImageResource(R.drawable.contact_selected);
        }

    }

    /**
     * Every call creates a new fragment instance, even when the same position is chosen again, so
     * tapping a tab twice rebuilds its fragment. Each empty Bundle carries no arguments. commit is
     * asynchronous, and it throws IllegalStateException if called after the activity has saved its
     * state. A position other than 0, 1 or 2 leaves the container unchanged.
     */
    private void setFragment(int position) {
        switch (position) {
            case 0:
                newFragment_call_log = new CallLogFragment();
                Bundle args_c_log = new Bundle();
                newFragment_call_log.setArguments(args_c_log);
                transaction = manager.beginTransaction();
                transaction.replace(R.id.layoutToReplace1, newFragment_call_log);
                transaction.commit();
                break;

            case 1:
                newFragment_contact = new ContactsFragment();
                Bundle args_contacts = new Bundle();

                newFragment_contact.setArguments(args_contacts);
                transaction = manager.beginTransaction();
                transaction.replace(R.id.layoutToReplace1, newFragment_contact);
                transaction.commit();
                break;
            case 2:
                // Position 2 also builds a ContactsFragment, which is kept in newFragment_keypad.
                newFragment_keypad = new ContactsFragment();
                Bundle args_keypad = new Bundle();
                newFragment_keypad.setArguments(args_keypad);
                transaction = manager.beginTransaction();
                transaction.replace(R.id.layoutToReplace1, newFragment_keypad);
                transaction.commit();
                break;



            default:
                break;
        }
    }

}
