/*
 * Main screen: a FixedViewPager shows a single TopaFragment page, and the bt_sz button opens
 * SzActivity.
 */
package com.vellalia.tishuidian;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vellalia.tishuidian.model.FixedViewPager;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FixedViewPager viewPager = findViewById(R.id.vp);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible fragment reaches the resumed
        // state; with a single page that fragment is always the TopaFragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                // Because the count is 1, the adapter only asks for position 0, and getItem
                // ignores the position it is given.
                return 1;
            }

            @Override
            public Fragment getItem(int position) {
                return TopaFragment.newInstance();
            }
        });
        findViewById(R.id.bt_sz).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), SzActivity.class)));
    }
}
