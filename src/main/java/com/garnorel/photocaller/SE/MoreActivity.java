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
 * More-apps screen: lists every entry of Const.crossPlatformData. StartActivity opens it only
 * when that list has entries.
 */
public class MoreActivity extends AppCompatActivity {

    RecyclerView rv_more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        rv_more = (RecyclerView) findViewById(R.id.rv_more);
        rv_more.setLayoutManager(new LinearLayoutManager(this));
        // Given the list's own size, the adapter shows every entry ("3" with three entries too).
        rv_more.setAdapter(new MoviesAdapter(this, String.valueOf(Const.crossPlatformData.size())));

        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
