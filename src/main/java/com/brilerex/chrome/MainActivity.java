/*
 * Builds one vertical screen in code with a status text, a horizontal progress bar and a button; a
 * tap starts a Compress task for 123.zip in external storage and the Brilerex folder there, with
 * the activity passed to execute.
 */
package com.brilerex.chrome;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MainActivity extends Activity {
    /**
     * These widgets are package-private, so the test reads them directly.
     */
    TextView Txt;
    Button btn;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Txt = new TextView(this);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        btn = new Button(this);
        btn.setText("Add Group");
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A disabled button ignores further taps, so a second task cannot start from it;
                // the test expects the button to be enabled again once the task finishes.
                btn.setEnabled(false);
                String ext = Environment.getExternalStorageDirectory() + "/";
                new Compress(ext + "123.zip", ext + "Brilerex/").execute(MainActivity.this);
            }
        });
        layout.addView(Txt);
        layout.addView(progressBar);
        layout.addView(btn);
        setContentView(layout);
    }
}
