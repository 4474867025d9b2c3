/*
 * Launcher screen: it inflates activity_main and wires its start button to open Content_main, the
 * chapter grid.
 */
package com.eldator.manga;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Start screen: its button opens the chapter grid.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Package-private, assigned in onCreate and null before it runs.
     */
    Button startbutton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        startbutton = (Button) findViewById(R.id.startbutton);
        startbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context only supplies the package for this explicit Intent.
                // startActivity is still the activity's own call, so no new-task flag is needed.
                startActivity(new Intent(getApplicationContext(), Content_main.class));
            }
        });
    }
}
