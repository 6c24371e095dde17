/*
 * Hosts HomeFragment, which does all loading and display, in the window's content view.
 */
package com.hotsmovie.newstudioworlds;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.services.fragment.HomeFragment;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        }
    }
}
