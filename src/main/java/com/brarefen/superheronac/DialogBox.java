/*
 * Shows the dialog_box layout as a prompt. Its yes button opens a store page through an
 * ACTION_VIEW intent, and its no button just closes it.
 */
package com.brarefen.superheronac;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class DialogBox extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_box);
    }

    public void yesBtnClick(View view) {
        String linkStore = "https://play.google.com/store/apps/developer?id=Example+Studio"; // developer page
        Intent storeIntent= new Intent(Intent.ACTION_VIEW, Uri.parse(linkStore));
        startActivity(storeIntent);
        // Finishing right after startActivity means returning from the store does not show this
        // prompt again.
        finish();
    }

    public void noBtnClick(View view) {
        finish();
    }
}
