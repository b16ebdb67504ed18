/*
 * Shows the font files bundled in the app's assets as a three-column grid. onCreate binds the
 * views, wires the back arrow and calls BindData with "Fonts". BindData lowercases that to the
 * asset folder name "fonts", wraps each file name in a DataModel and hands the list to
 * TextFontsAdapter. The preview TextView is public and static, so it points at the view of the
 * most recently created instance.
 */
package com.garnorel.photocaller.Other;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorel.photocaller.Adapter.TextFontsAdapter;
import com.garnorel.photocaller.Model.DataModel;
import com.garnorel.photocaller.R;

import java.io.IOException;
import java.util.ArrayList;

public class Change_Fonts extends AppCompatActivity {

    ImageView img_Back;
    public static TextView Txt_FontChanger;
    RecyclerView font_recycler_view;
    ArrayList<DataModel> arrayList;
    RelativeLayout adViewContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change__fonts);

        Txt_FontChanger=(TextView)findViewById(R.id.Txt_FontChanger);
        font_recycler_view=(RecyclerView)findViewById(R.id.font_recycler_view);
        img_Back=(ImageView)findViewById(R.id.img_Back);

        img_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        BindData("Fonts");
    }

    /**
     * Only the "Fonts" case does anything; any other DIR_NAME leaves the recycler without a layout
     * manager or adapter. arrayList is replaced with a new list on each call.
     */
    public void BindData(String DIR_NAME) {
        arrayList = new ArrayList<DataModel>();

        AssetManager assets = getResources().getAssets();
        GridLayoutManager gridLayoutManager;
        gridLayoutManager = new GridLayoutManager(Change_Fonts.this, 3);

        switch (DIR_NAME) {
            case "Fonts":
                try {
                    font_recycler_view.setLayoutManager(gridLayoutManager); // set LayoutManager to RecyclerView
                    String Filename = null;

                    try {
                        // Example: "Fonts" becomes "fonts", the asset subfolder listed next and
                        // stored as each DataModel's DirName.
                        Filename = DIR_NAME.toLowerCase();
                        String[]   fileNames = assets.list(Filename);

                        // If list returns null, no adapter is set. An IOException is only printed,
                        // and the grid then stays empty.
                        if (fileNames != null) {
                            for (String fileName : fileNames) {
                                arrayList.add(new DataModel(Filename, fileName));
                            }

                            TextFontsAdapter fontsAdapter = new TextFontsAdapter(arrayList, Change_Fonts.this);
                            font_recycler_view.setAdapter(fontsAdapter);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
