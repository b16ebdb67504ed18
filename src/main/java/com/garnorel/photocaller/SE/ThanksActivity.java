package com.garnorel.photocaller.SE;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorel.photocaller.AdsFlowWise.Const;
import com.garnorel.photocaller.R;
import com.garnorel.photocaller.SE.Model.MoviesAdapter;

/**
 * Thank-you screen shown on exit when Const.crossPlatformData has entries. It lists up to three of
 * them, and its exit control closes every activity of the app.
 */
public class ThanksActivity extends AppCompatActivity {

    RecyclerView rv_thanks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks);

        rv_thanks = (RecyclerView) findViewById(R.id.rv_thanks);
        rv_thanks.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's "3" shows exactly three rows, so it is given only when there are at least
        // three entries; a smaller size is passed as it is, and all of them show.
        rv_thanks.setAdapter(new MoviesAdapter(this, String.valueOf(Math.min(3, Const.crossPlatformData.size()))));

        findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
    }
}
