/*
 * Shows the pieces as a grid built from two parallel string arrays, names and file names. A tap
 * stores the chosen piece in utilsApp's static fields, then passes an Intent for LastActivity to
 * utilAd.displayInterstitialR.
 */
package com.talrezo.buddhistmusic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final String[] names = getResources().getStringArray(R.array.buddhist_names);
        final String[] files = getResources().getStringArray(R.array.buddhist_files);
        GridView gridView = findViewById(R.id.gridBuddhist);
        gridView.setAdapter(new buddhistAdapter(this, names, files));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes both arrays, so they must stay the same length and order.
                // The player can only learn the choice from these statics, because the Intent
                // carries no extras.
                utilsApp.soundFileName = files[position];
                utilsApp.soundTitle = names[position];
                utilAd.displayInterstitialR(new Intent(MainActivity.this, LastActivity.class), MainActivity.this);
            }
        });
    }
}
