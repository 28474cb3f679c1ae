/*
 * Shows the activity_rank layout and keeps its RecyclerView (rank_ryv) in rankRecycler; onCreate
 * does no other setup of that list.
 */
package org.cocos2dx.javascript.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.world.workdog.R;

/**
 * @name RankActivity
 */
public class RankActivity extends AppCompatActivity {


    RecyclerView rankRecycler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);

        rankRecycler = findViewById(R.id.rank_ryv);

    }
}
